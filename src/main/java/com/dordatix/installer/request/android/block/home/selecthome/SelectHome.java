package com.dordatix.installer.request.android.block.home.selecthome;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.peltavan.notifier.HomeNotifier;
import com.dordatix.installer.base.blocks.SelfPresentingInteractorSwitchBlock;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.peltavan.dispatchers.SimpleDispatcher;
import com.dordatix.workflow.context.BlockContext;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Block where the user picks the home to put the device in, or asks to create one. Picking a home
 * assigns the device to it (HomeItemClickListener) and ends the block as HOME_SELECTED with that
 * home as the current one.
 */
public class SelectHome extends SelfPresentingInteractorSwitchBlock<SelectHomeContract.View, SelectHome.Case> {

    public enum Case {
        HOME_SELECTED,
        CREATE_HOME
    }

    /**
     * The homes of the account as the block last read them.
     */
    public static final class HomesData {
        public List<Home> homes;
    }

    public final HomeNotifier homeNotifier;
    public final HomesData homesData = new HomesData();
    /**
     * Module types that make a home unfit for the device; none are excluded by default.
     */
    public final Set<ModuleType> moduleTypes = new HashSet<>();
    /**
     * Posts the view updates on the main thread; cleared when the block ends.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SimpleDispatcher dispatcher;
    public String deviceId;
    public SelectHomeContract.View view;

    public SelectHome(HomeNotifier homeNotifier) {
        this.homeNotifier = homeNotifier;
        addOutput(RequestParameters.GLOBAL_DISPATCHER);
        addOutput(SharedParameters.deviceMacAddress);
    }

    @NonNull
    @Override
    public final Class<SelectHomeContract.View> getBlockViewClass() {
        return SelectHomeContract.View.class;
    }

    @Override
    public final Case[] getCases() {
        return Case.values();
    }

    @Override
    public final void evaluate(BlockContext context) {
        super.evaluate(context);

        this.dispatcher = (SimpleDispatcher) getRequiredParameter(RequestParameters.GLOBAL_DISPATCHER);
        this.deviceId = getRequiredParameter(SharedParameters.deviceMacAddress);
        this.homesData.homes = (List<Home>) this.homeNotifier.getModel();

        this.view = getBlockView();
        this.view.setSelectedHome(this);
        updateView();
    }

    /**
     * Ends the block on the given case, dropping any view update still pending.
     */
    public final void finish(Case result) {
        this.handler.removeCallbacksAndMessages(null);
        selectBranch(result);
    }

    @Override
    public final void cancel() {
        super.cancel();
        this.handler.removeCallbacksAndMessages(null);
    }
}
