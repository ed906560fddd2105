package com.dordatix.zallevex.dagger;

/**
 * Declares no members, so it provides nothing to configure or inject.
 */
public class ZalleVexApplicationCompatModule {

}
