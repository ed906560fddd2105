/*
 * Accessibility action that, when performed, moves a side sheet to the state chosen at
 * construction; the view and command arguments are ignored.
 */
package sidesheet.accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAccessibilityCommand implements AccessibilityViewCommand {
    public final SideSheetBehavior behavior;
    /**
     * One of SideSheetBehavior's state constants, applied as given.
     */
    public final int state;

    public SideSheetAccessibilityCommand(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        this.behavior.setState(this.state);
        // Reports the action as handled no matter what setState did.
        return true;
    }
}
