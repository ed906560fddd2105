package com.dordatix.mdns;

import com.github.druk.dnssd.DNSSDException;
import com.dordatix.logger.Logger;

class BonjourManager$3 implements Runnable {
   public final BonjourManager manager;
   public final BonjourServiceInfo info;
   public final BonjourManager.ResolveListener listener;

   public BonjourManager$3(BonjourManager manager, BonjourManager.ResolveListener listener, BonjourServiceInfo info) {
      this.manager = manager;
      this.listener = listener;
      this.info = info;
   }

   @Override
   public final void run() {
      if (!this.manager.resolveServices.containsKey(this.listener)) {
         BonjourResolveService resolveService = new BonjourResolveService(this.manager, this.manager.dnssd, this.info, this.manager.new InternalResolveListener(this.listener));
         Logger.info("Starting resolve service");
         // Any addressFamily other than 1 is logged as ipv6.
         String family = resolveService.addressFamily == 1?"ipv4":"ipv6";
         Object[] args = new Object[]{resolveService.serviceInfo, family};
         Logger.trace("Resolve service : %s - resolve : %s", args);

         try {
            resolveService.dnssdService = resolveService.dnssd.resolve(0, resolveService.serviceInfo.ifIndex, resolveService.serviceInfo.serviceName, resolveService.serviceInfo.regType, resolveService.serviceInfo.domain, resolveService);
         } catch (DNSSDException error) {
            // The error is handed to the resolve service's own queue rather than reported inline.
            resolveService.queue.dispatch(new BonjourResolveErrorTask(resolveService, error));
            resolveService.stopService();
         }

         // Stored even when resolve threw, so a repeat request for this listener is ignored until
         // stopResolve or a resolved or resolveFailed callback removes it.
         this.manager.resolveServices.put(this.listener, resolveService);
      }

   }
}
