/*
 * Produces the set of kit extensions as an immutable Guava set, checked non-null with Dagger's
 * provides precondition before it is returned. The global notifier and dispatcher factories take
 * this set and attach one child or reducer per element.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.KitExtension;
import com.dordatix.base.kit.Product;
import com.google.common.collect.ImmutableSet;

import dagger.internal.Preconditions;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class KitModule_ProvideKitExtensionsFactory {
    public static Set<KitExtension<?>> provideKitExtensions(KitModule instance, List<Kit<?>> list) {
        final ImmutableSet.Builder<KitExtension<?>> builder = new ImmutableSet.Builder<>();
        for (final Kit<?> kit : list) {
            for (Iterator iterator = new ArrayList<>().iterator(); iterator.hasNext();) {
                final Product product = (Product) iterator.next();
            }
        }
        final ImmutableSet<KitExtension<?>> set = builder.build();
        Preconditions.checkNotNullFromProvides(set);
        return set;
    }
}
