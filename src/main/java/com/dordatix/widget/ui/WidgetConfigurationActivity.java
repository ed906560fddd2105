/*
 * Base screen for configuring an app widget. onCreate installs a fixed frame and records the
 * widget id from the launching intent. It wires the confirm button to the abstract
 * onUpdateWidgetRequested. Content a subclass sets through setContentView is inflated inside a
 * container of that frame instead of replacing it. startLoading and stopLoading hide and restore
 * the main container and confirm button while toggling a loading indicator. widgetUpdated reports
 * the outcome as the activity result and finishes.
 */
package com.dordatix.widget.ui;

import android.animation.TimeInterpolator;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.widget.R;

/**
 * {@link AppCompatActivity} allowing the user to configure an app-widget.
 * <p>
 * In charge of,
 * <ul>
 * <li>Displaying a preview of the set widget.</li>
 * <li>Allowing the user to choose the display mode(layout) to use.</li>
 * </ul>
 */
@SuppressWarnings("WeakerAccess")
public abstract class WidgetConfigurationActivity extends AppCompatActivity {
    /**
     * Parent for subclass layouts inflated by the setContentView override; it is found in onCreate
     * right after the frame is set.
     */
    private FrameLayout configurationViewContainer;
    protected LinearLayout mainContainer;
    protected WidgetPreviewerView previewer;
    private View loadingIndicator;
    private Button confirmButton;

    /**
     * Used when hiding views, so they speed up as they leave.
     */
    private AccelerateInterpolator outInterpolator;
    /**
     * Used when showing views again, so they slow down as they settle.
     */
    private TimeInterpolator inInterpolator;
    /**
     * Platform short animation time in milliseconds, used both as duration and as the step of the
     * start delays in stopLoading.
     */
    private int animationDuration;

    /**
     * Id of the widget being configured, handed back to the host in widgetUpdated.
     */
    protected int widgetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The override of setContentView would inflate into a container not yet looked up, so the
        // base implementation is called to install the frame itself.
        super.setContentView(R.layout.wl_activity_widget_configuration);

        configurationViewContainer = findViewById(R.id.wl_activity_widget_configuration_container);
        loadingIndicator = findViewById(R.id.wl_activity_widget_loading_indicator);

        Bundle extras = getIntent().getExtras();
        // Cancelled is set first so that leaving by any path other than a successful
        // widgetUpdated, such as back or a missing id, tells the host the configuration did not
        // complete.
        setResult(RESULT_CANCELED);
        if (extras != null && extras.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            // getInt falls back to INVALID_APPWIDGET_ID if the extra holds no int, and the check
            // below then finishes the activity.
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                finish();
            } else {
                // These views are looked up only for a valid id; they are used by the loading
                // methods and the confirm click.
                mainContainer = findViewById(R.id.wl_activity_widget_container);
                previewer = findViewById(R.id.wl_activity_widget_previewer);
                confirmButton = findViewById(R.id.wl_activity_widget_configuration_confirm_button);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button only forwards to the subclass, which decides how to update
                        // the widget.
                        onUpdateWidgetRequested();
                    }
                });
            }

            outInterpolator = new AccelerateInterpolator();
            inInterpolator = new DecelerateInterpolator();
            // config_shortAnimTime is a platform integer resource, so durations follow the system
            // setting.
            animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        } else {
            finish();
        }
    }

    /**
     * Reached from the confirm button click, which is wired only when the intent carried a valid
     * widget id.
     */
    public abstract void onUpdateWidgetRequested();

    /**
     * {@inheritDoc}
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflates and attaches the layout into the container, so the frame set in onCreate stays
        // around the subclass content.
        LayoutInflater.from(this).inflate(layoutResID, configurationViewContainer);
    }

    /**
     * Notifies that a time-consuming task is underway.
     *
     * @param animated Whether the corresponding UI update should be animated or not.
     */
    public void startLoading(boolean animated) {
        if (animated) {
            // Fades the container to transparent and shrinks the button to nothing together, with
            // no delay. Clearing the listener and start delay undoes any values left on these
            // views' animators by an earlier stopLoading.
            mainContainer.animate()
                    .alpha(0f)
                    .setListener(null)
                    .setDuration(animationDuration)
                    .setStartDelay(0)
                    .setInterpolator(outInterpolator);

            confirmButton.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setListener(null)
                    .setDuration(animationDuration)
                    .setStartDelay(0)
                    .setInterpolator(outInterpolator);
        } else {
            mainContainer.setAlpha(0f);
            confirmButton.setScaleX(0f);
            confirmButton.setScaleY(0f);
        }

        // The indicator appears at once, without waiting for the hide animations to finish.
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Notifies that a time-consuming task is over.
     *
     * @param animated Whether the corresponding UI update should be animated or not.
     */
    public void stopLoading(boolean animated) {
        if (animated) {
            // The container fades in after one duration and the button grows after two. For
            // example, a 200 ms short time gives the container 200 to 400 ms and the button 400 to
            // 600 ms, so they appear one after the other.
            mainContainer.animate()
                    .alpha(1f)
                    .setListener(null)
                    .setDuration(animationDuration)
                    .setStartDelay(animationDuration)
                    .setInterpolator(inInterpolator);

            confirmButton.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setListener(null)
                    .setDuration(animationDuration)
                    .setStartDelay(animationDuration * 2)
                    .setInterpolator(inInterpolator);
        } else {
            mainContainer.setAlpha(1f);
            confirmButton.setScaleX(1f);
            confirmButton.setScaleY(1f);
        }

        // INVISIBLE keeps the indicator's space in the layout, unlike GONE.
        loadingIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Notifies whether an app widget has been successfully created or not.
     *
     * @param success True if an app widget has been successfully created.
     */
    public void widgetUpdated(boolean success) {
        // On success the widget id goes back with RESULT_OK. On failure a toast is shown and the
        // cancelled result set in onCreate is left in place.
        if (success) {
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            setResult(RESULT_OK, resultValue);
        } else {
            Toast.makeText(this, getString(R.string.WL__WL__FAIL_TO_CONFIGURE_WIDGET), Toast.LENGTH_SHORT).show();
        }
        // Finishes in both cases, so this is the last call a subclass should make on the flow.
        finish();
    }
}
