package org.dallevan.dnssd;

import javax.jmdns.JmDNS;

/**
 * Forwards the constructor's JmDNS, service type and record name to u unchanged.
 */
class JmdnsResolveService$1 implements Runnable {
    public final JmDNS val$d;
    public final String val$e;
    public final String val$f;

    public JmdnsResolveService$1(JmDNS jmDNS, String str, String str2) {
        this.val$d = jmDNS;
        this.val$e = str;
        this.val$f = str2;
    }

    @Override
    public final void run() {
        String s = this.val$f;
        this.val$d.requestServiceInfo(this.val$e, s);
    }
}
