/*
 * Builds a card by inflating a fixed child layout into a MaterialCardView and styling it from
 * cardAttributes. The constructor reads two TypedArrays. The first, with defStyle and a default
 * style, supplies text appearances and colors. The second, from the theme alone, supplies title,
 * description, icon, top image and a title line limit, passed through the public setters. Each
 * setter shows its view for a non-null value and hides it with GONE for null.
 */
package com.dordatix.android.netatui.ui.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.dordatix.android.netatui.R$styleable;
import com.dordatix.android.netatui.R;

/**
 * Card Widget
 */
public class NuiCardView extends MaterialCardView {

    /**
     * All view fields are set once in the constructor; findViewById returns null for an id absent
     * from nui_card_view, and the styling calls below would then throw.
     */
    public final FrameLayout topLayout;
    public final TextView titleView;
    public final TextView descriptionView;
    public final ImageView iconView;
    public final ImageView topImageView;
    public final ImageButton iconButton;
    public final Button actionButton;

    public NuiCardView(@NonNull final Context context,
                       @Nullable final AttributeSet attrs) {
        // Passes defStyle 0, so the first attribute read falls back to Nui_Card_Light.
        this(context, attrs, 0);
    }

    public NuiCardView(@NonNull final Context context,
                   @Nullable final AttributeSet attrs,
                   final int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must precede the lookups below; with this as root the children attach directly
        // to the card.
        LayoutInflater.from(context).inflate(R.layout.nui_card_view, this);

        this.topLayout = findViewById(R.id.card_top_layout);
        this.titleView = findViewById(R.id.card_title_textview);
        this.descriptionView = findViewById(R.id.card_description_textview);
        this.iconView = findViewById(R.id.card_icon_imageview);
        this.topImageView = findViewById(R.id.card_top_imageview);
        this.iconButton = findViewById(R.id.card_icon_button);
        this.actionButton = findViewById(R.id.card_action_button);

        // Get style attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.cardAttributes, defStyle, R.style.Nui_Card_Light);
        // These are getResourceId calls, so each attribute must reference a resource; an inline
        // value returns the fallback given here.
        final int titleTextAppearance = a.getResourceId(3, R.style.Nui_DialogMaterial_Title);
        final int descriptionTextAppearance = a.getResourceId(2, R.style.Nui_DialogMaterial_Message);
        final int iconColor = a.getResourceId(1, android.R.color.transparent);
        // -1 marks no button color set, leaving the action button's own background; any real
        // resource id passes the check below.
        final int backgroundColor = a.getResourceId(0, -1);
        a.recycle();

        this.titleView.setTextAppearance(context, titleTextAppearance);
        this.descriptionView.setTextAppearance(context, descriptionTextAppearance);
        // With the transparent fallback, SRC_ATOP draws a fully transparent color over the icon,
        // so it shows unchanged.
        this.iconView.setColorFilter(ContextCompat.getColor(context, iconColor), PorterDuff.Mode.SRC_ATOP);
        this.iconButton.setColorFilter(ContextCompat.getColor(context, iconColor), PorterDuff.Mode.SRC_ATOP);

        if (backgroundColor != -1) {
            this.actionButton.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        }

        // Passing 0 for both style arguments means these values come only from the layout
        // attributes and the theme, not from Nui_Card_Light.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R$styleable.cardAttributes, 0, 0);
        try {
            final String titleText = attributes.getString(8);
            final String descText = attributes.getString(5);

            int iconId = attributes.getResourceId(6, -1);
            int topImage = attributes.getResourceId(7, -1);

            // An absent icon or top image yields null, which the setters below turn into a hidden
            // view.
            final Drawable icon = iconId != -1 ? AppCompatResources.getDrawable(context, iconId) : null;
            final Drawable topDrawable = topImage != -1 ? AppCompatResources.getDrawable(context, topImage) : null;

            // Only a positive count is applied; an absent attribute or 0 keeps the layout's own
            // line limit.
            final int titleMaxLine = attributes.getInt(4, 0);

            setTitle(titleText);
            setDescription(descText);
            setIcon(icon);
            setTopImage(topDrawable);

            if (titleMaxLine > 0) {
                titleView.setMaxLines(titleMaxLine);
            }

        } finally {
            attributes.recycle();
        }
    }

    /**
     * Sets description
     */
    public void setDescription(@Nullable final CharSequence description) {
        // An empty string is non-null, so it shows an empty view; only null hides it, and hiding
        // keeps the old text.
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
            this.iconView.setImageDrawable(icon);
            this.iconView.setVisibility(View.VISIBLE);
        } else {
            this.iconView.setVisibility(View.GONE);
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
     * Set top image drawable
     */
    public void setTopImage(@Nullable final Drawable topImage) {
        if (topImage != null) {
            this.topImageView.setImageDrawable(topImage);
            this.topImageView.setVisibility(View.VISIBLE);
        } else {
            this.topImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Set top view
     */
    public void setTopView(@NonNull final View view) {
        // Each call appends another child, so repeated calls stack views in topLayout rather than
        // replacing them.
        this.topLayout.addView(view);
    }
}
