/*
 * Callback that reads the list held in a Compose state and gives onChange a new ArrayList holding
 * its elements. The two kinds do the same except that kind 0 also reads the row height first.
 */
package ui.reorder;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.dordatix.android.compose.reorder.ReorderViewKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReorderListCallback implements Function0 {

    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final Function1 onChange;
    /**
     * It must hold a List, or the cast in invoke fails.
     */
    public final MutableState state;

    public ReorderListCallback(Function1 function1, MutableState mutableState,
                               int kind) {
        this.kind = kind;
        this.onChange = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Function1 onChange = this.onChange;
        State state = this.state;
        switch (kind) {
            case 0: {
                float rowHeight = ReorderViewKt.getRowHeight();
                Iterable value = (Iterable) (List) state.getValue();
                // Copying into a new ArrayList means onChange gets a list that later writes to the
                // state do not change, and it gets it as the ArrayList type.
                ArrayList list = new ArrayList<>();
                CollectionsKt.toCollection(value, list);
                onChange.invoke(list);
                return Unit.INSTANCE;
            }
            // Same copy as kind 0 but without reading the row height.
            default: {
                Iterable value = (Iterable) (List) state.getValue();
                ArrayList list = new ArrayList<>();
                CollectionsKt.toCollection(value, list);
                onChange.invoke(list);
                return Unit.INSTANCE;
            }
        }
    }
}
