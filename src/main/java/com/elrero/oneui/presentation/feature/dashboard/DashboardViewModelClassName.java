/*
 * Returns DashboardViewModel's fully qualified class name as a constant string literal.
 */
package com.elrero.oneui.presentation.feature.dashboard;

public final class DashboardViewModelClassName{
    public static String getClassName(){
        return "com.elrero.oneui.presentation.feature.dashboard.DashboardViewModel";
    }
}
