/*
 * Posts the result of a home selection step to its view. Type 0 shows an error. Any other type
 * builds the list of homes to offer and shows it. A home is offered only when it has a non-empty
 * name and none of its modules has a type contained in selectHome.moduleTypes. The list keeps the
 * order of homesData.homes.
 */
package app.home.select;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.installer.request.android.block.home.selecthome.SelectHome;

import java.util.ArrayList;
import java.util.List;

public final class SelectHomeRunnable implements Runnable {
    public final int type;

    public final SelectHome selectHome;

    public SelectHomeRunnable(SelectHome selectHome, int i) {
        this.type = i;
        this.selectHome = selectHome;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.selectHome.view.showError();
                return;
            default: {
                SelectHome selectHome = this.selectHome;
                // The list starts empty, so when homes is null the view still receives an empty
                // list.
                ArrayList list = new ArrayList<>();
                List<Home> homes = (List) selectHome.homesData.homes;
                if (homes != null) {
                    // Only homes with a name are listed
                    for (Home home : homes) {
                        String name = home.name();
                        if (name != null && !name.isEmpty()) {
                            List modules = home.modules();
                            boolean unfit = false;
                            // A home whose modules list is null has nothing to exclude it and is
                            // kept if it is named.
                            if (modules != null) {
                                for (Module module : (List<Module>) modules) {
                                    if (selectHome.moduleTypes.contains(module.type())) {
                                        // Once set, unfit stays true for the rest of the loop. For
                                        // example, modules of types A and B, with B in
                                        // moduleTypes, exclude the home.
                                        unfit = true;
                                    }
                                }
                            }
                            if (!unfit) {
                                list.add(home);
                            }
                        }
                    }
                }
                selectHome.view.showHomes(list);
                return;
            }
        }
    }
}
