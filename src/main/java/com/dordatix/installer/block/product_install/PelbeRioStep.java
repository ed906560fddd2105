/*
 * Immutable description of one install step, handed to a view to display.
 */
package com.dordatix.installer.block.product_install;

public abstract class PelbeRioStep {
    public final int stepIndex;
    public final String stepName;
    public final String stepSection;

    /**
     * The name comes before the index, so ("NETCOM_CHECK_NETWORK", 4, "NETCOM") gives stepName
     * NETCOM_CHECK_NETWORK, stepIndex 4 and stepSection NETCOM.
     */
    public PelbeRioStep(String stepName, int stepIndex, String stepSection) {
        this.stepIndex = stepIndex;
        this.stepName = stepName;
        this.stepSection = stepSection;
    }

    @Override
    public final String toString() {
        return "PelbeRioStep{" +
                "stepIndex=" + stepIndex +
                ", stepName='" + stepName + '\'' +
                ", stepSection='" + stepSection + '\'' +
                '}';
    }
}
