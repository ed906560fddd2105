/*
 * Butter Knife binding for HCEntryMainFragment: the constructor fills its login, signup and
 * welcome-image fields from the given view, and unbind clears them again.
 */
package com.dordatix.zallevex.entry.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.zallevex.R;

public class HCEntryMainFragment_ViewBinding implements Unbinder {
    public HCEntryMainFragment target;

    public HCEntryMainFragment_ViewBinding(HCEntryMainFragment entryMainFragment, View view) {
        this.target = entryMainFragment;
        // Each lookup is required, so a missing id throws instead of leaving the field null.
        entryMainFragment.loginButton = Utils.findRequiredViewAsType(view, R.id.login, "field 'login'", TextView.class);
        entryMainFragment.signupButton = Utils.findRequiredView(view, R.id.signup, "field 'signup'");
        entryMainFragment.welcomeImage = Utils.findRequiredView(view, R.id.welcome_imageview, "field 'welcomImage'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        HCEntryMainFragment entryMainFragment = this.target;
        if (entryMainFragment != null) {
            this.target = null;
            entryMainFragment.loginButton = null;
            entryMainFragment.signupButton = null;
            entryMainFragment.welcomeImage = null;
            return;
        }
        // Reached on a second unbind, after the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
