/*
 * Holds one shared static table of thirteen int constants, with no code.
 */
package androidx.cardview;

public final class R$styleable {
    public static final int[] a = {16843071, 16843072, 2130968743, 2130968744, 2130968745, 2130968747, 2130968748,
            2130968749, 2130968972, 2130968973, 2130968975, 2130968976, 2130968978};
}
