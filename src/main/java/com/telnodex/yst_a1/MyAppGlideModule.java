package com.telnodex.yst_a1;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide自定义配置
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {

}
