/*
 * Resource attribute id arrays for the dialog and item styleables.
 */
package com.dordatix.base.kit.ui;

public final class R$styleable {
    public static final int[] dialogAttrs = {2130969346, 2130969347, 2130969352};
    public static final int[] itemAttrs = {2130969348, 2130969353, 2130969354, 2130969355};
}
