package com.dordatix.installer.block.pelberio;

/**
 * Visual animation of an install step: its type, and whether it loops.
 */
public class InstallAnimation {

    /**
     * Each type names the Lottie asset the animated install view plays for it.
     */
    public enum Type {
        CONNECTION("lottie/lottie-connection.json"),
        INFINITE("lottie/lottie-waiting-infinite.json"),
        PROGRESS("lottie/lottie-waiting-time-progressbar.json");

        public final String assetName;

        Type(String assetName) {
            this.assetName = assetName;
        }
    }

    public final Type type;
    public final boolean loop;
    /**
     * Whether the animated view shows the product image beside the animation for this step.
     */
    public final boolean appendProductImage;

    public InstallAnimation(Type type, boolean loop) {
        this(type, loop, true);
    }

    public InstallAnimation(Type type, boolean loop, boolean appendProductImage) {
        this.type = type;
        this.loop = loop;
        this.appendProductImage = appendProductImage;
    }
}
