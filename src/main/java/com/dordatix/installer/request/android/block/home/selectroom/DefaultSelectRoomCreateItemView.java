/*
 * Renders the create-room row as a themed button with fixed text; clicking it asks the block to
 * switch to its create-room branch. The adapter sets its listener, and until then a click does
 * nothing.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.zallevex.R;

public class DefaultSelectRoomCreateItemView extends AppCompatButton {
    @Nullable
    public Listener listener;

    public DefaultSelectRoomCreateItemView(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DefaultSelectRoomCreateItemView(@NonNull final Context context,
                                           @Nullable final AttributeSet attributeSet,
                                           final int defStyleAttr) {
        // The context is wrapped in a theme that AttrUtils resolves from
        // lirInstallSelectLocationCreate, with LirInstall_DefaultSelectLocationCreate also passed.
        // This happens before the superclass reads any style.
        super(new ContextThemeWrapper(context,
                                      AttrUtils.getThemeResourceId(context,
                                                                   R.attr.lirInstallSelectLocationCreate,
                                                                   R.style.LirInstall_DefaultSelectLocationCreate)),
              attributeSet, defStyleAttr);

        setText(R.string.LIR__CREATE_NEW_ROOM);

        // Kind 0 selects the create-room path in SelectRoomClickListener.
        setOnClickListener(new SelectRoomClickListener(this, 0));
    }

    public void setListener(@NonNull final Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }
}
