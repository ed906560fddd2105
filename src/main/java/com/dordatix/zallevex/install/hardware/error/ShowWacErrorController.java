/*
 * Error controller for the WAC step that keeps the default controller's view and only restyles its
 * button as a call-to-action.
 */
package com.dordatix.zallevex.install.hardware.error;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.utils.LookAndFeelUtils;
import com.dordatix.installer.wac.block.error.DefaultShowWacErrorController;

public class ShowWacErrorController extends DefaultShowWacErrorController {

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);
        // The button is looked up in the view built by super.createView, so that layout must
        // contain this id.
        Button button = view.findViewById(R.id.view_wac_error_button);
        LookAndFeelUtils.customizeCtaButton(container.getContext(), button);

        return view;
    }
}
