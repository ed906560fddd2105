/*
 * Produces an AuthManager by fetching a MgtClient, AuthClient and AuthConfiguration and passing
 * them to BaseModuleDefault.createAuthManager. That method also creates a new refresh-token store
 * from the configuration's storage manager. Each get() call therefore yields a distinct
 * AuthManagerImpl with its own SecureRefreshTokenImpl.
 */
package com.dordatix.base;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseModuleDefault_AuthManagerFactory implements Factory {
  public final BaseModuleDefault module;
  public final Provider<MgtClient> mgtClientProvider;
  public final Provider<AuthClient> authClientProvider;
  public final Provider<AuthConfiguration> authConfigurationProvider;

  public BaseModuleDefault_AuthManagerFactory(BaseModuleDefault module,
      Provider<MgtClient> mgtClientProvider,
      Provider<AuthClient> authClientProvider,
      Provider<AuthConfiguration> authConfigurationProvider) {
    this.module = module;
    this.mgtClientProvider = mgtClientProvider;
    this.authClientProvider = authClientProvider;
    this.authConfigurationProvider = authConfigurationProvider;
  }

  @Override
  public Object get() {
    // The bound AuthConfiguration must be a ZalleVexAuthConfiguration, or createAuthManager
    // throws. Note that mgtClient comes first here, while AuthManagerImpl receives authClient
    // first.
    AuthManager result = module.createAuthManager(mgtClientProvider.get(), authClientProvider.get(), authConfigurationProvider.get());
    // Since createAuthManager ends in a constructor call, its result is always a new object. It is
    // passed with a fixed message to the check, and the same reference is returned.
    WidgetUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
