/*
 * Declares an empty class with no members or behavior.
 */
package com.dordatix.base.kit.keysharing

class KeysharingModule
