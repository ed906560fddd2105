/*
 * Holds two static int tables, of two and seven entries, with no code.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
    public static final int[] a = {2130969324, 2130969987};
    public static final int[] b = {16842931, 2130969369, 2130969370, 2130969372, 2130969421, 2130969435, 2130969436};
}
