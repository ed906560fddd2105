package com.dordatix.libraries.base_gui.widgets;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the legacy fragments: a name (used as its log tag) and the root view its subclass
 * inflates in onCreateView.
 */
public abstract class DordatixGenericFragment extends Fragment {
    public final String fragmentName;
    public View rootView;

    public DordatixGenericFragment(String fragmentName) {
        this.fragmentName = fragmentName;
    }
}
