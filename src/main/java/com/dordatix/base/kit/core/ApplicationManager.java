/*
 * Holds one AndroidX Lifecycle, fixed at construction and exposed as a public final field.
 */
package com.dordatix.base.kit.core;

import androidx.lifecycle.Lifecycle;

public class ApplicationManager {

    public final Lifecycle lifecycle;

    public ApplicationManager(final Lifecycle lifecycle){
        this.lifecycle = lifecycle;
    }
}
