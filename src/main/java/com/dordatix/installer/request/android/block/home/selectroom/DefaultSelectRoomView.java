/*
 * Presents the room list as a vertical RecyclerView that creates and owns its adapter, and links
 * the adapter to the module-room view in the click chain. DefaultSelectModuleRoomView sets its
 * listener.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.kit.ui.utils.PaddingItemDecoration;
import com.dordatix.zallevex.R;

public class DefaultSelectRoomView extends RecyclerView {
    @NonNull
    public final DefaultSelectRoomAdapter adapter;
    @Nullable
    public Listener listener;

    public DefaultSelectRoomView(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DefaultSelectRoomView(@NonNull final Context context,
                                 @Nullable final AttributeSet attributeSet,
                                 final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        int padding = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding);
        int paddingHalf = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_half);

        this.adapter = new DefaultSelectRoomAdapter();
        // The adapter's listener is only a back reference, used when walking from a clicked row
        // toward the controller.
        this.adapter.listener = new AdapterListener(this);

        setAdapter(this.adapter);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Half padding goes on the left, top and right, and full padding at the bottom. With
        // clipToPadding off, rows scroll through the padding instead of being cut at its edge.
        setPadding(paddingHalf, paddingHalf, paddingHalf, padding);
        setClipToPadding(false);

        // Spacing around rows comes from a PaddingItemDecoration given the half padding.
        addItemDecoration(new PaddingItemDecoration(paddingHalf));
    }

    public void setListener(@NonNull final Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }

    static class AdapterListener implements DefaultSelectRoomAdapter.Listener {
        public final DefaultSelectRoomView view;

        public AdapterListener(final DefaultSelectRoomView view) {
            this.view = view;
        }
    }
}
