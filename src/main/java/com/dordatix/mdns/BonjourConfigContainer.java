/*
 * Declares the runtime configuration entries of the mDNS layer, both in the "mDNS" group: a choice
 * between three Bonjour implementations that defaults to DnssdEmbeddedDaemon, and a JmDNS log
 * switch that defaults to false. Each enum constant carries the label that getDescription returns
 * for it.
 */
package com.dordatix.mdns;

import com.dordatix.runtimeconfig.BooleanConfigValue;
import com.dordatix.runtimeconfig.EnumConfigValue;
import com.dordatix.runtimeconfig.RuntimeConfigContainer;
import com.dordatix.runtimeconfig.RuntimeConfigEnum;

public final class BonjourConfigContainer extends RuntimeConfigContainer {
    public static final EnumConfigValue<BonjourImplementation> implementationConfig = new EnumConfigValue<BonjourImplementation>("com.dordatix.mdns.bonjour_impl", "mDNS", "Choose Bonjour Impl", BonjourConfigContainer.BonjourImplementation.values(), BonjourImplementation.DnssdEmbeddedDaemon);
    public static final BooleanConfigValue jmdnsLogConfig = new BooleanConfigValue("com.dordatix.mdns.jmdns.log", "mDNS", "Enable JmDNS logs", false, false);

    public static enum BonjourImplementation implements RuntimeConfigEnum {
        DnssdAndroid("Dnssd-Android"),
        DnssdEmbeddedDaemon("Dnssd-EmbeddedDaemon"),
        Jmdns("Jmdns");
        /**
         * Label returned by getDescription, set once per constant by the constructor.
         */
        public final String description;

        private BonjourImplementation(String description) {
            this.description = description;
        }

        @Override
        public final String getDescription() {
            return this.description;
        }
    }
}
