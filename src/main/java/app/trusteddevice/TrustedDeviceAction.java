/*
 * Handles the two answers to a trusted-device prompt. Mode 0 marks the device trusted; any other
 * mode records false unless the device is already trusted. Both then invoke the callback and
 * return Unit.
 */
package app.trusteddevice;

import com.dordatix.base.kit.ui.trusteddevice.TrustedDeviceViewModel;
import com.dordatix.basekeystore.trusteddevice.TrustedDeviceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrustedDeviceAction implements Function0 {
    public final int mode;
    public final TrustedDeviceViewModel viewModel;
    /**
     * Invoked with no arguments after either answer, and its result is ignored.
     */
    public final Function0 callback;

    public TrustedDeviceAction(TrustedDeviceViewModel viewModel, Function0 callback, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                viewModel.getTrustedDeviceManager().setTrusted(true);
                // The callback runs after the trust flag is written, so it sees the updated state.
                callback.invoke();
                return Unit.INSTANCE;
            }
            default: {
                TrustedDeviceManager manager = viewModel.getTrustedDeviceManager();
                // Only store the refusal when the device is not already trusted
                if (!manager.isTrusted()) {
                    manager.setTrusted(false);
                }
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
