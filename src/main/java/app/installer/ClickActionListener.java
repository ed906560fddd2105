/*
 * Handles clicks for two views, with the key fixing how the stored ViewGroup is cast. For key 0
 * the view is a DefaultConfigureProductView. If it has a listener and an entered name, the handler
 * shows loading, looks up the module by home and module id, and dispatches a rename action whose
 * completion and error both go to ConfigureProductCallback; otherwise it moves focus to the name
 * input. Any other key treats the view as a TelemetricsParticipateInView and hands its listener a
 * string resource through onLinkClicked.
 */
package app.installer;

import android.view.View;
import android.view.ViewGroup;

import app.callbacks3.CallbackAdapter;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.BaseModuleAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.ChangeDeviceNameAction;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.ChangeModuleNameAction;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.zallevex.R;
import com.dordatix.installer.request.android.block.device.configure.ConfigureProduct;
import com.dordatix.installer.request.android.block.device.configure.DefaultConfigureProductController;
import com.dordatix.installer.request.android.block.device.configure.DefaultConfigureProductView;
import com.dordatix.installer.request.android.block.home.homename.view.telemetric.TelemetricsParticipateInView;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

public final class ClickActionListener implements View.OnClickListener {
   public final ViewGroup view;

   public final int key;

   /**
    * The key must match the view's class, since onClick casts without checking.
    */
   public ClickActionListener(ViewGroup view, int key) {
      this.key = key;
      this.view = view;
   }

   public void onClick(View clicked) {
      switch(this.key) {
         case 0: {
            DefaultConfigureProductView configureView = (DefaultConfigureProductView)this.view;
            String name = configureView.nameInput.getName();
            // Without a listener or a name nothing is dispatched; only focus moves to the input.
            if (configureView.listener != null && name != null) {
               // Reaches the controller through the listener's CallbackAdapter target, so the
               // listener must wrap a DefaultConfigureProductController or the casts throw.
               ConfigureProduct product = ((DefaultConfigureProductController)((CallbackAdapter)configureView.listener).target).configureProduct;
               if (product != null) {
                  // Loading is shown before the module lookup.
                  product.getBlockView().showLoading();
                  // Looks the module up by a key built from home and module id; a missing module
                  // or one without a type skips to the logging below.
                  Module module = (Module)product.moduleNotifier.getValue(new ModuleKey(product.homeId, product.moduleId));
                  if (module != null && module.getType() != null) {
                     BaseModuleAction action;
                     // The module type's bridge flag (a bridge is addressed as a device) picks the rename action. Both actions carry
                     // the home id, module id and new name.
                     if (module.getType().isBridge) {
                        action = new ChangeDeviceNameAction(product.homeId, product.moduleId, name);
                     } else {
                        action = new ChangeModuleNameAction(product.homeId, product.moduleId, name);
                     }

                     // Completion and error handling share the product-bound callback class, each
                     // as its own instance.
                     PromiseBuilder builder = product.dispatcher.newPromiseBuilder();
                     builder.withCompletion(new ConfigureProductCallback(product));
                     builder.withErrorHandler(new ConfigureProductCallback(product));
                     builder.dispatchObject(action);
                     return;
                  }

                  // Logs a warning, then an error carrying the module id; nothing is dispatched.
                  Logger.warn("Error retrieving the module");
                  Logger.error("Error retrieving the module associated to the id: " + product.moduleId);
               }

               // Also reached when the controller has no ConfigureProduct, with no further action.
               return;
            }

            configureView.nameInput.requestFocus();
            configureView.nameInput.getName();
            return;
         }
         default:{
            TelemetricsParticipateInView telemetricsView = (TelemetricsParticipateInView)this.view;
            TelemetricsParticipateInView.Listener listener = telemetricsView.participateListener;
            // A view without a participate listener ignores the click.
            if (listener != null) {
               listener.onLinkClicked(telemetricsView.getContext().getString(R.string.LIA__CONTRIBUTE_TO_ALGORITHM_IMPROVEMENT_URL));
            }

         }
      }
   }
}
