package com.dordatix.base.peltavan;

/**
 * Declares no members; the numbered classes in this package hold the reducers and mappers over
 * base data, homes, rooms and modules.
 */
public class BasePeltavanModuleDefault {
}
