/*
 * Stand-in for the image compression library's listener (top.zibin.luban, served by no registry
 * here). Each call comes on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
