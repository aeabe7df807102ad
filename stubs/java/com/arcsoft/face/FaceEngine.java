/*
 * Stand-in for the face engine SDK (com.arcsoft.face), which is licence-gated and can't be had
 * here. Its licence server always refuses: activeOnline never succeeds, init then reports that the
 * engine is not activated, and detection on an engine that is not initialised returns an error.
 */
package com.arcsoft.face;

import android.content.Context;

import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;

import java.util.List;

public class FaceEngine {
    public static final int CP_PAF_NV21 = 2050;

    private boolean initialized;

    /** The licence server refuses every activation. */
    public static int activeOnline(Context context, String appId, String sdkKey) {
        return ErrorInfo.MERR_ASF_ACTIVATION_FAIL;
    }

    public static int getVersion(VersionInfo versionInfo) {
        return ErrorInfo.MOK;
    }

    /** Nothing was ever activated, so the engine stays uninitialised. */
    public int init(Context context, DetectMode detectMode, DetectFaceOrientPriority orientPriority,
            int scale, int maxFaceNum, int mask) {
        initialized = false;
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public int unInit() {
        initialized = false;
        return ErrorInfo.MOK;
    }

    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        return initialized ? ErrorInfo.MOK : ErrorInfo.MERR_ASF_ENGINE_NOT_INIT;
    }

    public int processIr(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList, int mask) {
        return initialized ? ErrorInfo.MOK : ErrorInfo.MERR_ASF_ENGINE_NOT_INIT;
    }
}
