/*
 * Stand-in for the face engine SDK's detection modes (com.arcsoft.face, licence-gated).
 */
package com.arcsoft.face.enums;

public enum DetectMode {
    ASF_DETECT_MODE_VIDEO,
    ASF_DETECT_MODE_IMAGE
}
