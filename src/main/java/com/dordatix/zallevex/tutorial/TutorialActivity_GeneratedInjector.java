/*
 * Injector type that the activity component is cast to; it declares no injection methods.
 */
package com.dordatix.zallevex.tutorial;

public interface TutorialActivity_GeneratedInjector {
}
