package com.elrero.oneui.presentation.feature.dashboard;

/**
 * Not cached: every call runs the name through b_2.d.
 */
public final class DashboardViewModelClassNameProvider implements hc.a_2{
    public static String get(){
        return vb.b_2.d(DashboardViewModelClassName.getClassName());
    }
}
