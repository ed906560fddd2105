package com.dordatix.keystore

/**
 * Specification of the configuration to use when creating a new signing [Key].
 */
interface SigningConfigurer
