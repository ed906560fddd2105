/*
 * One click handler for both kinds of select-home item, chosen by type. Each branch walks the same
 * chain: the item's listener, its adapter's listener, that view's listener and the controller's
 * SelectHome block. It stops without effect at any null link. Type 0 asks the block to take its
 * create-home branch. Any other type shows loading and dispatches an AssignDeviceAction for the
 * clicked home and the block's device. The casts require HomeSelectListener, AdapterListener and
 * ViewListener; any other listener type throws.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.view.View;

import app.tasks.MultiCallbackHandler;

import app.callbacks3.CallbackAdapter;

import app.home.select2.HomeSelectListener;

import com.dordatix.base.peltavan.actions.parameters.homes.home.AssignDeviceAction;
import com.dordatix.installer.request.android.block.home.selecthome.SelectHome;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;
import com.dordatix.workflow.BaseSwitchBlock;

public final class HomeItemClickListener implements View.OnClickListener {
    // 0: "create home" item, otherwise: existing home item
    public final int type;
    public final View itemView;

    public HomeItemClickListener(View itemView, int type) {
        this.type = type;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0: {
                DefaultCreateHomeItemView.Listener listener = ((DefaultCreateHomeItemView) itemView).listener;
                if (listener != null) {
                    DefaultSelectHomeAdapter.Listener adapterListener = ((HomeSelectListener) listener).adapter.listener;
                    if (adapterListener != null) {
                        DefaultSelectHomeView.Listener viewListener = ((DefaultSelectHomeView.AdapterListener) adapterListener).view.listener;
                        if (viewListener != null) {
                            BaseSwitchBlock selectHome = ((DefaultSelectHomeController.ViewListener) viewListener).controller.selectHome;
                            if (selectHome != null) {
                                selectHome.selectBranch(SelectHome.Case.CREATE_HOME);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                DefaultHomeItemView homeItemView = (DefaultHomeItemView) itemView;
                DefaultHomeItemView.Listener listener = homeItemView.listener;
                if (listener != null) {
                    // The id is read at click time, so it is the home last passed to setHome, and
                    // null if the card was never bound.
                    String homeId = homeItemView.homeId;
                    DefaultSelectHomeAdapter.Listener adapterListener = ((HomeSelectListener) listener).adapter.listener;
                    if (adapterListener != null) {
                        DefaultSelectHomeView.Listener viewListener = ((DefaultSelectHomeView.AdapterListener) adapterListener).view.listener;
                        if (viewListener != null) {
                            SelectHome interactor = ((DefaultSelectHomeController.ViewListener) viewListener).controller.selectHome;
                            if (interactor != null) {
                                String deviceId = interactor.deviceId;
                                // Loading is shown before the action is dispatched.
                                interactor.view.showLoading();
                                PromiseBuilder builder = interactor.dispatcher.newPromiseBuilder();
                                // The completion handler also receives homeId; errors go to
                                // CallbackAdapter.
                                builder.withCompletion(new MultiCallbackHandler(8, interactor, homeId));
                                // Both handlers are attached before dispatchObject, so they are in
                                // place when the action is sent.
                                builder.withErrorHandler(new CallbackAdapter(interactor, 16));
                                builder.dispatchObject(new AssignDeviceAction(homeId, deviceId));
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
