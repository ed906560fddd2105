/*
 * Base fragment for install screens, which makes the fragment lifecycle's view creation inflate
 * the subclass's layout and bind its views with ButterKnife.
 */
package com.dordatix.libraries.module_install.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericFragment;
import com.dordatix.library.utils.log.Log;

/**
 * onCreateView is final: subclasses supply the layout through getLayoutId, and the root view is
 * inflated and bound here.
 */
abstract public class NAInstallFragmentGenericBase<InModel, OutModel> extends DordatixGenericFragment {
    static public class Type {
    }

    public final Type type = new Type();

    public NAInstallFragmentGenericBase() {
        // The parent fragment receives the logger returned by Log.getLogger.
        super(Log.getLogger());
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the returned
        // view is attached by the fragment system.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding has to follow inflation so that annotated fields can find their views inside
        // rootView.
        ButterKnife.bind(this, rootView);

        getArguments();
        return rootView;
    }

    /**
     * This must return a valid layout resource id, because onCreateView inflates it directly.
     */
    public abstract int getLayoutId();

}
