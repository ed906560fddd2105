/*
 * Empty class that declares no members.
 */
package com.dordatix.zallevex.nfa;

public class NewFeatureAvailableModule {

}
