/*
 * Receives the outcome of an action dispatched for a ConfigureProduct. Errors are posted to the
 * product's handler as a SwitchRunnable, and a finish reports to the product as a workflow Block.
 */
package app.installer;

import app.bridge.SwitchRunnable;

import com.dordatix.installer.request.android.block.device.configure.ConfigureProduct;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;
import com.dordatix.workflow.Block;

public final class ConfigureProductCallback implements ActionError, ActionCompletion {
   public final ConfigureProduct product;

   public ConfigureProductCallback(ConfigureProduct product) {
      this.product = product;
   }

   @Override
   public boolean onError(Object src, Error e, boolean dispatched) {
      ConfigureProduct product = this.product;
      product.handler.post(new SwitchRunnable(22, product, e));
      return true;
   }

   @Override
   public void onFinished(boolean success) {
      // ConfigureProduct is used here as a Block, so only Block methods are called.
      Block block = this.product;
      // Only a failed finish calls done. On success the block is only null-checked.
      if (!success) {
         block.done();
      } else {
         block.getClass();
      }
   }
}
