/*
 * Stand-in for the face engine SDK's version holder (com.arcsoft.face, licence-gated).
 */
package com.arcsoft.face;

public class VersionInfo {
}
