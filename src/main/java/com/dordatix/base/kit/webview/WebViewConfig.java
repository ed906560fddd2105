/*
 * Parcelable settings for the web view screen: the URL and title to show, custom JavaScript
 * callbacks, blocked domains and flags for back, home, navigation and action bar behaviour.
 * Configs are made through Builder, which checks URL and title, or rebuilt from a Parcel when
 * passed in an Intent; only the Parcel path can set nativeBack, hideActionBar or sendBackEvent to
 * true. writeToParcel and the Parcel constructor must keep the same field order, and equals and
 * hashCode cover the same nine fields.
 */
package com.dordatix.base.kit.webview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * This class helps defining what will happen in the webviews displayed by {@link WebviewActivity}.
 */
public class WebViewConfig implements Parcelable {

  public final String url;

  public final String title;

  public final ArrayList<WebviewCustomCallback> customCallbacks;
  public final ArrayList<String> jsBlackListedDomains;
  public final boolean nativeBack;
  public final boolean homeGoesBack;
  public final boolean navigationEnabled;
  public final boolean hideActionBar;
  public final boolean sendBackEvent;

  public WebViewConfig(String url, String title,
          ArrayList<WebviewCustomCallback> customCallbacks,
          ArrayList<String> jsBlackListedDomains,
          boolean backGoesHome, boolean navigationEnabled) {
    this.url = url;
    this.title = title;

    // A null callback list becomes an empty one, but a null domain list is kept as null.
    this.customCallbacks = (customCallbacks != null) ? customCallbacks : new ArrayList<>();
    this.jsBlackListedDomains = jsBlackListedDomains;
    this.nativeBack = false;
    // The backGoesHome argument is stored as homeGoesBack, which WebviewActivity reads to make the
    // home button act like the back key.
    this.homeGoesBack = backGoesHome;
    this.navigationEnabled = navigationEnabled;
    this.hideActionBar = false;
    this.sendBackEvent = false;
  }

  /**
   * Always throws a NullPointerException.
   */
  public WebViewConfig() {
    throw null;
  }

  /**
   * Builder to create webview configs
   */
  public static final class Builder {

    public final String url;
    public final String title;
    /**
     * build hands these same list instances to the config, so adding to them after build also
     * changes the built config.
     */
    public final ArrayList<WebviewCustomCallback> customCallbacks;
    public final ArrayList<String> jsBlackListedDomains;
    public boolean homeGoesBack;
    public final boolean navigationEnabled;

    public Builder(String url, String title) {
      this.url = url;
      this.title = title;
      this.customCallbacks = new ArrayList<>();
      this.jsBlackListedDomains = new ArrayList<>();
      this.homeGoesBack = false;
      this.navigationEnabled = true;
    }

    /**
     * Throws IllegalArgumentException when url or title is null; the other fields are passed on
     * without checks.
     */
    public final WebViewConfig build() {
      if (url == null) {
        throw new IllegalArgumentException("Url to load can't be null.");
      }
      if (title == null) {
        throw new IllegalArgumentException("Title for the webview activity can't be null.");
      }

      return new WebViewConfig(url, title, customCallbacks, jsBlackListedDomains, homeGoesBack,
              navigationEnabled);
    }
  }

  /**
   * Reads in exactly the order writeToParcel writes, and each boolean travels as one byte, 1 for
   * true and 0 for false.
   */
  public WebViewConfig(final Parcel in) {
    url = in.readString();
    title = in.readString();
    customCallbacks = new ArrayList<>();
    // Items are unmarshalled with WebviewCustomCallback's class loader, so they come back as that
    // type.
    in.readList(customCallbacks, WebviewCustomCallback.class.getClassLoader());
    // A domain list that was written as null comes back as null.
    jsBlackListedDomains = in.createStringArrayList();
    nativeBack = in.readByte() == 1;
    homeGoesBack = in.readByte() == 1;
    navigationEnabled = in.readByte() == 1;
    hideActionBar = in.readByte() == 1;
    sendBackEvent = in.readByte() == 1;
  }

  /**
   * Android's unmarshalling looks up this static CREATOR field to rebuild configs and arrays of
   * them.
   */
  public static final Creator<WebViewConfig> CREATOR = new Creator<WebViewConfig>() {
    @Override
    public WebViewConfig createFromParcel(final Parcel in) {
      return new WebViewConfig(in);
    }

    @Override
    public WebViewConfig[] newArray(final int size) {
      return new WebViewConfig[size];
    }
  };

  @Override
  public final int describeContents() {
    return 0;
  }

  /**
   * Compares the nine fields that writeToParcel writes, null-safely for the object fields; because
   * of the getClass check, a subclass instance never equals a plain config.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final WebViewConfig that = (WebViewConfig) o;
    if (nativeBack != that.nativeBack) {
      return false;
    }
    if (homeGoesBack != that.homeGoesBack) {
      return false;
    }
    if (hideActionBar != that.hideActionBar) {
      return false;
    }
    if (url != null ? !url.equals(that.url) : that.url != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (customCallbacks != null ? !customCallbacks.equals(that.customCallbacks) :
            that.customCallbacks != null) {
      return false;
    }
    if (navigationEnabled != that.navigationEnabled) {
      return false;
    }
    if (sendBackEvent != that.sendBackEvent) {
      return false;
    }
    return jsBlackListedDomains != null ? jsBlackListedDomains.equals(
            that.jsBlackListedDomains) : that.jsBlackListedDomains == null;
  }

  /**
   * Folds the same nine fields as equals using the multiplier 31; for example, a true nativeBack
   * adds 31^4 = 923521, because four more fields are folded in after it.
   */
  @Override
  public final int hashCode() {
    int result = url != null ? url.hashCode() : 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (customCallbacks != null ? customCallbacks.hashCode() : 0);
    result = 31 * result + (jsBlackListedDomains != null ? jsBlackListedDomains.hashCode() : 0);
    result = 31 * result + (nativeBack ? 1 : 0);
    result = 31 * result + (homeGoesBack ? 1 : 0);
    result = 31 * result + (navigationEnabled ? 1 : 0);
    result = 31 * result + (hideActionBar ? 1 : 0);
    result = 31 * result + (sendBackEvent ? 1 : 0);
    return result;
  }

  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    dest.writeString(url);
    dest.writeString(title);
    dest.writeList(customCallbacks);
    dest.writeStringList(jsBlackListedDomains);
    dest.writeByte((byte) (nativeBack ? 1 : 0));
    dest.writeByte((byte) (homeGoesBack ? 1 : 0));
    dest.writeByte((byte) (navigationEnabled ? 1 : 0));
    dest.writeByte((byte) (hideActionBar ? 1 : 0));
    dest.writeByte((byte) (sendBackEvent ? 1 : 0));
  }
}
