package com.dordatix.installer.request.android.block.home.createhome.defaultview;

import android.content.Intent;
import android.net.Uri;

import com.dordatix.installer.request.android.block.home.homename.view.telemetric.TelemetricsParticipateInView;

class DefaultCreateHomeView$1 implements TelemetricsParticipateInView.Listener
{
    public final DefaultCreateHomeView view;

    public DefaultCreateHomeView$1(final DefaultCreateHomeView view)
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
            DefaultCreateHomeController$1 controllerListener = (DefaultCreateHomeController$1) listener;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            controllerListener.controller.startActivity(intent);
        }
    }
}
