/*
 * Row view for one module. The adapter sets its child views and its adapter back reference after
 * inflation, and binding and clicks read them.
 */
package com.dordatix.base.kit.ui.resume;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

class ResumeModuleConfigureItemView extends ConstraintLayout {
    public ActivityRef adapterRef;
    public ImageView iconView;
    public TextView messageView;
    public TextView titleView;

    public ResumeModuleConfigureItemView(Context context) {
        super(context);
    }
}
