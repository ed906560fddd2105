package app.home.filters;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.google.common.base.Predicate;

import java.util.Collection;
import java.util.List;

/**
 * Flag 0 takes a Home and checks its module types against allowedTypes. Any other flag takes a
 * String and checks membership.
 */
public final class HomeModuleFilter implements Predicate {

  public final int navigationGuardFlag;

  public final Collection allowedTypes;

  public HomeModuleFilter(int flag, Collection allowedTypes) {
    this.navigationGuardFlag = flag;
    this.allowedTypes = allowedTypes;
  }

  @Override
  public final boolean apply(final Object object) {
    switch (navigationGuardFlag) {
      case 0:
        {
          // true if User has one or more relevant modules in home
          final Home home = (Home) object;

          // ignore homes without modules
          final Collection<?> homeModules = home.getModules();
          if (homeModules == null || homeModules.isEmpty()) {
            return false;
          }

          // all modules -> no filtering
          if (allowedTypes.size() == 0) {
            return true;
          }

          // verify if home has at least one match with filter
          List<com.dordatix.base.model.module.Module> listModules = home.getModules();
          if (listModules != null) {
            for (com.dordatix.base.model.module.Module module : listModules) {

              // verify if at least one relevant module type in home
              for (Object type : allowedTypes) {
                // Identity comparison is exact here because ModuleType is an enum.
                if ((ModuleType) type == module.getType()) {
                  return true;
                }
              }
            }
          }

          return false;
        }
      default:
        // An empty allowedTypes rejects every string here, while flag 0 accepts every home that
        // has modules.
        return allowedTypes.contains((String) object);
    }
  }
}
