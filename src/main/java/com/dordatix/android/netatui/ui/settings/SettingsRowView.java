/*
 * A settings row that inflates its layout into itself, caches each child view in a public field,
 * and fills them from XML attributes through the same public setters that callers use later. Each
 * setter shows the view it fills. The trailing area holds a value text, an icon or a count pill,
 * and shouldShowBothTrailingIconAndValue decides whether text and icon may be visible together.
 * setEnabled and setClickable dim parts of the row to 0.3 alpha and block clicks on the link and
 * button.
 */
package com.dordatix.android.netatui.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.button.MaterialButton;
import com.dordatix.android.netatui.R$styleable;
import com.dordatix.android.netatui.ui.drawable.BaseRoundStringDrawable;
import com.dordatix.android.netatui.ui.drawable.RoundIntegerDrawable;
import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.zallevex.R;

import app.settings.SettingsRowClickListener;

/**
 * This view represents a row described by a background, a leading icon, a title, a description, a value or
 * trailing icon, and a link or a button.
 */
public class SettingsRowView extends ConstraintLayout {

    /**
     * Empty marker type that setListener only stores; SettingsSwitchView extends it with its own
     * callback.
     */
    public interface Listener {

    }

    public final ImageView icon;

    public final TextView titleView, descriptionView;

    public final TextView valueView;

    public final MaterialButton linkButton, button;

    public final ImageView valueIcon;

    public final FrameLayout valueLayout;

    public final LinearLayout contentLayout, titleLayout;

    public Listener listener;

    /**
     * setValue and setValueIcon both read this flag, so it must be set before they run; the
     * constructor reads it from attributes before calling either setter.
     */
    public Boolean shouldShowBothTrailingIconAndValue = false;

