/*
 * Holds five static int tables with no code. Tables a to e repeat, entry for entry and in the same
 * order, the ColorStateListItem, FontFamily, FontFamilyFont, GradientColor and GradientColorItem
 * arrays of butterknife.runtime.R, so the index constants declared there address these tables too.
 */
package androidx.core;

public final class R$styleable {
    public static final int[] a = {16843173, 16843551, 16844359, 2130968627, 2130969356};
    public static final int[] b = {2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197,
            2130969198};
    public static final int[] c = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969189, 2130969199, 2130969200,
            2130969201, 2130970190};
    public static final int[] d = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] e = {16843173, 16844052};
}
