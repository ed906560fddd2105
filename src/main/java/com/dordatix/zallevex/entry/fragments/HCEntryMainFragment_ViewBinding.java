package com.dordatix.zallevex.entry.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatix.zallevex.R;

/**
 * Binds the fragment's views by ID. The required lookups fail when an ID is not found in the
 * layout.
 */
public class HCEntryMainFragment_ViewBinding implements Unbinder {
    public HCEntryMainFragment target;

    public HCEntryMainFragment_ViewBinding(HCEntryMainFragment entryMainFragment, View view) {
        this.target = entryMainFragment;
        entryMainFragment.login = Utils.findRequiredViewAsType(view, R.id.login, "field 'login'", TextView.class);
        entryMainFragment.signup = Utils.findRequiredView(view, R.id.signup, "field 'signup'");
        entryMainFragment.welcomImage = Utils.findRequiredView(view, R.id.welcome_imageview, "field 'welcomImage'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        HCEntryMainFragment entryMainFragment = this.target;
        if (entryMainFragment != null) {
            // The target is cleared first, so a second unbind reaches the throw below instead of
            // clearing again.
            this.target = null;
            entryMainFragment.login = null;
            entryMainFragment.signup = null;
            entryMainFragment.welcomImage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
