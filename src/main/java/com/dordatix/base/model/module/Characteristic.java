package com.dordatix.base.model.module;

/**
 * What a module type allows or needs: a room can be assigned to it (Assignable), it has a
 * configuration to fetch (Configs), the API splits it into several modules or merges several into
 * it (MultiModuleSplit, MultiModuleMerge), it takes part in the keychain (Keychain).
 */
public enum Characteristic {
    Assignable,
    Configs,
    MultiModuleSplit,
    MultiModuleMerge,
    Keychain
}
