/*
 * A one-cell widget view that shows an error message. When it is rendered as RemoteViews for the
 * home screen, a tap on that message opens HCDashActivity. The message is kept in a field for two
 * uses: onLayoutUpdated reapplies it after finding the label, and toRemoteViews writes it into the
 * remote copy.
 */
package com.dordatix.zallevex.widget.singledata;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dordatix.zallevex.HCDashActivity;
import com.dordatix.zallevex.R;
import com.dordatix.widget.ui.WidgetLayout;
import com.dordatix.widget.ui.WidgetLayoutFactory;
import com.dordatix.widget.ui.WidgetView;

import java.util.Collections;
import java.util.List;

public class ErrorWidgetView extends WidgetView {

    /**
     * This is a fixed request code for the tap PendingIntent. Because of FLAG_UPDATE_CURRENT,
     * every error widget reuses one PendingIntent instead of getting its own.
     */
    private static final int REQUEST_CODE = 12884;
    
    /**
     * A single 1x1 layout is offered, and getDefaultLayout returns it.
     */
    private static final List<WidgetLayout> AVAILABLE_LAYOUT = Collections.singletonList(
            WidgetLayoutFactory.build1x1Layout(R.layout.widget_error_view));

    private String error;
    private TextView errorLabel;

    public ErrorWidgetView(Context context) {
        super(context);
    }

    public ErrorWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WidgetLayout getDefaultLayout() {
        return AVAILABLE_LAYOUT.get(0);
    }

    @Override
    public void onLayoutUpdated() {
        errorLabel = (TextView) findViewById(R.id.widget_error_view_label);

        // This reapplies a message set earlier; a null message leaves the label's text from the
        // layout.
        if (error != null) {
            errorLabel.setText(error);
        }
    }

    public void setError(String error) {
        this.error = error;
        errorLabel.setText(error);
    }

    @Override
    public RemoteViews toRemoteViews(int size) {
        final RemoteViews remoteViews = super.toRemoteViews(size);
        // RemoteViews is a separate description of the views, so the text is set on it by id
        // rather than through errorLabel.
        remoteViews.setTextViewText(R.id.widget_error_view_label, error);

        final Context context = getContext();
        final Intent intent = new Intent(context, HCDashActivity.class);
        final PendingIntent pendingIntent = PendingIntent.getActivity(context,
                REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.widget_error_view_label, pendingIntent);

        return remoteViews;
    }
}
