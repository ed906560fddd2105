package com.dordatix.android.netatui.ui.installer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.zallevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The installer's choice buttons ignore taps while one of them loads.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallerMultipleChoiceInstructionViewTest {

    @Test
    public void otherChoicesIgnoreTapsWhileOneLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InstallerMultipleChoiceInstructionView view = new InstallerMultipleChoiceInstructionView(
                new ContextThemeWrapper(activity, R.style.AppTheme), null);
        activity.setContentView(view);
        List<View> tapped = new ArrayList<>();
        view.getSecondButton().setOnClickListener(tapped::add);

        view.setFirstButtonState(LoadingButton.State.LOADING);
        View inner = view.getSecondButton().getChildAt(3);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            inner.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tapped.isEmpty());
    }
}
