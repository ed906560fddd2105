package com.dordatix.mdns;

class BonjourManager$6 implements Runnable {
   public final BonjourManager manager;
   public final BonjourManager.QueryListener listener;

   public BonjourManager$6(BonjourManager manager, BonjourManager.QueryListener listener) {
      this.manager = manager;
      this.listener = listener;
   }

   @Override
   public final void run() {
      // Checks first, since a repeated failure posts this task again after the entry is gone.
      if (this.manager.queryServices.containsKey(this.listener)) {
         ((BonjourQueryService)this.manager.queryServices.get(this.listener)).stop();
         this.manager.queryServices.remove(this.listener);
      }

   }
}
