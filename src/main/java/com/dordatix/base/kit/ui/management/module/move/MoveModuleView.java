/*
 * Custom frame layout for the move screen. It inflates its layout, sets up a vertical list with
 * dividers backed by a MoveModuleAdapter, wires the confirm button and holds the selected room id.
 * Links run in both directions: the adapter reaches this view through AdapterLink, and the confirm
 * button's type-1 listener reads this view.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.zallevex.R;

class MoveModuleView extends FrameLayout {

    // MARK: Constructors

    public MoveModuleView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveModuleView(
            final Context context,
            final AttributeSet attrs,
            final int defStyle
    ) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.kui_view_module_move, this);
        // Animates layout changes of the inflated children.
        setLayoutTransition(new LayoutTransition());

        // These ids must exist in the inflated layout; otherwise findViewById returns null and the
        // setup below fails.
        this.recyclerView = findViewById(R.id.module_move_recycler);
        this.confirmButton = findViewById(R.id.module_move_confirm);
        // Played on the list when confirm is pressed with no room selected.
        this.wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.kui_wiggle);
        this.adapter = new MoveModuleAdapter();
        this.selectedRoomId = null;

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter.viewListener = new AdapterLink(this);
        confirmButton.setOnClickListener(new MoveModuleClickListener(this, 1));
    }

    // MARK: Public attributes

    public MoveModuleActivity.ActivityLink activityListener;

    public final MoveModuleAdapter adapter;
    public final RecyclerView recyclerView;
    public final LoadingButton confirmButton;
    public final Animation wiggleAnimation;

    /**
     * Id of the room the confirm button moves the modules to, or null when none is chosen.
     */
    public String selectedRoomId;

    static class AdapterLink {

        public AdapterLink(MoveModuleView view) {
            this.view = view;
        }

        public final MoveModuleView view;
    }
}
