/*
 * Stand-in for the image compression library (top.zibin.luban, served by no registry here): a file
 * smaller than ignoreBy KB comes back as it is, a larger one is decoded and written again as JPEG
 * into the target folder. The work runs off the main thread; the listener is called on it.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private int mIgnoreKb = 100;
    private String mTargetDir;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mTargetDir = context.getCacheDir().getPath();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPath = path;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        mIgnoreKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        mHandler.post(mListener::onStart);
        new Thread(() -> {
            try {
                File result = compress(new File(mPath));
                mHandler.post(() -> mListener.onSuccess(result));
            } catch (Exception e) {
                mHandler.post(() -> mListener.onError(e));
            }
        }).start();
    }

    private File compress(File source) throws IOException {
        if (!source.isFile()) {
            throw new IOException("No image at " + source);
        }
        if (source.length() < mIgnoreKb * 1024L) {
            return source;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            throw new IOException("Not an image: " + source);
        }
        File target = new File(mTargetDir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        return target;
    }
}
