/*
 * Holds one consent entry shown at sign-up: its text, whether it is required, hidden or checked,
 * and an int kind value. A Builder assembles it with every flag off and kind 0 unless set, and
 * checked stays mutable so the consent row can update it as the user flips its switch.
 */
package com.dordatix.sign;

import androidx.annotation.NonNull;

public final class Consent {
    public final CharSequence text;
    public final boolean required;
    public final boolean hidden;
    public final int textAppearance;
    /**
     * Only field left non-final, since ConsentView writes the switch state into it after
     * construction.
     */
    public boolean checked;

    public boolean isChecked() {
        // A hidden consent always counts as checked, whatever its checked field holds.
        return hidden || checked;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * The kind of consent as a bit (3 terms, 4 marketing, 8 data sharing or analytics), matched
     * against a mask when the consents are sent.
     */
    public int getContentAppearance() {
        return textAppearance;
    }

    @SuppressWarnings("unused")
    public static final class Builder {
        public final CharSequence text;
        public boolean required = false;
        public boolean checked = false;
        public boolean hidden = false;
        public int textAppearance = 0;

        public Builder(@NonNull final CharSequence text) {
            this.text = text;
        }

        public Builder setRequired(boolean required) {
            this.required = required;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder setHidden(boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        public Builder setContentAppearance(int contentAppearance) {
            this.textAppearance = contentAppearance;
            return this;
        }

        public Consent build() {
            // Arguments follow the constructor's order, where checked comes before hidden, unlike
            // the field order.
            return new Consent(text, required, checked, hidden, textAppearance);
        }
    }

    public Consent(CharSequence text, boolean required, boolean checked, boolean hidden, int textAppearance) {
        this.text = text;
        this.required = required;
        this.checked = checked;
        this.hidden = hidden;
        this.textAppearance = textAppearance;
    }

}
