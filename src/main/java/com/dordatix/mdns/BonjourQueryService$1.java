package com.dordatix.mdns;

import com.github.druk.dnssd.DNSSDException;

class BonjourQueryService$1 implements Runnable {
   public final BonjourQueryService service;
   public final DNSSDException error;

   public BonjourQueryService$1(BonjourQueryService service, DNSSDException error) {
      this.service = service;
      this.error = error;
   }

   @Override
   public final void run() {
      // Reports through the query's listener, then stops, which does nothing when no query was
      // started.
      this.service.listener.queryFailed(this.service.info, this.error.getErrorCode());
      this.service.stop();
   }
}
