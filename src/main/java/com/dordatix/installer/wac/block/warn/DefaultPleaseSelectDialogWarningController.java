/*
 * Shows an instruction screen with a title, a plain-text subtitle, a "got it" button and a looping
 * Lottie animation in its top container. The block hands in a PleaseSelectDialogListener through
 * setDialogListener. Button clicks reach that listener's onDone through NextClickListener, and
 * isVisible reaches its onDismiss. The animation plays while the view is attached and is cancelled
 * when the view is destroyed.
 */
package com.dordatix.installer.wac.block.warn;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;

/**
 * This class use to display the WAC scan instructions with an explanation animation.
 */
public class DefaultPleaseSelectDialogWarningController
        extends BlockController
        implements PleaseSelectDialogWarningContract.View {

    /**
     * Stays null until setDialogListener runs, and while it is null, button clicks and isVisible
     * forward nothing.
     */
    public PleaseSelectDialogListener dialogListener;

    /**
     * Kept so the attach and destroy callbacks can restart or cancel the animation built in
     * createView.
     */
    public LottieAnimationView animationView;
    public InstallerInstructionView instructionView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The view is built in code with null attributes rather than inflated, so the inflater
        // argument goes unused.
        instructionView = new InstallerInstructionView(container.getContext(), null);
        instructionView.setListener(new NextClickListener(this));
        instructionView.setButton(container.getContext().getString(R.string.LIA__GOT_IT));
        instructionView.setTitle(container.getContext().getString(R.string.LIA__COM_INSTALLER_SCAN_WAC_TITLE));
        // toString() keeps the text and drops every style span, so the subtitle shows as plain text.
        instructionView.setSubTitle(Html.fromHtml(container.getContext().getString((R.string.LIA__COM_INSTALLER_SCAN_WAC_DETAILS)), Html.FROM_HTML_MODE_LEGACY).toString());
        // The animation fills the instruction view's top container, above the title and button.
        animationView = createAnimationView(container);
        instructionView.getTopContainer().addView(animationView);

        return instructionView;
    }

    /**
     * Returns an animation view that fills its parent, loops forever and is already playing, so
     * the caller only has to add it to a layout.
     */
    public static LottieAnimationView createAnimationView(ViewGroup container) {
        LottieAnimationView animationView = new LottieAnimationView(container.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        animationView.setLayoutParams(params);
        animationView.setAnimation("lottie/wac_explain_dialog_anim.json");
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();

        return animationView;
    }

    @Override
    public void onAttach(View view) {
        super.onAttach(view);

        // The field is null if onAttach runs before createView, so the replay is skipped in that
        // case.
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    @Override
    public void onDestroyView(View view) {
        // Lets the controller release its view before the animation is stopped.
        super.onDestroyView(view);

        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }

    @Override
    public boolean isVisible() {
        // Returns true only when a listener is set, after passing onDismiss to it; with no
        // listener it returns false and nothing is called.
        if (dialogListener != null) {
            dialogListener.onDismiss();
            return true;
        }
        return false;
    }

    @Override
    public void setDialogListener(PleaseSelectDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public String getTitle() {
        // getActivity is null when the controller has no activity, and the title is then null.
        Context context = getActivity();
        //noinspection ConstantConditions
        return context == null ? null : context.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
    }

    /**
     * Sends clicks on the button from the instruction view to the controller's current dialogListener.
     */
    private static class NextClickListener implements InstallerInstructionView.Listener {
        public final DefaultPleaseSelectDialogWarningController controller;

        public NextClickListener(DefaultPleaseSelectDialogWarningController controller) {
            this.controller = controller;
        }

        @Override
        public void onNextClick() {
            // Clicks made before a listener is set are dropped.
            if (controller.dialogListener != null) {
                controller.dialogListener.onDone();
            }
        }
    }
}
