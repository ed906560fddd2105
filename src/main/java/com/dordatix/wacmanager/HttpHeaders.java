/*
 * Ordered list of HTTP header name/value pairs, used both to build requests and to hold parsed
 * response headers, with a Content-Length lookup and wire formatting.
 */
package com.dordatix.wacmanager;

import java.util.ArrayList;

class HttpHeaders {

    // Names and values alternate: name at even index, value right after it
    public final ArrayList<String> entries = new ArrayList<>();

    /**
     * Keeps insertion order and duplicates; only the value is trimmed, so " 42" is stored as "42".
     */
    public final void add(String name, String value) {
        this.entries.add(name);
        this.entries.add(value.trim());
    }

    /**
     * Uses the first name matching Content-Length case-insensitively; returns -1 when that header
     * is absent or its value is not a number, e.g. "abc".
     */
    public final long contentLength() {
        String result;
        ArrayList<String> entries = this.entries;
        int i = -1;
        for (int j = 0; j < entries.size(); j += 2) {
            if ("Content-Length".equalsIgnoreCase(entries.get(j))) {
                i = j;
                break;
            }
        }
        if (i == -1) {
            result = null;
        } else {
            i++;
            if (i < entries.size()) {
                result = entries.get(i);
            } else {
                result = null;
            }
        }
        long contentLength = -1;
        if (result != null) {
            try {
                contentLength = Long.parseLong(result);
            } catch (NumberFormatException e) {
                // Ignore
            }
        }
        return contentLength;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> entries = this.entries;
        int N = entries.size() / 2;
        // Each pair becomes one "name: value" line ending in '\n'.
        for (int i = 0; i < N; i++) {
            sb.append(entries.get(2 * i));
            sb.append(": ");
            sb.append(entries.get(2 * i + 1));
            sb.append('\n');
        }
        return sb.toString();
    }
}
