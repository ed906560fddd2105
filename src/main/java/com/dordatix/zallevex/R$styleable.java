/*
 * Holds the attribute id array for the VisualStateElement styleable, two ids long.
 */
package com.dordatix.zallevex;

public final class R$styleable {
    public static final int[] VisualStateElement = new int[] {
  2130968706,
  2130970213
};
}
