/*
 * Abstract base type whose internal constructor limits subclassing to this module.
 */
package com.dordatix.base.model

abstract class KitData internal constructor()
