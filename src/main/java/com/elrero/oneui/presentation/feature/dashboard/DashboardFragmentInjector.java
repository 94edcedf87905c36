/*
 * BaseDashboardFragment casts its component to this to inject DashboardFragment.
 */
package com.elrero.oneui.presentation.feature.dashboard;

public interface DashboardFragmentInjector {
  void inject(DashboardFragment dashboardFragment);
}
