/*
 * Empty package-private interface that declares no methods.
 */
package com.dordatix.zallevex.tutorial;

interface TutorialDashboardPresenter {
}
