/*
 * Hosts the single-choice list by inflating a layout that holds a RecyclerView and showing the
 * items vertically. It owns the item list and the adapter that reads it. It registers itself with
 * the adapter so row clicks can reach builderDialog, the callback that reports selections.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.dordatix.zallevex.R;

import java.util.ArrayList;

class SingleChoiceView
        extends LinearLayout {
    public final RecyclerView recyclerView;
    /**
     * May stay null; row clicks then update the selection without notifying anyone.
     */
    public SingleChoiceCallback builderDialog;

    /**
     * Shared by reference with the adapter, so items added here show once the adapter is notified.
     */
    public final ArrayList<CharSequence> items = new ArrayList<>();
    public final SingleChoiceItemAdapter adapter;

    public SingleChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SingleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.nui_view_single_choice, this);

        setOrientation(VERTICAL);

        adapter = new SingleChoiceItemAdapter(items);
        // Without this reference the click listener stops after checking the radio button, so
        // selection is neither stored nor reported.
        adapter.viewRef = new OwnerRef(this);

        recyclerView = findViewById(R.id.single_choice_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
