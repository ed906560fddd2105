/*
 * Supplies a StorageManager by fetching a Context and calling
 * BaseModuleDefault.createStorageManager, which builds a new StorageManagerImpl from it on every
 * get() call.
 */
package com.dordatix.base;

import android.content.Context;

import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseModuleDefault_StorageManagerFactory implements Factory {
  public final BaseModuleDefault module;
  public final Provider<Context> contextProvider;

  public BaseModuleDefault_StorageManagerFactory(BaseModuleDefault module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Nothing here ties the result to one instance, so each call yields a separate
    // StorageManagerImpl, even when the Context is the same.
    StorageManager result = module.createStorageManager(contextProvider.get());
    WidgetUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
