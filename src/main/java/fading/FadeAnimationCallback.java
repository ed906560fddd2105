package fading;

import com.dordatix.logger.Logger;

import friction.FrictionConfig;

/**
 * End of one of the graph's fade animations; kind names it (14 line, 15 secondary line, 16 surface,
 * 17 bars, 18 top icons). The end is only logged.
 */
public final class FadeAnimationCallback implements FrictionConfig {
    public final int kind;

    public FadeAnimationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFinished() {
        Logger.debug("Graph fade animation %d finished", kind);
    }
}
