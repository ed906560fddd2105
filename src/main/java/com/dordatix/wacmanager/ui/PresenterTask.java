/*
 * A Runnable posted on the presenter's handler that either starts a Wi-Fi scan or stops picking,
 * depending on its task id.
 */
package com.dordatix.wacmanager.ui;

public final class PresenterTask implements Runnable
{
    public final int taskId;
    public final ProductPickerPresenterImpl presenter;

    public PresenterTask(ProductPickerPresenterImpl presenter, int taskId)
    {
        this.taskId = taskId;
        this.presenter = presenter;
    }

    // Task 0 starts a scan, any other task stops picking
    @Override
    public final void run()
    {
        switch (taskId)
        {
            case 0:
            {
                // Results arrive at scanListener, which posts this same task again ten seconds
                // later.
                presenter.wifiManager.scan(presenter.scanListener);
                break;
            }
            default:
            {
                presenter.stopPicking();
                break;
            }
        }
    }
}
