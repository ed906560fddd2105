/*
 * Vertical list container for the resume screen. Its constructor inflates its layout into itself
 * and creates the adapter with a back reference to this view. It then sets up the recycler view
 * with a vertical layout manager, dividers and that adapter.
 */
package com.dordatix.base.kit.ui.resume;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.zallevex.R;

class ResumeModuleConfigurationView extends LinearLayout {
    /**
     * Back reference to the activity, which the activity sets in onCreate and the click listener
     * reads.
     */
    public ActivityRef activityRef;
    public final ResumeModuleAdapter adapter;

    public ResumeModuleConfigurationView(Context context, AttributeSet attributeSet) {
        // The two-argument constructor, used for layout inflation, delegates with a default style
        // attribute of 0.
        this(context, attributeSet, 0);
    }

    public ResumeModuleConfigurationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(R.layout.kui_view_resume_configuration, this);
        setOrientation(LinearLayout.VERTICAL);
        this.adapter = new ResumeModuleAdapter();
        this.adapter.configurationRef = new ActivityRef(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.dialog_error_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        recyclerView.setAdapter(this.adapter);
    }
}
