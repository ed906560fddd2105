package com.dordatix.base.peltavan;

/**
 * An empty class: it declares no fields, constructor or methods.
 */
class BasePeltavanModuleDefault$5$1
{
}
