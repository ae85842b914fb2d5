package com.norribex.wearthernv;

/**
 * Ids of the bindable properties; the layouts declare no variables, so only the whole-binding
 * id exists.
 */
public class BR {
  /**
   * Zero stands for the whole binding; the toolbar change handlers compare fieldId with it.
   */
  public static final int _all = 0;
}
