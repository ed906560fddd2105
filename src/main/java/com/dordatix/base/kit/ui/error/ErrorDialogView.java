/*
 * Vertical error-dialog layout that inflates its content into itself. It sets up a list of errors
 * backed by an ErrorAdapter, with divider and padding decorations, and attaches one click listener
 * to the retry and close buttons. retryButton, closeButton and adapter are stored in public
 * fields; the other looked-up views stay in locals of the constructor.
 */
package com.dordatix.base.kit.ui.error;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.base.kit.ui.R;
import com.dordatix.base.kit.ui.utils.PaddingItemDecoration;

import java.text.NumberFormat;
import java.util.Locale;

public class ErrorDialogView extends LinearLayout {

    public View retryButton;
    public View closeButton;
    public ErrorAdapter adapter;

    public ErrorDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        LayoutInflater.from(context).inflate(R.layout.kui_dialog_error, this);

        // Forces vertical stacking whatever orientation the XML attributes set, since this call
        // runs after super and the inflate.
        setOrientation(VERTICAL);

        // Vertical and not reversed; the divider decoration below takes its direction from this
        // same manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        RecyclerView list = findViewById(R.id.dialog_error_list);
        ImageView icon = findViewById(R.id.dialog_error_icon);
        TextView titleView = findViewById(R.id.dialog_error_title);
        TextView subtitleView = findViewById(R.id.dialog_error_subtitle);
        View topDivider = findViewById(R.id.dialog_error_top_divider);
        View buttonsLayout = findViewById(R.id.dialog_error_buttons);
        retryButton = findViewById(R.id.dialog_error_retry);
        closeButton = findViewById(R.id.dialog_error_close);
        adapter = new ErrorAdapter();

        list.setAdapter(adapter);
        list.setLayoutManager(linearLayoutManager);
        list.addItemDecoration(new DividerItemDecoration(context, linearLayoutManager.getOrientation()));
        // Padding comes from the dialog content padding dimension, converted to a whole pixel
        // count by getDimensionPixelOffset.
        list.addItemDecoration(new PaddingItemDecoration(context.getResources()
                .getDimensionPixelOffset(R.dimen.kui_dialog_content_padding)));
        // Shared by both buttons, which it tells apart by comparing the clicked view against the
        // stored fields.
        View.OnClickListener onClick = v -> {
            if (v == retryButton) {

            } else if (v == closeButton) {

            }
        };

        adapter.actionListener = action -> {

        };

        retryButton.setOnClickListener(onClick);
        closeButton.setOnClickListener(onClick);
    }
}
