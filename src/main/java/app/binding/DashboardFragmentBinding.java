/*
 * Binds the dashboard_fragment layout: a ConstraintLayout root holding a bar chart, a pie chart, a
 * SegmentedGroup with daily, weekly and monthly radio buttons, four call text views, and nested
 * bindings for the app bar and the ads area. inflate builds the tree and delegates to bind. bind
 * resolves every required view by id in a fixed order. It either returns a fully populated binding
 * or throws before any binding object is made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.mobile.icall.callios.dialer.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class DashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final RadioButton daily;

  @NonNull
  public final SegmentedGroup dataType;

  /**
   * Not a separate child: bind assigns the root itself here, so this is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout dashboardLayout;

  @NonNull
  public final AdsLayoutBinding layoutAds;

  @NonNull
  public final RadioButton monthly;

  @NonNull
  public final PieChart piechart;

  @NonNull
  public final TextView txtGoOutCall;

  @NonNull
  public final TextView txtInComingCall;

  @NonNull
  public final TextView txtMissingCall;

  @NonNull
  public final TextView txtUnknownCall;

  @NonNull
  public final LinearLayout viewChart;

  @NonNull
  public final RadioButton weekly;

  private DashboardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull BarChart barChart, @NonNull RadioButton daily,
      @NonNull SegmentedGroup dataType, @NonNull ConstraintLayout dashboardLayout,
      @NonNull AdsLayoutBinding layoutAds, @NonNull RadioButton monthly,
      @NonNull PieChart piechart, @NonNull TextView txtGoOutCall, @NonNull TextView txtInComingCall,
      @NonNull TextView txtMissingCall, @NonNull TextView txtUnknownCall,
      @NonNull LinearLayout viewChart, @NonNull RadioButton weekly) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barChart = barChart;
    this.daily = daily;
    this.dataType = dataType;
    this.dashboardLayout = dashboardLayout;
    this.layoutAds = layoutAds;
    this.monthly = monthly;
    this.piechart = piechart;
    this.txtGoOutCall = txtGoOutCall;
    this.txtInComingCall = txtInComingCall;
    this.txtMissingCall = txtMissingCall;
    this.txtUnknownCall = txtUnknownCall;
    this.viewChart = viewChart;
    this.weekly = weekly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards means the returned root is always the layout's
    // own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // id is reassigned before every lookup, so breaking out leaves it on the first view in this
    // order that was missing, and only that one is named.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The included app bar is bound through its own binding class. Its bind can throw for its
      // own missing children before the rest of this layout is checked.
      AppBarBinding appBar = AppBarBinding.bind(appBarLayout);

      id = R.id.barChart;
      // findChildViewById is generic, so the result is cast to the declared type by assignment. A
      // view with this id but another type fails with ClassCastException rather than the
      // missing-view message.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.daily;
      RadioButton daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.dataType;
      SegmentedGroup dataType = ViewBindings.findChildViewById(rootView, id);
      if (dataType == null) {
        break missingId;
      }

      // The root cast happens after the appBarLayout, barChart, daily and dataType checks. A
      // missing view among those is therefore reported even when the root is not a
      // ConstraintLayout.
      ConstraintLayout dashboardLayout = (ConstraintLayout) rootView;

      id = R.id.layoutAds;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // The raw included view keeps the name layoutAds, so its binding is held as layoutAds2 and
      // passed on to the layoutAds field.
      AdsLayoutBinding layoutAds2 = AdsLayoutBinding.bind(layoutAds);

      id = R.id.monthly;
      RadioButton monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.piechart;
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.txtGoOutCall;
      TextView txtGoOutCall = ViewBindings.findChildViewById(rootView, id);
      if (txtGoOutCall == null) {
        break missingId;
      }

      id = R.id.txtInComingCall;
      TextView txtInComingCall = ViewBindings.findChildViewById(rootView, id);
      if (txtInComingCall == null) {
        break missingId;
      }

      id = R.id.txtMissingCall;
      TextView txtMissingCall = ViewBindings.findChildViewById(rootView, id);
      if (txtMissingCall == null) {
        break missingId;
      }

      id = R.id.txtUnknownCall;
      TextView txtUnknownCall = ViewBindings.findChildViewById(rootView, id);
      if (txtUnknownCall == null) {
        break missingId;
      }

      id = R.id.viewChart;
      LinearLayout viewChart = ViewBindings.findChildViewById(rootView, id);
      if (viewChart == null) {
        break missingId;
      }

      id = R.id.weekly;
      RadioButton weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      return new DashboardFragmentBinding((ConstraintLayout) rootView, appBar, barChart, daily,
          dataType, dashboardLayout, layoutAds2, monthly, piechart, txtGoOutCall, txtInComingCall,
          txtMissingCall, txtUnknownCall, viewChart, weekly);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
