package com.dordatix.base.request.cache

/**
 * Cache tag whose value is exactly the string it was built with, null when there is none.
 */
class CacheHomeVersionsTag(val value: String?) : CacheTag() {
    override fun value(): String? = value
}
