/*
 * Holds three constant int arrays of attribute identifiers, each listed in ascending order.
 */
package com.dordatix.basekeystore;

public final class R$styleable {
    public static final int[] attributeIdsFirst = {2130968700, 2130968701};
    public static final int[] attributeIdsSecond = {2130968642, 2130968643, 2130968995, 2130969047, 2130969048, 2130969052, 2130969053, 2130969643, 2130969823, 2130969825, 2130970230};
    public static final int[] attributeIdsThird = {2130969049, 2130969050, 2130969051, 2130969054, 2130969284, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969832};
}
