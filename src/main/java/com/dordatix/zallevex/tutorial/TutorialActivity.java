/*
 * Hosts the tutorial pager, registers itself as the pager view's listener, and makes the back
 * button step back through the pages.
 */
package com.dordatix.zallevex.tutorial;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dordatix.zallevex.R;

public class TutorialActivity extends Hilt_TutorialActivity implements TutorialsView.Listener {

    public TutorialsView tutorialsView;

    @Override
    public final void onBackPressed() {
        int position = tutorialsView.currentPosition;
        // On the first page, back leaves the activity as usual; otherwise it animates one page
        // back, e.g. position 3 moves to position 2.
        if (position == 0) {
            super.onBackPressed();
        } else {
            // go back to the previous tutorial page
            ViewPager viewPager = tutorialsView.viewPager;
            viewPager.setCurrentItem(position - 1, true);
        }
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Must be set here, because onBackPressed reads tutorialsView and would fail if it were
        // still null.
        tutorialsView = findViewById(R.id.activity_tutorial_tutorials_view);
        tutorialsView.setListener(this);
    }
}
