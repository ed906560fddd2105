/*
 * Holds one consent entry: its display text, whether it is required or hidden, a style int, and a
 * mutable checked flag that starts false. isChecked treats a hidden consent as checked, so a
 * hidden consent passes any test made through isChecked even though no row shows it. The nested
 * Builder defaults required and hidden to false and style to 0. Its build method creates a Consent
 * from the values set so far.
 */
package com.dordatix.base.kit.intent.sign;

import androidx.annotation.NonNull;

/**
 * Consent model.
 */
public final class Consent {

    public final CharSequence text;

    public final boolean required;

    public final boolean hidden;

    public final int style;

    /**
     * The only mutable field; ConsentView writes it whenever its checkbox toggles.
     */
    public boolean checked;

    public Consent(
        @NonNull final CharSequence text,
        final boolean required,
        final boolean hidden,
        final int style
    ) {
        this.text = text;
        this.required = required;
        this.checked = false;
        this.hidden = hidden;
        this.style = style;
    }

    /**
     * Hidden overrides the flag; for example, hidden=true with checked=false returns true, and
     * hidden=false with checked=false returns false.
     */
    public final boolean isChecked() {
        return hidden || checked;
    }

    /**
     * A required consent must be checked before the sign-up is sent.
     */
    public final boolean isRequired() {
        return required;
    }

    /**
     * Consent builder class.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static final class Builder {

        public final CharSequence text;

        public boolean required;

        public boolean hidden;

        public int style;

        /**
         * The Builder setters each return this so they can be chained before build.
         */
        public Builder(@NonNull final CharSequence text) {
            this.text = text;
            this.required = false;
            this.hidden = false;
            this.style = 0;
        }

        public final Builder required(final boolean required) {
            this.required = required;
            return this;
        }

        public final Builder hidden(final boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        /**
         * The style of the consent's checkbox row, kept as the consent's style.
         */
        public final Builder checkboxStyle(final int style) {
            this.style = style;
            return this;
        }

        /**
         * Creates the Consent.
         */
        public final Consent build() {
            // Every Consent built this way starts unchecked, whatever the Builder holds.
            return new Consent(text, required, hidden, style);
        }
    }
}
