/*
 * Sets the three injected fields of SingleDataWidgetActivity from Dagger providers. create builds
 * an injector from three providers. injectMembers gets one instance from each provider and assigns
 * it through the static setters, each of which can also fill a single field on its own.
 */
package com.dordatix.zallevex.widget.singledata;

import com.dordatix.android.kit.zallevex.utils.ZalleVexSettingsUrlBuilder;
import com.dordatix.base.kit.intent.KitIntentHelper;
import com.dordatix.zallevex.widget.WidgetInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleDataWidgetActivity_MembersInjector implements MembersInjector<SingleDataWidgetActivity> {
    private final Provider<ZalleVexSettingsUrlBuilder> zalleVexSettingsUrlBuilderProvider;
    private final Provider<KitIntentHelper> kitIntentHelperProvider;
    private final Provider<WidgetInteractor> widgetInteractorProvider;

    /**
     * The parameter order is interactor, intent helper, settings URL builder. create passes
     * provider, provider2 and provider3 in that same order.
     */
    public SingleDataWidgetActivity_MembersInjector(Provider<WidgetInteractor> widgetInteractorProvider, Provider<KitIntentHelper> kitIntentHelperProvider, Provider<ZalleVexSettingsUrlBuilder> zalleVexSettingsUrlBuilderProvider) {
        this.widgetInteractorProvider = widgetInteractorProvider;
        this.kitIntentHelperProvider = kitIntentHelperProvider;
        this.zalleVexSettingsUrlBuilderProvider = zalleVexSettingsUrlBuilderProvider;
    }

    public static MembersInjector<SingleDataWidgetActivity> create(Provider<WidgetInteractor> provider, Provider<KitIntentHelper> provider2, Provider<ZalleVexSettingsUrlBuilder> provider3) {
        return new SingleDataWidgetActivity_MembersInjector(provider, provider2, provider3);
    }

    public void injectMembers(SingleDataWidgetActivity singleDataWidgetActivity) {
        // Each provider is asked on every injectMembers call, so the binding's scope decides
        // whether activities share an instance.
        injectWidgetInteractor(singleDataWidgetActivity, this.widgetInteractorProvider.get());
        injectKitIntentHelper(singleDataWidgetActivity, this.kitIntentHelperProvider.get());
        injectZalleVexSettingsUrlBuilder(singleDataWidgetActivity, this.zalleVexSettingsUrlBuilderProvider.get());
    }

    /**
     * The target fields are protected and this class is in the same package, which is what allows
     * direct assignment.
     */
    public static void injectWidgetInteractor(SingleDataWidgetActivity singleDataWidgetActivity, WidgetInteractor widgetInteractor) {
        singleDataWidgetActivity.widgetInteractor = widgetInteractor;
    }

    public static void injectKitIntentHelper(SingleDataWidgetActivity singleDataWidgetActivity, KitIntentHelper kitIntentHelper) {
        singleDataWidgetActivity.kitIntentHelper = kitIntentHelper;
    }

    public static void injectZalleVexSettingsUrlBuilder(SingleDataWidgetActivity singleDataWidgetActivity, ZalleVexSettingsUrlBuilder zalleVexSettingsUrlBuilder) {
        singleDataWidgetActivity.zalleVexSettingsUrlBuilder = zalleVexSettingsUrlBuilder;
    }
}
