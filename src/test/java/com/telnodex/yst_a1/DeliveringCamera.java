package com.telnodex.yst_a1;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * Robolectric's camera takes no picture through the four-argument takePicture; this one hands the
 * JPEG that a test puts in {@link #jpeg} to the picture callback, as the camera does.
 */
@Implements(Camera.class)
public class DeliveringCamera extends ShadowCamera {
    static byte[] jpeg;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            Camera.PictureCallback postview, Camera.PictureCallback jpegCallback) {
        jpegCallback.onPictureTaken(jpeg, null);
    }
}
