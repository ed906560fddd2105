/*
 * Delay policy that returns the delay fixed at construction for every polling state, ignoring the
 * state's contents.
 */
package pulling.delay;

import com.dordatix.android.pulling.DelayPolicy;
import com.dordatix.android.pulling.PullingState;

public final class ConstantDelayPolicy implements DelayPolicy.Delay {
    public final int delay;

    public ConstantDelayPolicy(int i) {
        this.delay = i;
    }

    @Override // com.dordatix.android.pulling.DelayPolicy.Delay
    public final int computeDelay(PullingState pullingState) {
        return this.delay;
    }
}
