/*
 * View contract for the location-service block, through which it receives its navigation listener.
 */
package com.dordatix.installer.android.block.location;

import com.dordatix.installer.base.ui.BlockView;

public interface EnableLocationServiceBlockView extends BlockView {

    void setListener(EnableLocationServiceListener listener);
}
