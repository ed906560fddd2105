/*
 * One class acts as a property getter, a property setter and a polling delay for measure and home
 * request types, with behavior chosen by the integer kind given at construction. Setter kinds are
 * 0 to 6 (even) and 11 to 25 (odd); getter kinds are 1 to 7 (odd) and 12 to 26 (even). Any
 * unlisted kind falls to the room request type accessor. The delay ignores kind, and the static
 * helpers stand apart from the accessors.
 */
package measures.request;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.dordatix.android.pulling.DelayPolicy;
import com.dordatix.android.pulling.PullingState;
import com.dordatix.mapper.StockerGetter;
import com.dordatix.mapper.StockerSetter;
import com.dordatix.measures.Measure;
import com.dordatix.measures.api.impl.MeasureItem;
import com.dordatix.measures.home.request.HomeRequest;
import com.dordatix.measures.home.request.ModuleRequest;
import com.dordatix.measures.home.request.RoomRequest;
import com.dordatix.measures.home.response.MultiTypeAccessor;
import com.google.common.collect.ImmutableList;

import kotlin.jvm.functions.Function2;

public final class MeasureRequestAdapter implements StockerSetter, StockerGetter, DelayPolicy.Delay {
    public final int kind;

    public MeasureRequestAdapter(int i) {
        this.kind = i;
    }

    /**
     * Stores i as the remembered value for the current slot, then calls apply with i2 and the
     * block.
     */
    public static void composeGroup(int i, Composer composer, int i2, Function2 function2) {
        composer.updateRememberedValue(i);
        composer.apply(i2, function2);
    }

    @Override // com.dordatix.android.pulling.DelayPolicy.Delay
    public final int computeDelay(PullingState pullingState) {
        // Returns 5000 once the pulling state is finished and 0 otherwise, whatever the kind.
        return pullingState.finished ? 5000 : 0;
    }

    @Override // com.dordatix.mapper.StockerGetter
    public final Object get(Object obj) {
        // Each case casts obj to its owning type, so passing the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 1:
                return ((MeasureItem) obj).stepTime();
            case 3:
                return ((MeasureItem) obj).value();
            case 5:
                return ((Measure) obj).time();
            case 7:
                return ((Measure) obj).values();
            case 12:
                return ((HomeRequest) obj).id();
            case 14:
                return ((HomeRequest) obj).modules();
            case 16:
                return ((HomeRequest) obj).rooms();
            case 18:
                return ((ModuleRequest) obj).id();
            case 20:
                return ((ModuleRequest) obj).bridge();
            case 22:
                return ((ModuleRequest) obj).type();
            case 24:
                return ((RoomRequest) obj).id();
            case 26:
                return ((RoomRequest) obj).bridge();
            // Kind 28, 10 and every other unlisted kind end here and expect a RoomRequest.
            default:
                return ((RoomRequest) obj).type();
        }
    }

    @Override // com.dordatix.mapper.StockerSetter
    public final void set(Object obj, Object obj2) {
        // Each setter kind is one less than the getter kind for the same property; for example, 11
        // sets a home request id and 12 reads it. The two default branches both handle room type.
        switch (this.kind) {
            case 0:
                ((MeasureItem.Builder) obj).stepTime((Long) obj2);
                return;
            case 2:
                ((MeasureItem.Builder) obj).value((ImmutableList) obj2);
                return;
            case 4:
                ((Measure.Builder) obj).time((Long) obj2);
                return;
            case 6:
                ((Measure.Builder) obj).values((ImmutableList) obj2);
                return;
            case 11:
                ((HomeRequest.Builder) obj).id((String) obj2);
                return;
            case 13:
                ((HomeRequest.Builder) obj).modules((ImmutableList) obj2);
                return;
            case 15:
                ((HomeRequest.Builder) obj).rooms((ImmutableList) obj2);
                return;
            case 17:
                ((ModuleRequest.Builder) obj).id((String) obj2);
                return;
            case 19:
                ((ModuleRequest.Builder) obj).bridge((String) obj2);
                return;
            case 21:
                ((ModuleRequest.Builder) obj).type((String) obj2);
                return;
            case 23:
                ((RoomRequest.Builder) obj).id((String) obj2);
                return;
            case 25:
                ((RoomRequest.Builder) obj).bridge((String) obj2);
                return;
            // Any unlisted kind expects a RoomRequest.Builder here.
            default:
                ((RoomRequest.Builder) obj).type((String) obj2);
                return;
        }
    }

    /**
     * The accessor is ignored. Kind 10 matches no case, so get and set reach the room type
     * defaults.
     */
    public MeasureRequestAdapter(MultiTypeAccessor multiTypeAccessor) {
        this(10);
    }

    /**
     * Adds the boolean's hash before scaling. Boolean.hashCode gives 1231 for true and 1237 for
     * false, so (0, 31, true) yields 1231 * 31 = 38161. Large inputs wrap silently in int
     * arithmetic.
     */
    public static int hashWithFlag(int i, int i2, boolean z) {
        return (Boolean.hashCode(z) + i) * i2;
    }

    /**
     * Same steps as composeGroup, on the concrete composer type.
     */
    public static void composeImplGroup(int i, ComposerImpl composerImpl, int i2, Function2 function2) {
        composerImpl.updateRememberedValue(i);
        composerImpl.apply(i2, function2);
    }
}
