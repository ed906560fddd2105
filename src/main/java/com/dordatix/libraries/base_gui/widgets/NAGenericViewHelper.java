package com.dordatix.libraries.base_gui.widgets;

import android.content.Context;

import com.dordatix.libraries.base_gui.widgets.views.INAGView;

/**
 * State shared by the NAG views: the view itself and whether it was attached once already.
 */
public class NAGenericViewHelper {
    public final Context context;
    public final INAGView view;
    public boolean attached;

    public NAGenericViewHelper(Context context, INAGView view) {
        this.context = context;
        this.view = view;
        this.attached = false;
    }
}
