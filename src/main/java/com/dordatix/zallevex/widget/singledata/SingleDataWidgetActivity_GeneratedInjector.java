/*
 * Component contract that fills the fields of SingleDataWidgetActivity;
 * Hilt_SingleDataWidgetActivity.inject casts its component to this interface.
 */
package com.dordatix.zallevex.widget.singledata;

public interface SingleDataWidgetActivity_GeneratedInjector {
    void injectSingleDataWidgetActivity(SingleDataWidgetActivity singleDataWidgetActivity);
}
