/*
 * Stand-in for the face engine SDK's face orientations (com.arcsoft.face, licence-gated).
 */
package com.arcsoft.face.enums;

public enum DetectFaceOrientPriority {
    ASF_OP_0_ONLY
}
