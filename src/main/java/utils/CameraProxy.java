/*
 * Caches opened cameras by id in a singleton, so repeated requests reuse one Camera object until
 * it is released. getCamera opens the camera, sets JPEG picture format and tries a fixed 24 fps
 * preview range before caching it. releaseCamera stops the preview, releases the camera and drops
 * the cache entry, so a later getCamera opens a fresh instance.
 */
package utils;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.SparseArray;

import java.util.List;

public class CameraProxy {
    /**
     * Keyed by camera id; it only ever holds cameras that opened and were configured without an
     * exception.
     */
    private SparseArray<Camera> mCameras = new SparseArray<>();

    private static CameraProxy instance;

    public static CameraProxy getInstance() {
        if (instance == null) {
            synchronized (CameraProxy.class) {
                if (instance == null) {
                    instance = new CameraProxy();
                }
            }
        }
        return instance;
    }

    public Camera getCamera() {
        return getCamera(0);
    }

    /**
     * Opens and configures a camera only on the first request for that id. If opening or
     * configuring fails, a camera already opened is released, nothing is cached and null is
     * returned.
     */
    public Camera getCamera(int camera_id) {
        if (mCameras.get(camera_id) == null) {
            L.v("====相机成像===", "获取camera");
            Camera mCamera = null;
            try {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                int numOfcameras = Camera.getNumberOfCameras();
                L.v("你的手机一共有" + numOfcameras + "个摄像头", numOfcameras + "0");
                Camera.getCameraInfo(camera_id, cameraInfo);
                mCamera = Camera.open(camera_id);
                Camera.Parameters parameter = mCamera.getParameters();
                parameter.setPictureFormat(ImageFormat.JPEG);
                // 24000 means 24 fps in the Camera API's thousandths-of-a-frame unit. The return
                // value is ignored; if no exact range matches, the preview keeps its current
                // range.
                chooseFixedPreviewFps(parameter, 24000);
                mCamera.setParameters(parameter);
                mCameras.put(camera_id, mCamera);
            } catch (Exception e) {
                L.e("CameraProxy", "" + e);
                if (mCamera != null) {
                    mCamera.release();
                }
            }
        }
        // Returns null after a failure, because nothing was cached for this id.
        return mCameras.get(camera_id);
    }

    public void releaseCamera() {
        releaseCamera(0);
    }

    public void releaseCamera(int camera_id) {

        Camera mCamera = mCameras.get(camera_id);
        // 如果相机此刻正占用，则释放
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            L.v("释放相机资源对象", "释放相机资源对象成功");
        }
        // The entry is removed even if no camera was cached, so the next getCamera for this id
        // always opens anew.
        mCameras.delete(camera_id);
    }

    /**
     * Applies only a supported range whose minimum and maximum both equal the desired value.
     * Otherwise it changes nothing and returns an estimate from the current range: its value if
     * fixed, or half its maximum. For example, a current range of 15000–30000 gives 15000.
     */
    public int chooseFixedPreviewFps(Camera.Parameters parameters, int desiredThousandFps) {
        List<int[]> supportedPreviewFpsRanges = parameters.getSupportedPreviewFpsRange();

        for (int[] entry : supportedPreviewFpsRanges) {
            if (entry[0] == entry[1] && entry[0] == desiredThousandFps) {
                parameters.setPreviewFpsRange(entry[0], entry[1]);
                return entry[0];
            }
        }

        int[] tmp = new int[2];
        parameters.getPreviewFpsRange(tmp);
        int guess;
        if (tmp[0] == tmp[1]) {
            guess = tmp[0];
        } else {
            guess = tmp[1] / 2;
        }
        return guess;
    }
}
