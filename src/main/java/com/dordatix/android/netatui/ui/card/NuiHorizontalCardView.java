/*
 * Builds a horizontal card by inflating a fixed layout into a MaterialCardView, styling it from
 * horizontalCardAttributes and filling it through public setters. A first TypedArray, using
 * defStyle and a default style, sets text appearances, the start icon filter, the action icon pill
 * tint and two badge colors kept in fields. A second, from the theme alone, supplies title,
 * description, icon and either a note count or a tail icon. setNumber reuses the badge colors to
 * draw a count pill in the tail icon slot.
 */
package com.dordatix.android.netatui.ui.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dordatix.android.netatui.R$styleable;
import com.dordatix.android.netatui.ui.drawable.BaseRoundStringDrawable;
import com.dordatix.android.netatui.ui.drawable.RoundIntegerDrawable;
import com.dordatix.android.netatui.R;

import java.util.List;

/**
 * Card Widget
 */
public class NuiHorizontalCardView extends MaterialCardView {

    /**
     * Resolved to color ints once in the constructor; setNumber reuses them for each badge it
     * builds.
     */
    public final int badgeTintColor;
    public final int badgeBackgroundColor;

    public final TextView titleView;
    public final TextView descriptionView;
    public final Button linkButton;
    public final ImageView startIconView;
    public final ImageView tailIconView;

