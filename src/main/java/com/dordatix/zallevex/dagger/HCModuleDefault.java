package com.dordatix.zallevex.dagger;

/**
 * Global Module
 */
public class HCModuleDefault {

}
