/*
 * Builds the home-creation part of the installer workflow by attaching recovery branches to a
 * given CreateHome block. When the location permission is missing, a permission check runs. If
 * everything is granted it jumps back to LABEL_CREATE_HOME. Otherwise it explains and asks, then
 * returns to LABEL_CHECK_PERMISSIONS, either after a grant or after showing an error on denial.
 * The user therefore loops until the permission is granted. When GPS is disabled, the flow prompts
 * for the location service and jumps back to LABEL_CREATE_HOME. A created home takes the Pass
 * branch.
 */
package com.dordatix.installer.request.android.block.home;

import com.dordatix.installer.android.block.location.EnableLocationService;
import com.dordatix.installer.android.block.permissions.AskPermission;
import com.dordatix.installer.android.block.permissions.CheckPermissions;
import com.dordatix.installer.android.block.permissions.ExplainPermission;
import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.installer.android.block.permissions.ShowPermissionError;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.utils.Pass;
import com.dordatix.installer.request.android.block.home.createhome.CreateHome;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;

public class EnsureValidHomeForDevice extends Workflow {

    /**
     * Create a workflow to ensure we own a valid home for the device we're working on
     *
     * @param createHomeBlock Create home block instance
     * @return an ensure home valid workflow
     */
    public static Workflow createValidHomeWorkflow(CreateHome createHomeBlock) {

        Workflow createValidHome = new Workflow();

        // This label is the target of the jumps that retry home creation after the permission or
        // GPS problem is dealt with.
        createValidHome.label("LABEL_CREATE_HOME");

        // Error if the user didn't grant location permission explicitly
        Workflow ensureValidHomePermissions = new Workflow();
        ensureValidHomePermissions.label("LABEL_CHECK_PERMISSIONS");

        // Check permissions
        BaseSwitchBlock<CheckPermissions.Case> checkPermissions = new CheckPermissions(PermissionRequest.HomeLocationPermission);
        // With all permissions granted, the flow jumps back and runs CreateHome again.
        checkPermissions.addBranch(CheckPermissions.Case.ALL_PERMISSIONS_GRANTED, new GoToBlock("LABEL_CREATE_HOME", false));

        Workflow explainAndAskPermissions = new Workflow();
        InteractorBlock explainPermission = new ExplainPermission();
        explainPermission.label = "LABEL_CREATE_HOME";
        explainAndAskPermissions.append(explainPermission);

        // ask location permission
        BaseSwitchBlock<AskPermission.Case> askLocationPermission = new AskPermission();
        // A grant does not go straight to home creation: it reruns the permission check, which
        // only then jumps to LABEL_CREATE_HOME.
        askLocationPermission.addBranch(AskPermission.Case.PERMISSION_GRANTED, new GoToBlock("LABEL_CHECK_PERMISSIONS", false));
        // On deny, show error and restart workflow
        Workflow errorAndRestart = new Workflow();
        InteractorBlock showPermissionError = new ShowPermissionError();
        showPermissionError.label = "LABEL_CHECK_PERMISSIONS";
        errorAndRestart.append(showPermissionError);
        // After the error the check is repeated, so a denial only leads back to the permission
        // check.
        errorAndRestart.goTo("LABEL_CHECK_PERMISSIONS", false);
        askLocationPermission.addBranch(AskPermission.Case.PERMISSION_NOT_GRANTED, errorAndRestart);

        // Append ask workflow
        explainAndAskPermissions.append(askLocationPermission);

        checkPermissions.addBranch(CheckPermissions.Case.SOME_PERMISSION_NOT_GRANTED, explainAndAskPermissions);

        ensureValidHomePermissions.append(checkPermissions);

        // The branches are added to the caller's block instance, so the caller's CreateHome and
        // the returned workflow share that same block.
        createHomeBlock.addBranch(CreateHome.Case.ERROR_LOCATION_PERMISSION_MISSING, ensureValidHomePermissions);

        // Workflow if gps is not enabled
        Workflow enableGpsRefresh = new Workflow();
        InteractorBlock enableLocationService = new EnableLocationService();
        enableLocationService.label = "LABEL_CREATE_HOME";
        enableGpsRefresh.append(enableLocationService);
        enableGpsRefresh.append(new GoToBlock("LABEL_CREATE_HOME", false));
        createHomeBlock.addBranch(CreateHome.Case.ERROR_GPS_NOT_ENABLED, enableGpsRefresh);

        createHomeBlock.addBranch(CreateHome.Case.HOME_CREATED, new Pass());

        createValidHome.append(createHomeBlock);

        return createValidHome;

    }

}
