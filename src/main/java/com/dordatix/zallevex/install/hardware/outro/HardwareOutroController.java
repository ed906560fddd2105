package com.dordatix.zallevex.install.hardware.outro;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;
import com.dordatix.zallevex.R;

/**
 * The Controller related to {@link HardwareOutroContract.View}: the installed message and a button
 * that ends the install.
 */
public class HardwareOutroController extends BlockController implements HardwareOutroContract.View {

    public HardwareOutro outro;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        Context context = container.getContext();
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);

        TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setText(Html.fromHtml(context.getString(R.string.__INSTALLER_CONNECTED_LAST_STEP)));
        view.addView(message);

        Button doneButton = new Button(context);
        doneButton.setText(R.string.__OK);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the block is set do nothing.
                HardwareOutro block = outro;
                if (block != null) {
                    outro = null;
                    block.done();
                }
            }
        });
        view.addView(doneButton);
        return view;
    }

    @Override
    public final void setOutro(HardwareOutro outro) {
        this.outro = outro;
    }

    @Override
    public final boolean isVisible() {
        return isAttached();
    }

    @Override
    public final String getTitle() {
        Context context = getActivity();
        if (context == null) {
            Logger.warn("Activity is null.");
            return null;
        }
        return context.getString(R.string.__INSTALLER_WIFI_CONFIGURED_TITLE);
    }
}
