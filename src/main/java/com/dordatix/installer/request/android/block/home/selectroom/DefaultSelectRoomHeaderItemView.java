/*
 * Shows the list header as a text view styled by wrapping the context in the Nui_Installer_Title
 * style. The adapter sets its text, built from the module name, when it binds position 0.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dordatix.zallevex.R;

public class DefaultSelectRoomHeaderItemView extends AppCompatTextView {
    public DefaultSelectRoomHeaderItemView(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DefaultSelectRoomHeaderItemView(@NonNull final Context context,
                                           @Nullable final AttributeSet attributeSet,
                                           final int defStyleAttr) {
        // The context is wrapped before the superclass constructor runs, so the style applies from
        // creation.
        super(new ContextThemeWrapper(context, R.style.Nui_Installer_Title), attributeSet,
              defStyleAttr);
    }

}
