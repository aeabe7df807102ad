/*
 * Adds two Glide request options that the Glide annotation processor exposes on the generated API:
 * one sets the default background as the error image, the other sets the default logo on error and
 * crops the result to a circle.
 */
package com.telnodex.yst_a1;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * 全局可配置扩展
 */
@GlideExtension
public class MyGlideExtension {

    private MyGlideExtension() {
        // 私有构造函数，防止GlideExtension的实例化
    }

    @GlideOption
    public static BaseRequestOptions<?> injectOptions(BaseRequestOptions<?> options) {
        return options.error(R.mipmap.default_bg);  //加载失败时显示默认图片
    }

    @GlideOption
    public static BaseRequestOptions<?> LogoInjectOptions(BaseRequestOptions<?> options) {
        // The error image is set before circleCrop, so the default logo is circle-cropped as well.
        return options.error(R.mipmap.default_logo).circleCrop();  // 将图像裁剪为圆形
    }
}
