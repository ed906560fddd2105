package com.dordatix.base.kit.keysharing

/**
 * Module of the key sharing APIs, given to the application component builder. Declares no
 * bindings of its own.
 */
class ApiModule
