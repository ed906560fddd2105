/*
 * Builds a FileHelper pointing at gdbank.dat in the app's private files directory; the file itself
 * is not created.
 */
package com.dordatix.keystore;

import android.content.Context;

import dagger.internal.Provider;

import java.io.File;

public final class KeyStoreModule_ProvideFileHelperFactory {

  public static FileHelper provideFileHelper(KeyStoreModule module, Context context) {
    FileHelper fileHelper = new FileHelper();
    fileHelper.file = new File(context.getFilesDir(), "gdbank.dat");
    return fileHelper;
  }
}
