/*
 * Holds the mutable base Uri to which KeyStoreApiImpl appends endpoint names on each request; it
 * must be set before any request is made.
 */
package com.dordatix.basekeystore.api;

import android.net.Uri;

public class KeyStoreUrlBuilder
{
    public Uri uri;

    public KeyStoreUrlBuilder() {}
}
