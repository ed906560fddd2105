package com.dordatix.base.kit.intent.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dordatix.zallevex.R;

/**
 * The sign screen with both forms, one per tab: tab 0 is sign in, tab 1 is sign up. The tab is
 * the mode of the single-form view, and the interactor is the same for both tabs.
 */
public class MultiTabSignView extends SingleTabSignView {

    public MultiTabSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiTabSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the form on screen with the one of the given tab. Before attach only the tab is
     * stored, and the form is built on attach.
     */
    public void selectTab(int tab) {
        mode = tab;
        if (!isAttachedToWindow()) {
            return;
        }
        FrameLayout frameLayout = findViewById(R.id.standalone_frame);
        frameLayout.removeAllViews();
        if (tab == 0) {
            signInView = configuration.createSignInView(context);
            signInView.setListener(this);
            frameLayout.addView((View) signInView);
        } else if (tab == 1) {
            signUpView = configuration.createSignUpView(context);
            signUpView.setListener(this);
            frameLayout.addView((View) signUpView);
        }
    }
}
