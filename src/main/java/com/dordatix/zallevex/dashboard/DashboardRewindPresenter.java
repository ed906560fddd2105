/*
 * Empty interface declaring no methods, so any class can implement it.
 */
package com.dordatix.zallevex.dashboard;

public interface DashboardRewindPresenter
{
}
