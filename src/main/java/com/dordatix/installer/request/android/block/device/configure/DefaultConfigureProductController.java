/*
 * The Android controller that implements the product configuration view. createView builds a
 * DefaultConfigureProductView. If a block is attached, it looks up the home and module through the
 * block's notifiers and fills in a default name when the module has none. It then passes both to
 * block.blockView.showModule, which loads them into the name input. showLoading puts the validate
 * button into its loading state. showErrors returns the button to idle and shows the errors in a
 * dialog. attachBlock must run before createView for the input to be filled; otherwise the view
 * comes back empty.
 */
package com.dordatix.installer.request.android.block.device.configure;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.base.request.api.HomeKitNameValidationParameters;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

import java.util.ArrayList;

import app.callbacks3.CallbackAdapter;

public class DefaultConfigureProductController extends BlockController implements ConfigureProductContract.View {
    public ConfigureProduct configureProduct;


    public DefaultConfigureProductView view;

    @Override
    public final String getTitle() {
        return this.getActivity().getString(R.string.LIR__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.view = new DefaultConfigureProductView(viewGroup.getContext(), null);
        this.view.setListener(new CallbackAdapter(this, 9));
        ConfigureProduct block = this.configureProduct;
        if (block != null) {
            // The module is keyed by both the home id and the module id, but the home is looked up
            // by its id alone.
            Home home = (Home) block.homeNotifier.getValueFor(block.homeId);
            com.dordatix.base.model.module.Module module = (com.dordatix.base.model.module.Module) block.moduleNotifier.getValue(new ModuleKey(block.homeId, block.moduleId));
            // For a null or empty name, a new module is built with only its id and a name from
            // resolveName; no other property is set on the builder.
            if (module != null && TextUtils.isEmpty(module.name())) {
                com.dordatix.base.model.module.Module.Builder build = com.dordatix.base.model.module.Module.builder();
                build.setId(module.id());
                build.setName(block.nameManager.resolveName(module));
                module = build.build();
            }
            // Throws IllegalStateException if either the home or the module lookup returned null.
            if (!(home == null || module == null)) {
                block.blockView.showModule(home, module);
            } else {
                throw new IllegalStateException("Home cannot be null to be displayed");
            }
        }
        return this.view;
    }

    @Override
    public final void showModule(Home home, com.dordatix.base.model.module.Module module) {
        view.nameInput.setParametersAndText(new HomeKitNameValidationParameters.ModuleValidationParameters(home, module.id()), module.name());
    }

    @Override
    public final boolean isVisible() {
        ConfigureProduct block = this.configureProduct;
        if (block == null) {
            return false;
        }
        block.navigateBack();
        return true;
    }

    @Override
    public final void showLoading() {
        this.view.validateButton.setState(LoadingButton.State.LOADING);
    }

    @Override
    public final void showErrors(ArrayList arrayList) {
        // Casting a null activity to AppCompatActivity succeeds, so the null case reaches the
        // check below instead of failing here.
        FragmentActivity activity = (AppCompatActivity) this.getActivity();
        // The button is reset before the activity check, so it leaves the loading state even when
        // no dialog can be shown.
        this.view.validateButton.setState(LoadingButton.State.IDLE);
        if (activity == null) {
            Logger.warn("Activity is null.");
        } else {
            ErrorDialogFragment.Companion.newInstance(arrayList).showDialog(activity.getSupportFragmentManager());
        }
    }

    @Override
    public final void attachBlock(ConfigureProduct block) {
        this.configureProduct = block;
    }
}
