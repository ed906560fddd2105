/*
 * Holds a single-entry styleable attribute array as a fixed integer constant.
 */
package com.dordatix.base.kit;

public final class R$styleable {
  public static final int[] styleableAttrs = { 2130969338 };
}
