package com.dordatix.basekeystore.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DigitsEntryViewTest {

    @Test
    public void fourDigitsCompleteTheEntryOnce() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
        DigitsEntryView view = new DigitsEntryView(context, null);
        final int[] completed = {0};
        view.setListener(() -> completed[0]++);

        view.lockView.addDigit("1");
        view.lockView.addDigit("2");
        view.lockView.addDigit("3");
        assertEquals(0, completed[0]);
        view.lockView.addDigit("4");
        assertEquals(1, completed[0]);
        // The PIN is full: more digits are ignored.
        view.lockView.addDigit("5");
        assertEquals(1, completed[0]);
        assertEquals(4, view.lockView.indicatorDots.filled);
    }
}
