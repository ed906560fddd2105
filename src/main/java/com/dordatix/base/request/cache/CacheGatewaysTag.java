/*
 * A cache tag whose value is the string it was built with; flag plays no part in value().
 */
package com.dordatix.base.request.cache;

public final class CacheGatewaysTag extends CacheTag {

    public final String value;
    public final boolean flag;

    public CacheGatewaysTag(final String value, final boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final String value() {
        return this.value;
    }
}
