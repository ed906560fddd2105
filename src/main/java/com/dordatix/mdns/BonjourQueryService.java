/*
 * Runs one DNS record query for a service's host and merges each answer into the
 * BonjourServiceInfo it was given. Library callbacks only log and queue work on the instance's own
 * queue, created as Serial and named after the service; that work parses the record data for the
 * requested type, stores the parsed value in info when it differs from what is there, and only
 * then calls answered, so a repeated identical answer brings no second notification. Failures,
 * whether reported by the library or thrown when BonjourManager starts the query, call queryFailed
 * on the listener and then stop.
 */
package com.dordatix.mdns;

import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.TXTRecord;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

class BonjourQueryService implements QueryListener {
   public final DNSSD dnssd;
   public final BonjourManager.QueryListener listener;
   public final int queryType;
   /**
    * The same object the caller passed to BonjourManager.query: answers are written into it and it
    * is what answered receives, so fields set by earlier answers stay in place.
    */
   public final BonjourServiceInfo info;
   /**
    * Query handle set by BonjourManager's QueryTask; null before start, after a failed start and
    * after stop.
    */
   public DNSSDService service;
   public final DispatchQueue queue;

   public BonjourQueryService(DNSSD dnssd, BonjourServiceInfo info, int queryType, BonjourManager.QueryListener listener) {
      Logger.trace("BonjourQueryService-ctor");
      this.dnssd = dnssd;
      this.queue = new DispatchQueue("BonjourQueryService_" + info.serviceName, DispatchQueueType.Serial);
      this.info = info;
      this.listener = listener;
      this.queryType = queryType;
   }

   public final void stop() {
      Logger.info("Stoping query service");
      String recordType = this.queryType == 1?"ipv4":(this.queryType == 28?"ipv6":"txt");
      Logger.trace("Query service : %s - query : %s", this.info, recordType);
      // Clearing the handle below makes a second stop, such as the one StopQueryTask runs after a
      // failure, do nothing.
      if(this.service != null) {
         try {
            this.service.stop();
         } catch (Exception e) {
            Logger.exception(e);
         }

         this.service = null;
      }

   }

   @Override
   public final void operationFailed(DNSSDService dnssdService, final int errorCode) {
      Logger.trace("BonjourQueryService-operationFailed");
      Logger.trace("Query fail with errorCode=%d", new Object[]{Integer.valueOf(errorCode)});
      this.queue.dispatch(new Runnable() {
         @Override
         public void run() {
            BonjourQueryService.this.listener.queryFailed(BonjourQueryService.this.info, errorCode);
            BonjourQueryService.this.stop();
         }
      });
   }

   @Override
   public final void queryAnswered(DNSSDService dnssdService, final int flags, final int ifIndex, final String fullName, int rrtype, int rrclass, final byte[] rdata, int ttl) {
      Logger.trace("BonjourQueryService-queryAnswered");
      Logger.trace("Query answered");
      this.queue.dispatch(new Runnable() {
         @Override
         public void run() {
            Object[] args = new Object[]{Integer.valueOf(flags), Integer.valueOf(ifIndex), Integer.valueOf(ifIndex), fullName};
            Logger.debug("Query answered: flags=%d, ifIndex=%d, ifName=%s, fullName=%s", args);
            Inet6Address addressV6 = null;
            Inet4Address addressV4 = null;
            // DNS record types: 1 = A, 16 = TXT, 28 = AAAA
            switch(BonjourQueryService.this.queryType) {
               case 1:
                  try {
                     // getByAddress takes 4 or 16 bytes; any other length throws
                     // UnknownHostException, which is swallowed, leaving the address null so no
                     // answer is reported.
                     addressV4 = (Inet4Address)InetAddress.getByAddress(rdata);
                  } catch (UnknownHostException e) {
                  }

                  // An answer equal to the stored address is dropped, so only new or changed
                  // addresses reach the listener.
                  if(addressV4 != null && !addressV4.equals(BonjourQueryService.this.info.addressV4)) {
                     Logger.debug("Query answered IPV4: %s", new Object[]{addressV4.toString()});
                     BonjourQueryService.this.info.addressV4 = addressV4;
                     ((BonjourManager.InternalQueryListener)BonjourQueryService.this.listener).answered(BonjourQueryService.this.info);
                  }
                  break;
               case 16:
                  TXTRecord txtRecord = new TXTRecord(rdata);
                  Logger.debug("Query answered TXT: %s", new Object[]{txtRecord.toString()});
                  BonjourTXTRecord bonjourTxtRecord = new BonjourTXTRecord(txtRecord);
                  // Compared with the stored record through BonjourTXTRecord.equals, so an
                  // unchanged TXT answer is not reported again.
                  if(!bonjourTxtRecord.equals(BonjourQueryService.this.info.txtRecord)) {
                     BonjourQueryService.this.info.txtRecord = bonjourTxtRecord;
                     ((BonjourManager.InternalQueryListener)BonjourQueryService.this.listener).answered(BonjourQueryService.this.info);
                  }
                  break;
               case 28:
                  try {
                     addressV6 = (Inet6Address)InetAddress.getByAddress(rdata);
                  } catch (UnknownHostException e) {
                  }

                  if(addressV6 != null && !addressV6.equals(BonjourQueryService.this.info.addressV6)) {
                     Logger.debug("Query answered IPV6: %s", new Object[]{addressV6.toString()});
                     BonjourQueryService.this.info.addressV6 = addressV6;
                     ((BonjourManager.InternalQueryListener)BonjourQueryService.this.listener).answered(BonjourQueryService.this.info);
                  }
            }

         }
      });
   }

   /**
    * Reports a failure thrown synchronously by queryRecord the same way operationFailed reports
    * one from the library: queryFailed first, then stop.
    */
   static class QueryErrorTask implements Runnable {
      public final BonjourQueryService service;
      public final DNSSDException error;

      public QueryErrorTask(BonjourQueryService service, DNSSDException error) {
         this.service = service;
         this.error = error;
      }

      @Override
      public final void run() {
         this.service.listener.queryFailed(this.service.info, this.error.getErrorCode());
         this.service.stop();
      }
   }
}
