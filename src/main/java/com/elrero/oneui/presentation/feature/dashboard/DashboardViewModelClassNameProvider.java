/*
 * Returns DashboardViewModelClassName's name through Dagger's not-null check for provides methods,
 * on each call.
 */
package com.elrero.oneui.presentation.feature.dashboard;

public final class DashboardViewModelClassNameProvider {
    public static String get(){
        return dagger.internal.Preconditions.checkNotNullFromProvides(DashboardViewModelClassName.getClassName());
    }
}
