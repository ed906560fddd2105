/*
 * Maps a parsed record to Specifications. A parse begins with a fresh extra-data builder and an
 * empty Specifications builder, and ends by building Specifications from the extra data alone.
 */
package com.dordatix.base.mapper.specification

import com.dordatix.base.model.Data
import com.dordatix.base.model.specification.Specifications
import com.dordatix.mapper.ObjectMapper

internal class SpecificationsMapper : ObjectMapper<Any, Any>(Specifications::class.java as Class<Any>?) {

    /**
     * Set only in onBeginParse, so onEndParse must not run before it.
     */
    private lateinit var extraData: Data.Builder

    override fun onBeginParse(): Any {
        extraData = Data.builder()
        return Specifications.Builder()
    }

    override fun onEndParse(record: Any): Specifications {
        record as Specifications.Builder
        return Specifications(extraData.build())
    }
}
