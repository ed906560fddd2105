/*
 * Holds the mutable base URI that account request paths are appended to.
 */
package com.dordatix.base.accountapi.impl;

import android.net.Uri;

public class AccountUrlBuilderImpl {
    public Uri uri;
}
