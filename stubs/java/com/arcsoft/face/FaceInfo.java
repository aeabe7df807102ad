/*
 * Stand-in for the face engine SDK's detected face (com.arcsoft.face, licence-gated). The
 * stand-in engine detects nothing, so it has no members.
 */
package com.arcsoft.face;

public class FaceInfo {
}
