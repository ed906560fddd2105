package listeners;

import android.view.View;

/**
 * Click on one of the buttons of an InstallerMultipleChoiceInstructionView: index 0 to 2 for the
 * choice buttons, 3 for the link button. The view's Listener declares no callback, so the click
 * has nothing to report to.
 */
public final class ChoiceButtonClickListener implements View.OnClickListener {
    public final View view;
    public final int index;

    public ChoiceButtonClickListener(View view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View clicked) {
    }
}
