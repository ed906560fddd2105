/*
 * Holds a root component and two values derived from it behind NASingleton wrappers. The root
 * comes from the subclass's createComponent, and the two derived values are made by calling
 * creation methods on that root.
 */
package com.dordatix.base.application;

import com.dordatix.zallevex.dagger.components.DaggerHCAppComp;
import com.dordatix.utils.tools.NASingleton;

public abstract class ComponentMgrGeneric<Z extends NAComponentGeneric<A, B, C>, A, B, C> {

    public final NASingleton<Z> componentSingleton = new NASingleton<Z>() {

        @Override
        public Z createInstance() {
            return createComponent();
        }
    };

    public abstract Z createComponent();

    public final NASingleton<B> firstComponentSingleton = new NASingleton<B>() {

        @Override
        public B createInstance() {
            // Precondition: createComponent must return a DaggerHCAppComp, or this cast throws
            // ClassCastException. The casts to B and C are unchecked, so a wrong child type only
            // shows up where the value is later used.
            DaggerHCAppComp component = (DaggerHCAppComp) getComponent();
            return (B) component.createDashComponent();
        }
    };

    public final NASingleton<C> secondComponentSingleton = new NASingleton<C>() {

        @Override
        public C createInstance() {
            DaggerHCAppComp component = (DaggerHCAppComp) getComponent();
            return (C) component.createInstallComponent();
        }
    };

    public B getFirstValue() {
        return firstComponentSingleton.getInstance();
    }

    public Z getComponent() {
        return componentSingleton.getInstance();
    }
}
