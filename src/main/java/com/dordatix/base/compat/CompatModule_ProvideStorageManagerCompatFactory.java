/*
 * Supplies a StorageManagerCompat by fetching a StorageManager from its provider and passing it to
 * CompatModule.createStorageManagerCompat.
 */
package com.dordatix.base.compat;

import com.dordatix.base.compat.storage.StorageManagerCompat;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompatModule_ProvideStorageManagerCompatFactory implements Factory {
  public final CompatModule module;
  public final Provider<StorageManager> storageManagerProvider;

  public CompatModule_ProvideStorageManagerCompatFactory(CompatModule module,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public Object get() {
    // Each get() builds a fresh compat object. Whether these objects share one StorageManager
    // depends only on what storageManagerProvider returns.
    StorageManagerCompat result = module.createStorageManagerCompat(storageManagerProvider.get());
    WidgetUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
