/*
 * Empty module; provider factories receive an instance and ignore it.
 */
package com.dordatix.zallevex.tutorial;

public class TutorialModule {
}
