/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.dordatix.zallevex.dagger

class GraphActivityModule
