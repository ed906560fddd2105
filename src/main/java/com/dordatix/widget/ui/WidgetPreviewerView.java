/*
 * Frame that shows a title, a layout-picker button, a warning label and one hosted WidgetView.
 * Construction inflates its own layout, reads colours and the title from XML attributes, and
 * builds a popup menu anchored on the picker button. setWidgetView swaps in the hosted view and
 * rebuilds the menu from that view's available layouts, using each list index as the menu item id.
 * Picking an item maps the id back to a layout, asks the hosted view to switch to it, and shows
 * the warning. The menu handler reads the view and list that setWidgetView stores, so
 * setWidgetView must run before a pick.
 */
package com.dordatix.widget.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dordatix.widget.R;

import java.util.List;

/**
 * {@link FrameLayout} subclass used to display a widget preview.
 * It wraps a certain app-widget layout instance: {@link WidgetView} to dynamically preview
 * the widget according to its layout.
 * <p>
 * A popup menu lets the user pick one of the layouts available for the current widget view.
 */
@SuppressWarnings("ALL")
public class WidgetPreviewerView extends FrameLayout {
    /**
     * Layouts offered in the menu; each item id is an index into this list, so the list and the
     * menu must stay in step.
     */
    private List<WidgetLayout> currentAvailableWidgetLayouts;
    private ImageView layoutButton;
    private TextView warningPreview;
    private TextView previewerTitle;
    /**
     * Created once per previewer; its items are cleared and rebuilt for each hosted view.
     */
    private PopupMenu layoutPicker;
    private String title;
    private WidgetView currentWidgetView;

    private int pickerIconColor;
    private int titleColor;
    private int warningTextColor;
    private int warningTextBackgroundColor;
    /**
     * Pixel padding from resources, used as the top margin of the hosted view.
     */
    private int defaultPadding;

    public WidgetPreviewerView(Context context) {
        this(context, null);
    }

    public WidgetPreviewerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WidgetPreviewerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    public void setWidgetView(WidgetView widgetView) {
        // Removes the earlier hosted view so that only one widget view from setWidgetView is a
        // child at a time.
        if (currentWidgetView != null) {
            removeView(currentWidgetView);
        }

        currentWidgetView = widgetView;
        // The menu is rebuilt before the new view is attached, so it lists the new view's layouts.
        updateLayoutPicker(widgetView.getAvailableWidgetLayouts());

        LayoutParams parameters = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The hosted view is centered in the frame and pushed below the top by the default
        // padding.
        parameters.gravity = Gravity.CENTER;
        parameters.topMargin = defaultPadding;
        addView(currentWidgetView, parameters);
    }

    private void initialize(Context context, AttributeSet attrs) {
        // The inflated children must exist before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.wl_widget_previewer_view, this);
        Resources resources = context.getResources();

        defaultPadding = resources.getDimensionPixelSize(R.dimen.wl_default_padding);
        layoutButton = findViewById(R.id.widget_previewer_view_layout_button);
        warningPreview = findViewById(R.id.widget_previewer_view_warning);
        previewerTitle = findViewById(R.id.widget_previewer_view_layout_title);

        layoutPicker = new PopupMenu(context, layoutButton);
        layoutPicker.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The item id is the list index. For example, the third item has id 2 and selects
                // get(2).
                currentWidgetView
                    .updateWidgetLayout(currentAvailableWidgetLayouts.get(item.getItemId()));
                // The warning is shown after any pick, and no code in this class hides it again.
                warningPreview.setVisibility(View.VISIBLE);
                return true;
            }
        });

        layoutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutPicker.show();
            }
        });

        // No view is hosted until setWidgetView is called.
        currentWidgetView = null;
        initializeAttribute(context, attrs);
        // SRC_IN replaces the icon's colour with the picker colour and keeps its shape.
        layoutButton.setColorFilter(pickerIconColor, PorterDuff.Mode.SRC_IN);

        warningPreview.setBackgroundColor(warningTextBackgroundColor);
        warningPreview.setTextColor(warningTextColor);
        Drawable[] drawables = warningPreview.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 0 is
        // the left drawable; it is tinted with the warning text colour.
        Drawable previewWarningDrawable = drawables[0];
        previewWarningDrawable.setColorFilter(warningTextColor, PorterDuff.Mode.SRC_IN);

        previewerTitle.setTextColor(titleColor);
        previewerTitle.setText(title);
    }

    private void initializeAttribute(Context context, AttributeSet attrs) {
        // With null attrs, the colours default to opaque white and the title to the default title.
        if (attrs != null) {
            // Zero default style attribute and resource, so values come only from the XML
            // attributes and the theme.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                            R.styleable.WidgetPreviewerView, 0, 0);
            // Opaque white is used when the attribute is absent.
            pickerIconColor =
                typedArray.getColor(R.styleable.WidgetPreviewerView_wl_layout_picker_color, Color.WHITE);
            warningTextColor =
                typedArray.getColor(R.styleable.WidgetPreviewerView_wl_warning_text_color, Color.WHITE);
            warningTextBackgroundColor = typedArray
                .getColor(R.styleable.WidgetPreviewerView_wl_warning_text_background_color, Color.WHITE);
            titleColor =
                typedArray.getColor(R.styleable.WidgetPreviewerView_wl_preview_title_color, Color.WHITE);

            // getString gives null when the attribute is not set, which triggers the default title
            // below.
            title = typedArray.getString(R.styleable.WidgetPreviewerView_wl_preview_title);
            if (title == null) {
                title = context.getString(R.string.WL__WL__WIDGET_PREVIEW);
            }

            // Recycled once every value has been read; the TypedArray must not be used afterwards.
            typedArray.recycle();
        } else {
            pickerIconColor = Color.WHITE;
            warningTextColor = Color.WHITE;
            warningTextBackgroundColor = Color.WHITE;
            titleColor = Color.WHITE;
            title = context.getString(R.string.WL__WL__WIDGET_PREVIEW);
        }
    }

    private void updateLayoutPicker(List<WidgetLayout> availableWidgetLayouts) {
        // Holds the same list object the hosted view returned. WidgetView clears and refills that
        // list on each getAvailableWidgetLayouts call.
        currentAvailableWidgetLayouts = availableWidgetLayouts;

        Menu menu = layoutPicker.getMenu();
        // Clearing drops the previous view's items, so stale ids can't point past the new list.
        menu.clear();
        for (int i = 0, size = currentAvailableWidgetLayouts.size(); i < size; i++){
            int menuItemId = i; // Index of the layout in currentAvailableWidgetLayouts
            int menuItemTitle = currentAvailableWidgetLayouts.get(i).getNameResId();
            // All items share group 0 and order 0, so they appear in insertion order. The title
            // goes in as a string resource id.
            menu.add(0, menuItemId, 0, menuItemTitle);
        }
    }
}
