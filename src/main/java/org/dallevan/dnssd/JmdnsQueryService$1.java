package org.dallevan.dnssd;

import javax.jmdns.JmDNS;

/**
 * Forwards the constructor's JmDNS, service type, record name and shared flag to w unchanged.
 */
class JmdnsQueryService$1 implements Runnable {
    public final JmDNS val$d;
    public final String val$e;
    public final String val$f;
    public final boolean val$g;

    public JmdnsQueryService$1(JmDNS jmDNS, String str, String str2, boolean z) {
        this.val$d = jmDNS;
        this.val$e = str;
        this.val$f = str2;
        this.val$g = z;
    }

    @Override
    public final void run() {
        this.val$d.requestServiceInfo(this.val$e, this.val$f, this.val$g);
    }
}
