package inertia;

import com.dordatix.logger.Logger;

/**
 * End of the graph's inertia (fling) animation, kind 19. The end is only logged.
 */
public final class FrictionConfig implements friction.FrictionConfig {
    public final int kind;

    public FrictionConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFinished() {
        Logger.debug("Graph inertia animation %d finished", kind);
    }
}
