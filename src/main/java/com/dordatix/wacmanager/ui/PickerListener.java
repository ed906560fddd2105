/*
 * Wraps an owner object that click handling later reaches through target.
 */
package com.dordatix.wacmanager.ui;

public final class PickerListener implements ProductView.Listener, ProductPickerView.Listener
{
    public final Object target;

    public PickerListener(Object target)
    {
        this.target = target;
    }
}
