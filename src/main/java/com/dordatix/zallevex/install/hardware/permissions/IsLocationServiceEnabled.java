/*
 * If-block that resolves synchronously with whether location services are on, as reported by
 * LocationUtils for the application context. That context is declared as the block's only input in
 * the constructor, so getParameter can read it in evaluate.
 */
package com.dordatix.zallevex.install.hardware.permissions;

import android.content.Context;

import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.android.utils.LocationUtils;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

public class IsLocationServiceEnabled extends BaseIfBlock
{
    public IsLocationServiceEnabled()
    {
        addInput(InstallerParameters.applicationContext);
    }

    @Override
    public final void evaluate(final BlockContext context)
    {
        Context baseContext = getParameter(InstallerParameters.applicationContext);
        final boolean locationEnabled = LocationUtils.isLocationEnabled(baseContext);

        resolve(locationEnabled);
    }
}
