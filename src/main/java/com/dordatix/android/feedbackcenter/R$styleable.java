/*
 * Holds one static array of five attribute resource ids.
 */
package com.dordatix.android.feedbackcenter;

public final class R$styleable
{
    public static final int[] attrs = { 2130969148, 2130969149, 2130969150, 2130969151, 2130969152 };
}
