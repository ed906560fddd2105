package com.dordatix.zallevex.warning;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dordatix.zallevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Overheating warning after an install: the dialog shows the warning and its OK button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OverHeatingWarningDialogTest {

    @Test
    public void okClosesTheWarning() {
        final FragmentActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        final OverHeatingWarningDialog dialogFragment = new OverHeatingWarningDialog();
        dialogFragment.show(activity.getSupportFragmentManager(), "OverHeatingWarningDialog");
        activity.getSupportFragmentManager().executePendingTransactions();

        final Dialog dialog = dialogFragment.getDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.over_heating_warning_ok).performClick();
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().executePendingTransactions();

        assertFalse(dialog.isShowing());
    }

    /** Host with an AppCompat theme, which the AlertDialog of the warning needs. */
    public static class TestActivity extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }
}
