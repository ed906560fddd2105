/*
 * Produces the product set as an immutable Guava set built from the kit list, checked non-null
 * with Dagger's provides precondition before it is returned.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.kit.Kit;
import com.dordatix.base.kit.Product;
import com.google.common.collect.ImmutableSet;

import dagger.internal.Preconditions;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class KitModule_ProvideProductsFactory {
    public static Set<Product> provideProducts(KitModule instance, List<Kit<?>> list) {
        final ImmutableSet.Builder<Product> builder = new ImmutableSet.Builder<>();
        for (final Kit<?> kit : list) {
            builder.addAll(new ArrayList<>());
        }
        final ImmutableSet<Product> set = builder.build();
        Preconditions.checkNotNullFromProvides(set);
        return set;
    }
}
