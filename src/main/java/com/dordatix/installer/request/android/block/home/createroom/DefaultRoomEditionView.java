package com.dordatix.installer.request.android.block.home.createroom;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.request.api.HomeKitNameValidationParameters;
import com.dordatix.zallevex.R;

/**
 * Room-type list with a name input and a create button. Tracks the selected room type and whether
 * the user has edited the name.
 */
public class DefaultRoomEditionView extends ConstraintLayout
{
    public interface Listener
    {
    }

    public Listener listener;
    public HomeKitNameValidationParameters.RoomValidationParameters validationParameters;

    public final DefaultRoomTypeAdapter roomTypeAdapter;
    public final HomeKitNameTextInputView nameInput;
    public final LoadingButton createButton;

    public boolean nameEdited;
    public RoomType roomType;

    public DefaultRoomEditionView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DefaultRoomEditionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.lir_view_room_edition, this, true);
        // Animates layout changes such as the input and button changing visibility.
        this.setLayoutTransition(new LayoutTransition());

        this.nameInput = findViewById(R.id.room_edition_textinput);
        this.createButton = findViewById(R.id.room_edition_create_button);
        // Both start GONE, so they take no space until shown.
        this.nameInput.setVisibility(GONE);
        this.createButton.setVisibility(GONE);

        this.roomTypeAdapter = new DefaultRoomTypeAdapter();

        RecyclerView recyclerView = findViewById(R.id.room_edition_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this.roomTypeAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        this.createButton.setOnClickListener(new SaveRoomClickListener(this));

        this.nameInput.setTextEditorListener(new NameEditorListener(this));

        this.roomTypeAdapter.listener = new RoomTypeAdapterListener(this);

        // Starts with no real type chosen; nameEdited turns true only once editing starts.
        this.roomType = RoomType.Unknown;
        this.nameEdited = false;
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    private static class NameEditorListener implements HomeKitNameTextInputView.TextEditorListener
    {
        public final DefaultRoomEditionView view;

        public NameEditorListener(DefaultRoomEditionView view)
        {
            this.view = view;
        }

        @Override
        public final void onEditStarted()
        {
            // Set once editing starts; nothing here clears it again.
            this.view.nameEdited = true;
        }

        @Override
        public final void onNameChanged(String newName)
        {
        }
    }

    /**
     * Adapter listener for the edition view; it only holds a reference to it.
     */
    static class RoomTypeAdapterListener implements DefaultRoomTypeAdapter.Listener
    {
        public final DefaultRoomEditionView view;

        public RoomTypeAdapterListener(DefaultRoomEditionView view)
        {
            this.view = view;
        }
    }
}
