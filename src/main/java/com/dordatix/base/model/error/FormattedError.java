package com.dordatix.base.model.error;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An error as the app shows it: an icon, a title, a message or description, an optional
 * illustration for the full-screen view, and the actions offered. Built with Builder.
 */
public final class FormattedError implements Parcelable {
    public final int icon;
    public final int iconResId;
    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence description;
    /** A drawable for the full-screen view, 0 for none. */
    public final int illustration;
    /** The text alignment of the full-screen view (a View.TEXT_ALIGNMENT_* value), 0 for the default. */
    public final int alignment;
    public final List<FormattedErrorAction> actions;

    FormattedError(Builder builder) {
        this.icon = builder.icon;
        this.iconResId = builder.icon;
        this.title = builder.title;
        // The message and the description are the same text under two names; whichever is set
        // serves for both.
        this.message = builder.message != null ? builder.message : builder.description;
        this.description = builder.description != null ? builder.description : builder.message;
        this.illustration = builder.illustration;
        this.alignment = builder.alignment;
        this.actions = new ArrayList<>(builder.actions);
    }

    FormattedError(Parcel parcel) {
        this.icon = parcel.readInt();
        this.iconResId = this.icon;
        this.title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.illustration = parcel.readInt();
        this.alignment = parcel.readInt();
        this.actions = new ArrayList<>();
        Parcelable[] parcelables = parcel.readParcelableArray(FormattedErrorAction.class.getClassLoader());
        if (parcelables != null) {
            for (Parcelable p : parcelables) {
                actions.add((FormattedErrorAction) p);
            }
        }
    }

    public static final Creator<FormattedError> CREATOR = new Creator<FormattedError>() {
        @Override
        public FormattedError createFromParcel(Parcel parcel) {
            return new FormattedError(parcel);
        }

        @Override
        public FormattedError[] newArray(int size) {
            return new FormattedError[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(icon);
        TextUtils.writeToParcel(title, parcel, flags);
        TextUtils.writeToParcel(message, parcel, flags);
        TextUtils.writeToParcel(description, parcel, flags);
        parcel.writeInt(illustration);
        parcel.writeInt(alignment);
        parcel.writeParcelableArray(actions.toArray(new FormattedErrorAction[0]), flags);
    }

    public static final class Builder {
        public final int icon;
        public CharSequence title;
        public CharSequence message;
        public CharSequence description;
        public int illustration;
        public int alignment;
        public final List<FormattedErrorAction> actions = new ArrayList<>();

        public Builder(int icon, CharSequence title) {
            this.icon = icon;
            this.title = title;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setIllustration(int illustration) {
            this.illustration = illustration;
            return this;
        }

        public Builder setAlignment(int alignment) {
            this.alignment = alignment;
            return this;
        }

        public Builder addAction(FormattedErrorAction action) {
            actions.add(action);
            return this;
        }

        public FormattedError build() {
            return new FormattedError(this);
        }
    }
}
