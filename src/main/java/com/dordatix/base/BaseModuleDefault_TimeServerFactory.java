/*
 * Supplies a TimeServer with no dependencies: every get() call asks
 * BaseModuleDefault.createTimeServer for a new TimeServerImpl, passes it through
 * WidgetUtils.checkNotNull, and returns it.
 */
package com.dordatix.base;

import com.dordatix.base.tools.TimeServer;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class BaseModuleDefault_TimeServerFactory implements Factory {
  public final BaseModuleDefault module;

  public BaseModuleDefault_TimeServerFactory(BaseModuleDefault module) {
    this.module = module;
  }

  @Override
  public Object get() {
    TimeServer result = module.createTimeServer();
    WidgetUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
