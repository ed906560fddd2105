/*
 * A tappable row holding one radio button, inflated from a layout, with a selectable background.
 * The adapter fills in its text and owner reference, and its own click listener handles selection.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.zallevex.R;

class SingleChoiceItemView extends FrameLayout {
    public final RadioButton radioButton;
    public CharSequence text;

    public OwnerRef ownerRef;

    public SingleChoiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SingleChoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.nui_view_single_choice_item, this);

        radioButton = findViewById(R.id.view_single_choice_item_radio);

        setBackground(AttrUtils.getThemeDrawable(context, R.attr.selectableItemBackground));
        // Installed at construction, so every row reacts to taps even before binding. Until
        // ownerRef and text are set, the listener only checks the radio button.
        super.setOnClickListener(new SingleChoiceClickListener(this));
    }
}
