/*
 * Entry screen view controller built on GenericViewCtrl. It sets the log level for the current
 * class to 4 and looks up the ViewFlipper only for a nonzero id.
 */
package com.dordatix.dordatix.nslibrary.depricated.views.entry;

import android.widget.ViewFlipper;

import com.dordatix.libraries.base_gui.interfaces.GenericViewCtrl;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.nslibrary.EntryPointActivityBase;

public class EntryViewCtrl extends GenericViewCtrl {
    public EntryViewCtrl(EntryPointActivityBase activity, int flipperId) {
        super(activity);
        ViewFlipper flipper;
        Log.setLogLevelCurrentClass(4);
        // A zero id means no flipper, so findViewById is skipped.
        if (flipperId != 0) {
            flipper = (ViewFlipper) activity.findViewById(flipperId);
        }
        throw null;
    }
}
