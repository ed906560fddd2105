/*
 * Handles clicks on the buttons of a region selection dialog, with one instance per button told
 * apart by a kind number. Kind 0 only closes the dialog. Any other kind reads the dialog's private
 * adapter and that adapter's private region list by field name, then takes the region at the
 * adapter's selected position. It pushes that region into the installer view behind the dialog's
 * selection listener and then closes the dialog.
 */
package app.addproducts;

import android.view.View;

import app.bridge.PrivateMembersKt;
import com.dordatix.base.kit.install.Region;
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerView;
import com.dordatix.base.kit.ui.addproducts.RegionSelectionListener;
import com.dordatix.base.kit.ui.addproducts.countryselection.RegionSelectionAdapter;
import com.dordatix.base.kit.ui.addproducts.countryselection.RegionSelectionDialog;

import java.util.ArrayList;

public final class RegionSelectionClickListener implements View.OnClickListener {
	public final RegionSelectionDialog dialog;

	public final int kind;

	public RegionSelectionClickListener(RegionSelectionDialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		int i = this.kind;
		RegionSelectionDialog dialog = this.dialog;
		// Kind 0 only closes the dialog; any other kind applies the selected region first.
		switch (i) {
			case 0 -> dialog.dismiss();
			default -> {
				Region region;
				// The adapter and its list are private, so they are read by name, and the strings
				// passed here must match the field names in those classes.
				RegionSelectionAdapter adapter = (RegionSelectionAdapter) PrivateMembersKt.readPrivate(dialog, "adapter");
				ArrayList regions = (ArrayList) PrivateMembersKt.readPrivate(adapter, "regions");
				// With an empty list the region stays null, so nothing is applied and control
				// falls through to dismiss.
				if (!regions.isEmpty()) {
					region = (Region) regions.get(adapter.getSelectedPosition());
				} else {
					region = null;
				}
				if (region != null) {
					RegionSelectionListener listener = dialog.getRegionSelectionListener();
					if (listener != null) {
						AddProductInstallerView installerView = (AddProductInstallerView) PrivateMembersKt.readPrivate(listener, "view");
						// The region is set on both the view and its interactor before
						// showInstallers runs. showInstallers then receives the view's current
						// filters and title resources.
						installerView.setRegion(region);
						installerView.getAddProductProductInstallerInteractor().setRegion(region);
						installerView.getAddProductProductInstallerInteractor().showInstallers(installerView.getShowInvitation(), installerView.getNewHome(), installerView.getBrand(), installerView.getCategory(), installerView.getCountryFilter(), installerView.getTitleResIdBrand(), installerView.getTitleResIdProduct());
					}
				}
				dialog.dismiss();
			}
		}
	}
}
