package com.dordatix.installer.request.android.block.home.createhome.defaultview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.zallevex.R;
import com.dordatix.installer.request.android.block.home.homename.view.telemetric.TelemetricsParticipateInView;

/**
 * Form for naming the new home, with an optional telemetry opt-in row. The confirm button
 * dispatches the rename through CreateHomeClickListener.
 */
public class DefaultCreateHomeView extends FrameLayout
{
    public interface Listener
    {
    }

    public final HomeKitNameTextInputView nameInput;
    public final LoadingButton confirmButton;

    public final TelemetricsParticipateInView telemetryRow;
    public final View telemetryDivider;
    public final View telemetryDivider2;

    /**
     * Must be a CreateHomeViewListener: both the click listener and the link handler cast
     * it to that type.
     */
    public Listener listener;
    /**
     * Last choice reported by the telemetry row, false until the row reports one. It is sent only
     * while the row is visible.
     */
    public boolean telemetryAgreed;

    public DefaultCreateHomeView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DefaultCreateHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.lir_block_create_home, this, true);
        nameInput = findViewById(R.id.create_home_field);
        confirmButton = findViewById(R.id.create_home_confirm);
        telemetryDivider = findViewById(R.id.telemetry_divider);
        telemetryDivider2 = findViewById(R.id.telemetry_divider_2);
        telemetryRow = findViewById(R.id.telemetry_settings_row);
        // Keeps telemetryAgreed in step with the row and routes link clicks to the listener.
        telemetryRow.setListener(new TelemetryRowListener(this));

        confirmButton.setOnClickListener(new CreateHomeClickListener(this));
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    private static class TelemetryRowListener implements TelemetricsParticipateInView.Listener
    {
        public final DefaultCreateHomeView view;

        public TelemetryRowListener(final DefaultCreateHomeView view)
        {
            this.view = view;
        }

        @Override
        public final void onParticipateChanged(boolean participate)
        {
            // Only stored here; CreateHomeClickListener reads it when confirm is pressed.
            this.view.telemetryAgreed = participate;
        }

        @Override
        public final void onLinkClicked(String url)
        {
            DefaultCreateHomeView.Listener listener = this.view.listener;
            // Links open only while a listener is set. The URL goes to an ACTION_VIEW intent started
            // as a new task.
            if (listener != null)
            {
                CreateHomeViewListener controllerListener = (CreateHomeViewListener) listener;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                controllerListener.controller.startActivity(intent);
            }
        }
    }
}
