package com.dordatix.zallevex;

import com.dordatix.zallevex.nfa.NewFeatureAvailableView_GeneratedInjector;
import com.dordatix.zallevex.settings.WebSettingsView_GeneratedInjector;
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerView_GeneratedInjector;
import com.dordatix.base.kit.ui.error.fullscreen.FullScreenErrorView_GeneratedInjector;
import com.dordatix.base.kit.ui.belsabex.BelsaBexCardView_GeneratedInjector;
import com.dordatix.base.kit.ui.textinput.HomeKitNameEditText_GeneratedInjector;
import com.dordatix.codescanner.api.CodeScanner_GeneratedInjector;
import com.dordatix.graph.opengl.view.GLSurfaceView_GeneratedInjector;
import com.dordatix.zallevex.autologin.AutoLoginView_GeneratedInjector;
import com.dordatix.zallevex.dashboard.DashboardRewindControllerView_GeneratedInjector;
import com.dordatix.zallevex.menu.MenuView_GeneratedInjector;
import com.dordatix.zallevex.tutorial.TutorialDashboardView_GeneratedInjector;
import com.dordatix.zallevex.tutorial.TutorialRewindAccessView_GeneratedInjector;
import com.dordatix.zallevex.tutorial.TutorialRewindControllerView_GeneratedInjector;
import com.dordatix.zallevex.tutorial.TutorialsView_GeneratedInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Views in this list are injected from the hosting activity's component, so they can use activity
 * bindings but not fragment ones. A custom view class not listed here has no injector. The list
 * mixes shared kit views, the code scanner, the OpenGL surface and the zallevex dashboard, menu
 * and tutorial views.
 */
public abstract class ZalleVexApplication_HiltComponents$ViewC implements AddProductInstallerView_GeneratedInjector,
    FullScreenErrorView_GeneratedInjector,
    BelsaBexCardView_GeneratedInjector,
    HomeKitNameEditText_GeneratedInjector,
    CodeScanner_GeneratedInjector,
    GLSurfaceView_GeneratedInjector,
    AutoLoginView_GeneratedInjector,
    DashboardRewindControllerView_GeneratedInjector,
    MenuView_GeneratedInjector,
    TutorialDashboardView_GeneratedInjector,
    TutorialRewindAccessView_GeneratedInjector,
    TutorialRewindControllerView_GeneratedInjector,
    TutorialsView_GeneratedInjector,
    WebSettingsView_GeneratedInjector,
    NewFeatureAvailableView_GeneratedInjector,
    ViewComponent,
    GeneratedComponent {
}
