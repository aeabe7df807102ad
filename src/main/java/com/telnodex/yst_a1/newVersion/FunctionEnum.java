/*
 * Names four functions with integer ids; no constant has id 1.
 */
package com.telnodex.yst_a1.newVersion;

public enum FunctionEnum {

  FUN_SKQD(0),

  FUN_QDM(2),

  FUN_CW(3),

  FUN_CKDY_NEW(4);

  int id;

  FunctionEnum(int id) {
    this.id = id;
  }
}
