/*
 * A settings switch row for taking part in product improvement. initView sets the title, a
 * description cut from a longer string and a link label. It then gives the base switch a
 * CallbackAdapter and the link button a ClickActionListener. The overload setListener(Listener)
 * only stores participateListener; it does not replace the base listener set in initView.
 */
package com.dordatix.installer.request.android.block.home.homename.view.telemetric;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatix.android.netatui.ui.settings.SettingsSwitchView;
import com.dordatix.zallevex.R;

import app.callbacks3.CallbackAdapter;

import app.installer.ClickActionListener;

public class TelemetricsParticipateInView extends SettingsSwitchView {
    public static final int DEFAULT_VALUE;
    public Listener participateListener;

    public TelemetricsParticipateInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TelemetricsParticipateInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    static {
        DEFAULT_VALUE = 0;
    }

    public final void initView(Context context) {
        // Keep only the text placed before the embedded link markup
        String link = getResources().getString(R.string.LIR__CONTRIBUTE_TO_ALGORITHM_IMPROVEMENT).split("<a")[0];
        String linkLabel = context.getString(R.string.LIR__MORE_INFORMATION);
        setTitle(context.getString(R.string.LIR__COM_SETTINGS_HOME_PRODUCT_IMPROVEMENT));
        setDescription(link);
        setLink(linkLabel);
        // The super call targets the base class's listener slot, not this class's
        // setListener(Listener) overload, which would only store participateListener.
        super.setListener(new CallbackAdapter(this, 15));
        linkButton.setOnClickListener(new ClickActionListener(this, 1));
    }

    public void setListener(Listener listener) {
        participateListener = listener;
    }

    public interface Listener {
        void onParticipateChanged(boolean isChecked);

        void onLinkClicked(String url);
    }
}
