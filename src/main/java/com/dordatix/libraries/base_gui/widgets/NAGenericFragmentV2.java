/*
 * Adds nothing to NAGFragment beyond passing the fragment name up.
 */
package com.dordatix.libraries.base_gui.widgets;

public abstract class NAGenericFragmentV2 extends NAGFragment {


    public NAGenericFragmentV2(String fragmentName) {
        super(fragmentName);
    }
}
