/*
 * Integer ids for data-binding properties, from 0 for _all to 9 for vm; DataBinderMapperImpl's
 * InnerBrLookup maps each id back to its name.
 */
package com.telnodex.yst_a1;

public class BR {
  public static final int _all = 0;

  public static final int countDownEnd = 1;

  public static final int hour = 2;

  public static final int item = 3;

  public static final int lastPosition = 4;

  public static final int minute = 5;

  public static final int position = 6;

  public static final int second = 7;

  public static final int status = 8;

  public static final int vm = 9;
}
