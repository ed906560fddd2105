package com.dordatix.base.kit.push;

import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.StringMapper;

/**
 * JSON key names for the push mapper. The sequence and bridge id keys come from
 * com.dordatix.base.mapper.MapperKeys instead.
 */
final class MapperKeys {
    public static final MapperKey<Long> TIMESTAMP_KEY = new MapperKey<>("timestamp", LongMapper.instance);
    public static final MapperKey<String> CORRELATION_ID_KEY = new MapperKey<>("correlation_id", StringMapper.instance);

    public static final MapperKey<String> TYPE_KEY = new MapperKey<>("type", StringMapper.instance);
}