    public NuiHorizontalCardView(@NonNull final Context context,
                       @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NuiHorizontalCardView(@NonNull final Context context,
                       @Nullable final AttributeSet attrs,
                       final int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.nui_horizontal_card_view, this);

        this.titleView = findViewById(R.id.card_main_text);
        this.descriptionView = findViewById(R.id.card_secondary_text);
        this.linkButton = findViewById(R.id.card_link_text);
        this.startIconView = findViewById(R.id.card_start_icon);
        this.tailIconView = findViewById(R.id.card_end_icon);

        ShapeableImageView actionIcon = findViewById(R.id.card_action_icon);

        // Get style attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.horizontalCardAttributes, defStyle, R.style.Nui_HorizontalCard_Primary);

        final int titleTextAppearance = a.getResourceId(4, R.style.Nui_Card_Title);
        final int descriptionTextAppearance = a.getResourceId(2, R.style.Nui_Card_Description);
        // All getResourceId calls, so an inline color or style in the layout falls back to the
        // default given.
        final int linkTextAppearance = a.getResourceId(3, R.style.Nui_HorizontalCard_Note_Link);

        // Index 0 tints the start icon, while index 1 colors the pill behind actionIcon and
        // defaults to nui_yellow.
        final int actionIconColor = a.getResourceId(0, android.R.color.transparent);
        final int badgeTint = a.getResourceId(5, android.R.color.transparent);
        final int badgeBackground = a.getResourceId(6, android.R.color.transparent);
        final int actionIconPillColor = a.getResourceId(1, R.color.nui_yellow);

        a.recycle();

        this.titleView.setTextAppearance(context, titleTextAppearance);
        this.descriptionView.setTextAppearance(context, descriptionTextAppearance);
        this.linkButton.setTextAppearance(context, linkTextAppearance);
        // A transparent filter under SRC_ATOP leaves the start icon unchanged.
        this.startIconView.setColorFilter(ContextCompat.getColor(context, actionIconColor), PorterDuff.Mode.SRC_ATOP);

        this.badgeTintColor = ContextCompat.getColor(context, badgeTint);
        this.badgeBackgroundColor = ContextCompat.getColor(context, badgeBackground);

        // getColorStateList accepts a plain color or a selector resource here.
        actionIcon.setBackgroundTintList(ContextCompat.getColorStateList(context, actionIconPillColor));

        // With no default style, these values come only from the layout attributes and the theme.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R$styleable.horizontalCardAttributes, 0, 0);
        try {
            final String titleText = attributes.getString(11);
            final String descText = attributes.getString(7);

            int iconId = attributes.getResourceId(8, -1);
            final Drawable icon = iconId != -1 ? AppCompatResources.getDrawable(context, iconId) : null;

            // -1 means no count; an explicit -1 reads the same as unset and shows the tail icon
            // instead.
            int numberOfNotes = attributes.getInteger(9, -1);

            int tailIconId = attributes.getResourceId(10, -1);
            final Drawable tailIcon = tailIconId != -1 ? AppCompatResources.getDrawable(context, tailIconId) : null;

            setTitle(titleText);
            setDescription(descText);
            setIcon(icon);

            // Count and tail icon share tailIconView, so a count wins: with count 3 the badge is
            // built and the loaded tail icon is discarded.
            if (numberOfNotes != -1) {
                setNumber(numberOfNotes);
            } else {
                setTailIcon(tailIcon);
            }
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Sets notes
     */
    public void setDescription(@Nullable final List<String> notes) {
        // Builds one bullet line per note: ["a", "b"] becomes the two lines "• a" and "• b"; a
        // null or empty list hides the view.
        if (notes != null && !notes.isEmpty()) {
            StringBuilder bldr = new StringBuilder();
            bldr.append("\u2022 ");
            bldr.append(String.join("\n\u2022 ", notes));
            this.descriptionView.setText(bldr);
            this.descriptionView.setVisibility(View.VISIBLE);
        } else {
            this.descriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets description
     */
    public void setDescription(@Nullable final CharSequence description) {
        // A literal null is ambiguous between this and the List overload and needs a cast; the
        // constructor passes a String, which selects this one.
        if (description != null) {
            this.descriptionView.setText(description);
            this.descriptionView.setVisibility(View.VISIBLE);
        } else {
            this.descriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets icon drawable
     */
    public void setIcon(@Nullable final Drawable icon) {
        if (icon != null) {
            this.startIconView.setImageDrawable(icon);
            this.startIconView.setVisibility(View.VISIBLE);
        } else {
            this.startIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Set title
     */
    public void setTitle(@Nullable final CharSequence title) {
        if (title != null) {
            this.titleView.setText(title);
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Places the icon at the title's start; null changes nothing, and a non-null icon also unhides
     * a title that setTitle(null) hid.
     */
    public void setTitleIcon(@Nullable final Drawable icon) {
        if (icon != null) {
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps whatever layout params setNumber last applied, so an icon shown after a badge takes
     * the pill size.
     */
    public void setTailIcon(@Nullable final Drawable icon) {
        if (icon != null) {
            this.tailIconView.setImageDrawable(icon);
            this.tailIconView.setVisibility(View.VISIBLE);
        } else {
            this.tailIconView.setVisibility(View.GONE);
        }
    }

    /**
     * resId is passed straight to RoundIntegerDrawable with the badge typeface; null hides the
     * tail view and leaves its params as they were.
     */
    public void setNumber(@Nullable final Integer resId) {
        if (resId != null) {

            int height = getResources().getDimensionPixelSize(R.dimen.nui_settings_count_pill_height);
            int width = getResources().getDimensionPixelSize(R.dimen.nui_settings_count_pill_width);

            // Fixed pill dimensions replace the tail view's params, centered vertically.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.gravity = Gravity.CENTER_VERTICAL;

            this.tailIconView.setLayoutParams(params);

            // Reads nuiBadgeTextTypeface from the context's styled attributes; index 0 is that
            // single requested entry.
            final TypedArray a = getContext().obtainStyledAttributes(new TypedValue().data, new int[] { R.attr.nuiBadgeTextTypeface });
            Typeface typeFace = a.getFont(0);
            a.recycle();

            final BaseRoundStringDrawable integerDrawable = new RoundIntegerDrawable(typeFace, resId);
            integerDrawable.setTextColor(this.badgeBackgroundColor);
            integerDrawable.setTint(this.badgeTintColor);

            // Routed through setTailIcon, which also makes the tail view visible.
            setTailIcon(integerDrawable);
        } else {
            this.tailIconView.setVisibility(View.GONE);
        }
    }
}
