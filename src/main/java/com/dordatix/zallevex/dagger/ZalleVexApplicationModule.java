package com.dordatix.zallevex.dagger;

/**
 * Passed as the receiver to each generated factory's static provider method.
 */
public class ZalleVexApplicationModule
{
}
