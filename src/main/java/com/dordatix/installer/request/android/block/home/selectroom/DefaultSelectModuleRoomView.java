/*
 * Hosts the loading indicator and the room list, both inflated from one layout, and forms the
 * middle link between the list and the controller in the click chain. The room list's listener is
 * set in the constructor, while this view's own listener is supplied later by the controller
 * through setListener.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.zallevex.R;

public class DefaultSelectModuleRoomView extends FrameLayout {
    @Nullable
    public Listener listener;
    @NonNull
    public final View loadingView;
    @NonNull
    public final DefaultSelectRoomView roomView;

    public DefaultSelectModuleRoomView(@NonNull final Context context,
                                       @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DefaultSelectModuleRoomView(@NonNull final Context context,
                                       @Nullable final AttributeSet attributeSet,
                                       final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root lets findViewById below find both children; the cast
        // requires select_room_view to be a DefaultSelectRoomView.
        inflater.inflate(R.layout.lir_block_select_module_room, this);

        this.loadingView = findViewById(R.id.select_room_loading_view);
        this.roomView = (DefaultSelectRoomView) findViewById(R.id.select_room_view);

        this.roomView.setListener(new RoomViewListener(this));
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }

    /**
     * Holds only a back reference, so SelectRoomClickListener can reach this view's listener.
     */
    static class RoomViewListener implements DefaultSelectRoomView.Listener {
        public final DefaultSelectModuleRoomView view;

        public RoomViewListener(final DefaultSelectModuleRoomView view) {
            this.view = view;
        }
    }
}
