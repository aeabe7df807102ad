/*
 * Each of the three methods checks the path first and, when it is null or empty, sets a bundled
 * placeholder and returns. Otherwise it starts a GlideApp load with options from the app's Glide
 * extension.
 */
package yst_global;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.telnodex.yst_a1.GlideApp;
import com.telnodex.yst_a1.R;

/**
 * Loads a URL or file path into an image view through the options of MyGlideExtension. An empty
 * path shows the placeholder.
 */
public class ImageUtils {

    public static void backgroundImage(Context context, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.mipmap.default_bg);
            return;
        }
        // with(context) ties the load to that context's lifecycle, so the load stops when an
        // activity context is destroyed.
        GlideApp.with(context).load(path).injectOptions().into(imageView);
    }

    public static void LogoConfig(Context context, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.mipmap.default_logo);
            return;
        }
        GlideApp.with(context).load(path).LogoInjectOptions().into(imageView);
    }

    public static void loadImage(ImageView imageView, String path) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.mipmap.default_bg);
            return;
        }
        // with(imageView) takes the lifecycle from the view itself, so callers need no Context.
        GlideApp.with(imageView).load(path).injectOptions().into(imageView);
    }
}
