/*
 * Stand-in for the face engine SDK's result codes (com.arcsoft.face, licence-gated): success and
 * the refusals that the stand-in engine gives.
 */
package com.arcsoft.face;

public class ErrorInfo {
    public static final int MOK = 0;
    public static final int MERR_ASF_ACTIVATION_FAIL = 90115;
    public static final int MERR_ASF_NOT_ACTIVATED = 90118;
    public static final int MERR_ASF_ENGINE_NOT_INIT = 90120;
}
