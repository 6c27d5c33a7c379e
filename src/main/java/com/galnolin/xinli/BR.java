package com.galnolin.xinli;

/**
 * Ids of the data-binding variables.
 */
public class BR {
  /**
   * 0 stands for all variables; notifying it rebinds every one.
   */
  public static final int _all = 0;

  public static final int item = 1;

  public static final int page = 2;
}
