/*
 * Reduces a global data object and a base-data action for a dispatcher, in a mode fixed at
 * construction.
 */
package app.callbacks;

import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.model.GlobalData;
import com.dordatix.base.peltavan.actions.parameters.BaseDataAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;

public final class GlobalDataReducer
implements BaseDispatcher.Reducer {
    // 0 for the plain reducer, 1 for the kit extension reducer.
    public final int kind;

    public GlobalDataReducer() {
        this.kind = 0;
    }

    /**
     * The extension argument is not kept and only selects mode 1.
     */
    public GlobalDataReducer(KitExtension kitExtension) {
        this.kind = 1;
    }

    @Override
    public final Object reduce(Object object, Object object2) {
        GlobalData globalData = (GlobalData)object;
        BaseDataAction baseDataAction = (BaseDataAction)object2;
        switch (this.kind) {
            default: {
                globalData.getClass();
                throw null;
            }
            case 0: 
        }
        // Mode 0 ignores the action and returns the base data held by the global data.
        return globalData.getBaseData();
    }
}
