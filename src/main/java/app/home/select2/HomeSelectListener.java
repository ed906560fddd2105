/*
 * Implements both item-view listener interfaces in one object and keeps the adapter it was built
 * with.
 */
package app.home.select2;

import com.dordatix.installer.request.android.block.home.selecthome.defaultview.DefaultCreateHomeItemView;
import com.dordatix.installer.request.android.block.home.selecthome.defaultview.DefaultHomeItemView;
import com.dordatix.installer.request.android.block.home.selecthome.defaultview.DefaultSelectHomeAdapter;

public final class HomeSelectListener implements DefaultHomeItemView.Listener, DefaultCreateHomeItemView.Listener {

    public final DefaultSelectHomeAdapter adapter;

    /**
     * Stores the adapter as given, without a null check; the final field cannot be reassigned
     * afterward.
     */
    public HomeSelectListener(DefaultSelectHomeAdapter adapter) {
        this.adapter = adapter;
    }
}
