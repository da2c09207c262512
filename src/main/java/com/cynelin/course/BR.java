/*
 * Integer ids for data binding variables; _all is 0.
 */
package com.cynelin.course;

public class BR {
  public static final int _all = 0;

  public static final int navigationViewModel = 1;

  public static final int vm = 2;
}