    public SettingsRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.nui_view_settings_row, this);

        // The theme's selectable background gives the whole row press feedback.
        setBackground(AttrUtils.getThemeDrawable(context, R.attr.selectableItemBackground));

        valueIcon = findViewById(R.id.settings_row_value_icon);
        icon = findViewById(R.id.settings_row_icon);
        titleView = findViewById(R.id.settings_row_title);
        descriptionView = findViewById(R.id.settings_row_description);
        valueView = findViewById(R.id.settings_row_value);
        linkButton = findViewById(R.id.settings_row_link);
        button = findViewById(R.id.settings_row_button);
        valueLayout = findViewById(R.id.settings_row_value_layout);
        contentLayout = findViewById(R.id.settings_content_layout);
        titleLayout = findViewById(R.id.settings_title_layout);

        // 0: link clicked, 1: button clicked
        linkButton.setOnClickListener(new SettingsRowClickListener(this, 0));
        button.setOnClickListener(new SettingsRowClickListener(this, 1));

        // Each value below is read by its index in R$styleable.nuiAttrsI. A missing string comes
        // back null, and -1 marks a missing resource id or count; in either case the matching
        // setter is skipped and that child keeps its inflated state.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R$styleable.nuiAttrsI, 0, 0);
        try {
            final String title = a.getString(6);
            final String description = a.getString(2);
            final String value = a.getString(8);
            final String link = a.getString(4);
            final String buttonTitle = a.getString(0);
            final int defaultValue = a.getInteger(9, -1);
            shouldShowBothTrailingIconAndValue = a.getBoolean(5, false);
            final int iconId = a.getResourceId(3, -1);
            final int titleIconId = a.getResourceId(7, -1);
            final int valueIconId = a.getResourceId(10, -1);
            final int buttonIconId = a.getResourceId(1, -1);

            final Drawable iconDrawable = (iconId != -1) ? AppCompatResources.getDrawable(context,
                    iconId) : null;
            final Drawable titleIconDrawable = (titleIconId != -1) ? AppCompatResources.getDrawable(context,
                    titleIconId) : null;
            final Drawable valueIconDrawable = (valueIconId != -1) ? AppCompatResources.getDrawable(context,
                    valueIconId) : null;
            final Drawable buttonIconDrawable = (buttonIconId != -1) ? AppCompatResources.getDrawable(context,
                    buttonIconId) : null;

            if (null != title) {
                setTitle(title);
            }
            if (null != description) {
                setDescription(description);
            }
            // The value is set before the value icon. With both attributes present and the flag
            // false, setValue hides the icon, then setValueIcon shows it again and makes the text
            // invisible, so the icon wins.
            if (null != value) {
                setValue(value);
            }
            if (null != link) {
                setLink(link);
            }
            if (null != buttonTitle) {
                setButton(buttonTitle);
            }
            if (null != iconDrawable) {
                setIcon(iconDrawable);
            }
            if (null != titleIconDrawable) {
                setTitleIcon(titleIconDrawable);
            }
            // A count pill is drawn only when no value icon was given and the count is zero or
            // more; -1 means the attribute is absent.
            if (null != valueIconDrawable) {
                setValueIcon(valueIconDrawable);
            } else if (defaultValue >= 0) {
                setValueCount(defaultValue);
            }
            if (null != buttonIconDrawable) {
                setButtonIcon(buttonIconDrawable);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * A null drawable hides the leading icon with GONE, so it takes no space.
     */
    public final void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        if (null == drawable) {
            icon.setVisibility(GONE);
        } else {
            icon.setVisibility(VISIBLE);
        }
    }

    public void setValueIcon(Drawable drawable) {
        valueIcon.setImageDrawable(drawable);
        // ImageView keeps its image level across drawables, so resetting the level to 0 clears any
        // level left by an earlier level-list drawable.
        valueIcon.setImageLevel(0);
        valueIcon.setVisibility(VISIBLE);
        if (!shouldShowBothTrailingIconAndValue) {
            // INVISIBLE rather than GONE keeps the text's space in the layout while the icon is
            // shown.
            valueView.setVisibility(INVISIBLE);
        }
    }


    public void setButton(final CharSequence buttonTitle) {
        button.setText(buttonTitle);
        button.setVisibility(VISIBLE);
    }

    public void setButtonIcon(Drawable drawable) {
        button.setVisibility(VISIBLE);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint does not reach other drawables
            // loaded from the same resource.
            drawable = drawable.mutate();
            drawable.setTint(AttrUtils.getThemeColor(getContext(),
                    R.attr.nuiColorIconOnPrimary, R.color.nui_white));
        }
        button.setIcon(drawable);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only the link and button are dimmed here. setEnabled also writes their alpha and
        // clickability, so whichever of the two methods runs last decides their state. For
        // example, setEnabled(false) followed by setClickable(true) leaves both at alpha 1 and
        // clickable.
        super.setClickable(clickable);
        linkButton.setAlpha(clickable ? 1.f : 0.3f);
        linkButton.setClickable(clickable);
        button.setAlpha(clickable ? 1.f : 0.3f);
        button.setClickable(clickable);
    }

    public CharSequence getDescription() {
        return descriptionView.getText();
    }

    public void setDescription(final CharSequence description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(VISIBLE);
    }

    public void setTitleIcon(Drawable drawable) {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        titleView.setVisibility(VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Every child part is dimmed to 0.3 alpha when the row is disabled and restored to 1 when
        // it is enabled.
        titleView.setAlpha(enabled ? 1.f : 0.3f);
        valueView.setAlpha(enabled ? 1.f : 0.3f);
        valueIcon.setAlpha(enabled ? 1.f : 0.3f);
        icon.setAlpha(enabled ? 1.f : 0.3f);
        descriptionView.setAlpha(enabled ? 1.f : 0.3f);
        linkButton.setAlpha(enabled ? 1.f : 0.3f);
        linkButton.setClickable(enabled);
        button.setAlpha(enabled ? 1.f : 0.3f);
        button.setClickable(enabled);
    }

    public void setLink(final CharSequence link) {
        linkButton.setText(link);
        linkButton.setVisibility(VISIBLE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setShouldShowBothTrailingIconAndValue(boolean shouldShowBothTrailingIconAndValue) {
        this.shouldShowBothTrailingIconAndValue = shouldShowBothTrailingIconAndValue;
        // Turning the flag on shows both trailing views, even when one of them is empty.
        if (shouldShowBothTrailingIconAndValue) {
            valueView.setVisibility(VISIBLE);
            valueIcon.setVisibility(VISIBLE);
        } else {
            CharSequence valueText = valueView.getText();
            Drawable imageDrawable = valueIcon.getDrawable();
            // Turning the flag off keeps one view. Non-empty text wins and the icon is removed;
            // otherwise a present drawable hides the text with INVISIBLE. If neither is set,
            // nothing changes.
            if (!TextUtils.isEmpty(valueText)) {
                valueIcon.setVisibility(View.GONE);
            } else if (imageDrawable != null) {
                valueView.setVisibility(INVISIBLE);
            }
        }
    }

    public String getTitle() {
        // Converts the current text to a String; getValue does the same on the value view.
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);

    }

    public String getValue() {
        return valueView.getText().toString();
    }

    public void setValue(String value) {
        valueView.setText(value);
        // Without the flag, a value replaces any trailing icon or count pill, which is hidden with
        // GONE.
        if (!shouldShowBothTrailingIconAndValue) {
            valueIcon.setVisibility(View.GONE);
        }
        valueView.setVisibility(VISIBLE);
    }

    /**
     * Draws the count as a RoundIntegerDrawable in the trailing icon view, sized to the fixed pill
     * width and height and centred in the value layout.
     */
    public void setValueCount(int value) {
        int pillHeight = getResources().getDimensionPixelSize(R.dimen
                .nui_settings_count_pill_height);
        int minPillWidth = getResources().getDimensionPixelSize(R.dimen
                .nui_settings_count_pill_width);
        ImageView imageView = valueIcon;

        int textColor = AttrUtils.getThemeColor(getContext(), R.attr.colorPrimary, R.color
                .nui_blue);

        // Reads the badge font from the nuiBadgeTextTypeface theme attribute; the array is
        // recycled right away because only the Typeface is kept.
        TypedArray typeface = getContext().obtainStyledAttributes(new
                TypedValue().data, new int[]{R.attr.nuiBadgeTextTypeface});
        Typeface nuiNumericTypeface = typeface.getFont(0);
        typeface.recycle();

        BaseRoundStringDrawable roundDrawable = new RoundIntegerDrawable(nuiNumericTypeface,
                value);
        roundDrawable.setTextColor(textColor);
        // An alpha of 25 out of 255 fills the pill with the text colour at about 10% opacity, so
        // an opaque 0xFF...... colour becomes 0x19.......
        roundDrawable.setTint(ColorUtils.setAlphaComponent(textColor, 25));

        imageView.setImageDrawable(roundDrawable);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(minPillWidth,
                pillHeight);
        layoutParams.gravity = Gravity.CENTER;
        // Unlike setValueIcon, this leaves the value text's visibility as it was.
        valueIcon.setVisibility(VISIBLE);
        valueIcon.setLayoutParams(layoutParams);
    }
}
