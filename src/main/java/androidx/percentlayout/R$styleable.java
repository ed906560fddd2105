/*
 * Holds one static table of ten int constants, with no code.
 */
package androidx.percentlayout;

public final class R$styleable {
    public static final int[] a = {2130969371, 2130969434, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442,
            2130969443, 2130969444, 2130969454};
}
