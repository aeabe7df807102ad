/*
 * Banner typed to CommonBannerBean items and any adapter of them; the two-argument constructor
 * lets layouts inflate it from XML.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

/**
 * The home screen's banner of store pictures.
 */
public class CommonBanner extends Banner<CommonBannerBean, BannerAdapter<CommonBannerBean, ?>> {

    public CommonBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
