/*
 * Holds one static table of twelve int constants, with no code.
 */
package androidx.recyclerview;

public final class R$styleable {
    public static final int[] a = {16842948, 16842987, 16842993, 2130969136, 2130969137, 2130969138, 2130969139,
            2130969140, 2130969367, 2130969879, 2130969952, 2130969967};
}
