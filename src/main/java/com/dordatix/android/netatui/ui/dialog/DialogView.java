/*
 * Builds a dialog body made of a title, a message, a link text, a slot for one custom view and a
 * flexbox of buttons. Styling comes from a styleable, read from the theme's dialog style attribute
 * or from an explicit style given to setStyle. That read also fixes layoutMode. layoutMode decides
 * text gravity, button flex direction, the layout params of each button and where the icon sits.
 * Buttons are created on demand and appended in call order. Disabling the view swallows touches
 * meant for its children, which is how setPositiveLoadingButtonState locks the dialog while
 * loading.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.dordatix.android.netatui.R$styleable;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.android.netatui.ui.button.NonBlockingLoadingButton;
import com.dordatix.android.netatui.utils.AttrUtils;
import com.dordatix.zallevex.R;

public class DialogView
        extends LinearLayout {
    /**
     * 0 means no explicit style, so applyStyleAttributes reads from the theme's nuiDialogStyle
     * attribute and falls back to the default dialog style.
     */
    public int styleResId;

    public final TextView titleView;
    public final TextView messageView;
    public final TextView linkView;

    public final FlexboxLayout buttonContainer;
    public final FrameLayout customViewContainer;

    /**
     * Button style ids set in applyStyleAttributes. Each comes from the styleable or, when absent,
     * from the theme's buttonBarButtonStyle with a text-button default.
     */
    public int primaryButtonStyle;
    public int flatLoadingButtonStyle;
    public int negativeButtonStyle;
    public int neutralButtonStyle;
    public int positiveButtonStyle;

    /**
     * While null, getPositiveLoadingButtonState returns null and setPositiveLoadingButtonState
     * does nothing.
     */
    public NonBlockingLoadingButton positiveLoadingButton;

    // 1: centered, stacked buttons; 0: start-aligned, wrapping buttons
    public int layoutMode;

    /**
     * Gives each button layout params that depend on layoutMode before adding it. In stacked mode
     * (1) buttons fill the width. The first gets the default padding as start and end margins, and
     * the last gets it as bottom margin. For example, a single button with 16px padding gets
     * margins 16,0,16,16. In wrapping mode buttons wrap their content and get no margins.
     */
    public final void addToButtonContainer(View view, boolean isFirst, boolean isLast) {
        final Context context = getContext();
        final ViewGroup.MarginLayoutParams lp;

        if (layoutMode == 1) {
            lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            final int margin;

            if (isFirst) {
                margin = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding);
            } else {
                margin = 0;
            }

            lp.setMargins(margin, 0, margin,
                    isLast ? context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding) : 0);
        } else {
            lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        view.setLayoutParams(lp);

        buttonContainer.addView(view);
    }

    public final void addButton(CharSequence str, @StyleRes int styleId, OnClickListener onClickListener,
                           boolean isFirst, boolean isLast) {
        final Context context = getContext();

        // The style is applied through a ContextThemeWrapper with defStyleAttr 0, so the button's
        // attributes resolve from that wrapped theme rather than from a default button style.
        final Button button = new Button(new ContextThemeWrapper(context, styleId), null, 0);
        button.setText(str);
        button.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_quarter));
        // Clears any compound drawables the style may have set, while the drawable padding above
        // stays in place.
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        button.setOnClickListener(onClickListener);

        addToButtonContainer(button, isFirst, isLast);
    }

    /**
     * Reads the dialog styleable and pushes the results into the text views and the button
     * container. It runs from the constructor and again on each setStyle, so new button styles and
     * layoutMode affect only buttons added afterwards.
     */
    public final void applyStyleAttributes(Context context) {

        final TypedArray ta;
        // With no explicit style, attributes come from the theme's nuiDialogStyle, falling back to
        // Nui_DialogMaterial; otherwise they are read from the given style resource.
        if (styleResId == 0) {
            ta = context.obtainStyledAttributes(null,
                    R$styleable.nuiAttrsC, R.attr.nuiDialogStyle, R.style.Nui_DialogMaterial);
        } else {
            ta = context.obtainStyledAttributes(styleResId, R$styleable.nuiAttrsC);
        }

        // The numeric indexes are positions in the styleable array, so they must stay in step with
        // its attribute order.
        primaryButtonStyle = ta.getResourceId(4, AttrUtils.getThemeResourceId(context, R.attr.buttonBarButtonStyle, R.style.Widget_MaterialComponents_Button_TextButton));
        flatLoadingButtonStyle = ta
                .getResourceId(5, R.style.Nui_LoadingButton_Flat);
        negativeButtonStyle = ta.getResourceId(2, AttrUtils.getThemeResourceId(context, R.attr.buttonBarButtonStyle, R.style.Widget_MaterialComponents_Button_TextButton));
        neutralButtonStyle = ta.getResourceId(1, AttrUtils.getThemeResourceId(context, R.attr.buttonBarButtonStyle, R.style.Widget_MaterialComponents_Button_TextButton));
        positiveButtonStyle = ta
                .getResourceId(0, AttrUtils.getThemeResourceId(context, R.attr.buttonBarButtonStyle, R.style.Widget_MaterialComponents_Button_TextButton));
        // Defaults to 0, the start-aligned wrapping layout.
        layoutMode = ta.getInt(3, 0);
        final int titleStyleId = ta.getResourceId(8, R.style.Nui_DialogMaterial_Title);
        final int messageStyleId = ta.getResourceId(7, R.style.Nui_DialogMaterial_Message);
        final int linkStyleId = ta.getResourceId(6, R.style.Nui_DialogMaterial_Link);

        // Recycled only after every value has been read out of the array.
        ta.recycle();

        titleView.setTextAppearance(context, titleStyleId);
        messageView.setTextAppearance(context, messageStyleId);
        linkView.setTextAppearance(context, linkStyleId);

        // Stacked mode centres the text and puts buttons in a column. Otherwise buttons run in
        // reverse row order, so the first one added sits at the end edge, and they wrap onto new
        // lines when they do not fit.
        if (layoutMode == 1) {
            titleView.setGravity(Gravity.CENTER);
            messageView.setGravity(Gravity.CENTER);
            buttonContainer.setFlexDirection(FlexDirection.COLUMN);
        } else {
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            messageView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            buttonContainer.setFlexDirection(FlexDirection.ROW_REVERSE);
            buttonContainer.setFlexWrap(FlexWrap.WRAP);
        }
    }

    public LoadingButton.State getPositiveLoadingButtonState() {
        return positiveLoadingButton != null ? positiveLoadingButton.getState() : null;
    }

    public DialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With styleResId at 0, the first style read at the end of the constructor uses the
        // theme's dialog style.
        styleResId = 0;
        flatLoadingButtonStyle = 0;
        positiveLoadingButton = null;

        LayoutInflater.from(context).inflate(R.layout.nui_view_dialog, this);

        titleView = findViewById(R.id.nui_dialog_title_textview);
        messageView = findViewById(R.id.nui_dialog_message_textview);
        linkView = findViewById(R.id.nui_dialog_link_textview);
        customViewContainer = findViewById(R.id.nui_dialog_customview_container);
        buttonContainer = findViewById(R.id.nui_dialog_button_container);

        setOrientation(VERTICAL);
        final int topPadding = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding);
        // Only top padding is added; the other sides are set to 0.
        setPadding(0, topPadding, 0, 0);

        // Must run after the child views are found, since it styles them.
        applyStyleAttributes(getContext());
    }

    /**
     * In wrapping mode (0) the icon sits on the left of the title; in any other mode it sits above
     * the title, to match the centred layout.
     */
    public void setIcon(Drawable drawable) {
        if (layoutMode == 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /**
     * A null or empty title is ignored, and the view keeps its current visibility and text, so
     * this method cannot clear a title.
     */
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    public void setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(VISIBLE);
            messageView.setText(message);
        }
    }

    /**
     * Removes any custom view already present, so the container holds only this one, at full
     * width.
     */
    public void setView(View view) {
        customViewContainer.removeAllViews();
        customViewContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setView(int viewResId) {
        // Inflating with a null parent drops the resource's own root layout params; they are
        // replaced by full-width, wrap-content params.
        final View view = LayoutInflater.from(getContext()).inflate(viewResId, null);
        customViewContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * While the state is LOADING the whole view is disabled. onInterceptTouchEvent then takes
     * every touch, so no button can be pressed until another state is set.
     */
    public void setPositiveLoadingButtonState(LoadingButton.State state) {
        if (positiveLoadingButton != null) {
            positiveLoadingButton.setState(state);
            setEnabled(state != LoadingButton.State.LOADING);
        }
    }

    public void setStyle(int styleResId) {
        this.styleResId = styleResId;
        applyStyleAttributes(getContext());
    }

    /**
     * A disabled view claims each touch before its children see it, so its buttons and custom view
     * receive none.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
