/*
 * Empty class with no members, passed as the module to the interactor provider.
 */
package com.dordatix.zallevex.advice;

public class AdviceModule {
}
