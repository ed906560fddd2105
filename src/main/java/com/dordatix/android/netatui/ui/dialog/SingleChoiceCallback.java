package com.dordatix.android.netatui.ui.dialog;

/**
 * Links a single-choice list to the builder that owns its item listener (target) and to the
 * dialog shown (payload), so a row click can call builder.itemListener with that dialog.
 */
public final class SingleChoiceCallback {
    public final Object target;
    public final Object payload;

    public SingleChoiceCallback(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }
}
