package com.dordatix.base.model.error;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A choice offered with an error, shown as a button labelled text (title is the same label).
 * A dismiss action closes the error; hidden actions are kept but not drawn. level orders the
 * actions (3 first, then 2, then 1) and style picks the button look (1 filled, 2 secondary,
 * 3 link). Subclasses write their own fields after these in writeToParcel and read them back in
 * the same order.
 */
public abstract class FormattedErrorAction implements Parcelable {
    public final CharSequence text;
    public final CharSequence title;
    public final boolean isDismissAction;
    public int level = 2;
    public int style = 1;
    public boolean isHidden;

    public FormattedErrorAction(CharSequence text, boolean isDismissAction) {
        this.text = text;
        this.title = text;
        this.isDismissAction = isDismissAction;
    }

    public FormattedErrorAction(Parcel parcel) {
        this.text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.title = this.text;
        this.isDismissAction = parcel.readInt() != 0;
        this.level = parcel.readInt();
        this.style = parcel.readInt();
        this.isHidden = parcel.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        TextUtils.writeToParcel(text, parcel, flags);
        parcel.writeInt(isDismissAction ? 1 : 0);
        parcel.writeInt(level);
        parcel.writeInt(style);
        parcel.writeInt(isHidden ? 1 : 0);
    }
}
