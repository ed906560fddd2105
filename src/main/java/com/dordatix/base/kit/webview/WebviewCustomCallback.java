/*
 * Carries a JavaScript callback name, its JSON argument string and an exit flag between components
 * as a Parcelable, with value equality over all three fields.
 */
package com.dordatix.base.kit.webview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Parcelable custom callback sent through {@link WebviewJsCallbackReceiver}.
 *
 * @see WebviewJsCallbackReceiver
 */
public class WebviewCustomCallback implements Parcelable {
    /** The JavaScript callback name to execute. */
    public String jsCallback;

    /** Set to <code>true</code> if the WebView should exit after executing the callback code. */
    public boolean shouldExit;

    /** Stringify JSON object to be use in the Js callback */
    public String jsonObject;

    public WebviewCustomCallback(String jsCallback, String jsonObject, boolean shouldExit) {
        this.jsCallback = jsCallback;
        this.shouldExit = shouldExit;
        this.jsonObject = jsonObject;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WebviewCustomCallback callback = (WebviewCustomCallback) o;
        // jsonObject is compared through Objects.equals, so two null JSON strings count as equal.
        return shouldExit == callback.shouldExit && jsCallback.equals(callback.jsCallback)
                && Objects.equals(jsonObject, callback.jsonObject);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal callbacks get equal hash
        // codes.
        return Objects.hash(jsCallback, shouldExit, jsonObject);
    }

    @Override
    public final String toString() {
        return "WebviewCustomCallback{"
                + "jsCallback='"
                + jsCallback
                + '\''
                + ", shouldExit="
                + shouldExit
                + ", jsonObject='"
                + jsonObject
                + '\''
                + '}';
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.jsCallback);
        // The flag goes out as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        parcel.writeByte((byte) (this.shouldExit ? 1 : 0));
        parcel.writeString(this.jsonObject);
    }


    /**
     * Rebuilds callbacks from a parcel; the reads must keep the write order of writeToParcel
     * (name, flag, JSON) or the fields come back shifted.
     */
    public static final Creator<WebviewCustomCallback> CREATOR = new Creator<WebviewCustomCallback>() {

        @Override
        public WebviewCustomCallback createFromParcel(Parcel parcel) {
            WebviewCustomCallback webviewCustomCallback = new WebviewCustomCallback();
            webviewCustomCallback.jsCallback = parcel.readString();
            webviewCustomCallback.shouldExit = parcel.readByte() != 0;
            webviewCustomCallback.jsonObject = parcel.readString();
            return webviewCustomCallback;
        }

        @Override
        public WebviewCustomCallback[] newArray(int i) {
            return new WebviewCustomCallback[i];
        }
    };

    /**
     * Used by CREATOR to start from an empty object; fields stay null and false until set.
     */
    public WebviewCustomCallback() {
    }
}
