package com.dordatix.mdns;

import com.github.druk.dnssd.DNSSDException;
import com.dordatix.logger.Logger;

class BonjourManager$5 implements Runnable {
   public final BonjourManager manager;
   public final BonjourServiceInfo info;
   public final BonjourManager.QueryListener listener;
   public final int queryType;

   public BonjourManager$5(BonjourManager manager, BonjourManager.QueryListener listener, BonjourServiceInfo info, int queryType) {
      this.manager = manager;
      this.listener = listener;
      this.info = info;
      this.queryType = queryType;
   }

   @Override
   public final void run() {
      // Only one query per listener is allowed, and a second request while one is registered is
      // dropped.
      if (!this.manager.queryServices.containsKey(this.listener)) {
         BonjourQueryService queryService = new BonjourQueryService(this.manager.dnssd, this.info, this.queryType, this.manager.new InternalQueryListener(this.listener));
         Logger.info("Starting query service");
         // DNS record types: 1 = A, 16 = TXT, 28 = AAAA
         String recordType = queryService.queryType == 1?"ipv4":(queryService.queryType == 28?"ipv6":"txt");
         Object[] args = new Object[]{queryService.info, recordType};
         Logger.trace("Query service : %s - query : %s", args);

         try {
            // Looks up info.hostName, not the service name, so info must already carry a host
            // name.
            queryService.service = queryService.dnssd.queryRecord(queryService.queryType == 16?256:0, queryService.info.ifIndex, queryService.info.hostName, queryService.queryType, 1, queryService);
         } catch (DNSSDException error) {
            // The failure path posts removal to the manager queue, which runs after this task's
            // put below.
            queryService.queue.dispatch(new BonjourQueryService$1(queryService, error));
         }

         this.manager.queryServices.put(this.listener, queryService);
      }

   }
}
