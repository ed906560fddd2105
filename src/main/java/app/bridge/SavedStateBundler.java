/*
 * Supplies a saved-state Bundle from one of several owners picked by kind. Kinds 0 and 1 reach
 * private init bodies of ComponentActivity and FragmentActivity, 2 the fragment manager's internal
 * save, 3 a SavedStateHandle's own provider, and any other value a Compose saveable registry. The
 * registry saves to a map that is copied key by key into the Bundle.
 */
package app.bridge;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class SavedStateBundler implements SavedStateRegistry.SavedStateProvider {
    // Selects which kind of owner the target is and how its state is saved.
    public final int kind;
    public final Object target;

    public SavedStateBundler(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle;
        switch (this.kind) {
            default: {
                Map<String, List<Object>> map = ((SaveableStateRegistry)this.target).performSave();
                bundle = new Bundle();
                // An empty map yields an empty Bundle. Each key keeps its list, so {"k": [a, b]}
                // becomes an ArrayList [a, b] under "k".
                for (Map.Entry<String, List<Object>> entry : map.entrySet()) {
                    String key = entry.getKey();
                    List value = entry.getValue();
                    // A list that is already an ArrayList is stored as is, and any other List is
                    // copied, because the Bundle call takes only ArrayList.
                    bundle.putParcelableArrayList(key,
                            value instanceof ArrayList ? (ArrayList)value : new ArrayList<>((Collection)value));
                }
                return bundle;
            }
            case 3: {
                return ((SavedStateHandle)this.target).savedStateProvider().saveState();
            }
            case 2: {
                return (Bundle)PrivateMembersKt.callPrivate(FragmentManager.class, this.target, "saveAllStateInternal");
            }
            case 1: {
                bundle = (Bundle)PrivateMembersKt.callPrivate(FragmentActivity.class, (FragmentActivity)this.target, "lambda$init$0");
                return bundle;
            }
            case 0:
        }
        bundle = (Bundle)PrivateMembersKt.callPrivate(ComponentActivity.class, null, "_init_$lambda$4", (ComponentActivity)this.target);
        return bundle;
    }
}
