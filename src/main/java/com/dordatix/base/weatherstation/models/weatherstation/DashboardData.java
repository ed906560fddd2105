/*
 * Common contract that lets the dashboard reading types be handled alike through their timestamp.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

public interface DashboardData {
  Long timestamp();
}
