/*
 * Integer ids naming binding variables; _all (0) stands for every property.
 */
package com.cynelin.common;

public class BR {
  public static final int _all = 0;

  public static final int navigationViewModel = 1;

  public static final int vm = 2;
}
