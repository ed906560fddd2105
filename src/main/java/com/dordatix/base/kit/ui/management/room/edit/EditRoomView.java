/*
 * Builds the room editing form. It inflates its layout, wires a vertical divided list of room
 * types to an EditRoomAdapter, hides the name input, and attaches listeners to the confirm button,
 * the adapter and the name input. It keeps the home, the chosen room name and type, and whether
 * the name was edited, and the listeners read and update these fields.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.zallevex.R;

@Deprecated
public class EditRoomView extends FrameLayout {
    public final EditRoomAdapter adapter;
    public final LoadingButton confirmButton;
    public Home home;
    public HostActivityListener hostActivityListener;
    public final HomeKitNameTextInputView nameInput;
    /**
     * Raised by NameChangeListener once the typed name first differs from roomName.
     */
    public boolean nameChanged;
    public String roomName;
    public RoomType roomType;

    public EditRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.home = null;
        this.roomName = null;
        this.roomType = null;
        this.nameChanged = false;
        // The layout is inflated into this view first because the lookups below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.kui_view_room_edit, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.edit_room_recycler);
        this.nameInput = (HomeKitNameTextInputView) findViewById(R.id.edit_room_name);
        this.confirmButton = (LoadingButton) findViewById(R.id.edit_room_confirm);
        this.adapter = new EditRoomAdapter();
        // The name input starts hidden.
        this.nameInput.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(this.adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Animates children as they appear or disappear, for example when a visibility change
        // shows or hides the name input.
        setLayoutTransition(new LayoutTransition());
        this.confirmButton.setOnClickListener(new EditRoomClickListener(this, 0));
        this.adapter.viewListener = new EditRoomViewListener(this);
        this.nameInput.setTextEditorListener(new NameChangeListener(this));
    }
}
