// Stand-in for the DNS-SD API of the com.github.druk.dnssd library, which Maven Central does not
// serve; org.dallevan.dnssd implements it over JmDNS. Written from the app's callers.
package com.github.druk.dnssd;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The data of a DNS TXT record: a run of strings, each one length byte then its bytes, each
 * string "key=value" (or a bare "key").
 */
public class TXTRecord {
    private final byte[] data;
    private final List<int[]> entries = new ArrayList<>();   // {start, length} of each string

    public TXTRecord(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
        int at = 0;
        while (at < this.data.length) {
            int length = this.data[at] & 0xff;
            int start = at + 1;
            if (start + length > this.data.length) {
                break;                                          // truncated record: keep what is whole
            }
            if (length > 0) {
                entries.add(new int[] {start, length});
            }
            at = start + length;
        }
    }

    /** Number of strings in the record. */
    public int size() {
        return entries.size();
    }

    /** Key of the string at index: the part before the first '='. */
    public String getKey(int index) {
        String entry = entry(index);
        int eq = entry.indexOf('=');
        return eq < 0 ? entry : entry.substring(0, eq);
    }

    /** Value of the string at index as text, or null for a bare key. */
    public String getValueAsString(int index) {
        String entry = entry(index);
        int eq = entry.indexOf('=');
        return eq < 0 ? null : entry.substring(eq + 1);
    }

    private String entry(int index) {
        int[] e = entries.get(index);
        return new String(data, e[0], e[1], StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int k = 0; k < size(); k++) {
            if (k > 0) sb.append(", ");
            sb.append(getKey(k)).append('=').append(getValueAsString(k));
        }
        return sb.append('}').toString();
    }
}
