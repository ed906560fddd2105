/*
 * Wraps a Data configuration; its Builder holds an empty, already-built Data.
 */
package com.dordatix.base.model.specification

import com.dordatix.base.model.Data

data class Specifications(
    val config: Data,
) {
    class Builder {
        private val specificationsBuilder = Data.builder().build()
    }
}
