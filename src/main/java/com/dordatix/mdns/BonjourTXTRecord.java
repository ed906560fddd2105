/*
 * Holds TXT record key/value pairs as a map. It is built from an existing map or copied out of a
 * DNS-SD TXTRecord, and compared by map contents.
 */
package com.dordatix.mdns;

import android.text.TextUtils;

import com.github.druk.dnssd.TXTRecord;

import java.util.HashMap;
import java.util.Map;

public class BonjourTXTRecord {
    public final Map<String, String> entries;

    public BonjourTXTRecord(final Map<String, String> entries) {
        this.entries = entries;
    }

    /**
     * Pairs with a null or empty key or value are skipped, since TextUtils.isEmpty is true for
     * both. An entry that throws while being read is skipped without stopping the loop.
     */
    public BonjourTXTRecord(final TXTRecord txtRecord) {
        Map<String, String> entries = new HashMap<String, String>(txtRecord.size());
        for (int i = 0; i < txtRecord.size(); i++) {
            try {

                String key = txtRecord.getKey(i);
                String value = txtRecord.getValueAsString(i);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    entries.put(txtRecord.getKey(i), txtRecord.getValueAsString(i));
                }
            }
            catch (Exception ignored) {
            }
        }
        this.entries = entries;
    }

    public final String getValue(final String key) {
        // Returns null both when the map is null and when the key is absent.
        return entries != null ? entries.get(key) : null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BonjourTXTRecord)) {
            return false;
        }

        final BonjourTXTRecord that = (BonjourTXTRecord) o;

        // Two records are equal when their maps are equal, or when both maps are null.
        return entries != null ? entries.equals(that.entries) : that.entries == null;
    }

    @Override
    public int hashCode() {
        return entries != null ? entries.hashCode() : 0;
    }

    @Override
    public String toString() {
        return entries.toString();
    }

}
