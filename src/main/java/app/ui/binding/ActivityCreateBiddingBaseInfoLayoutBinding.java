/*
 * Binds the base-information section of the bidding form, whose root is a LinearLayout. It holds
 * twenty-one child views: six LinearLayout rows, eight TextViews and seven EditTexts. A caller
 * gets an instance either by inflating the layout through inflate or by passing an already
 * inflated view to bind. bind resolves every id in alphabetical order, and if any view is absent
 * it stops and throws, so a half-filled binding is never returned. Each call creates a new,
 * independent object, and nothing is cached between calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

/**
 * View binding for layout include_activity_create_bidding_base_info_layout: one field per view with an id, includes as nested bindings.
 */
public final class ActivityCreateBiddingBaseInfoLayoutBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, cast to LinearLayout; getRoot returns it, and all other
   * fields are its descendants.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * The six LinearLayout fields are row containers, each paired with a TextView whose name has the
   * same prefix. They are held as LinearLayout because their lookups cast to that class.
   */
  @NonNull
  public final android.widget.LinearLayout chargeCarTypeLayout;

  @NonNull
  public final android.widget.TextView chargeCarTypeTv;

  @NonNull
  public final android.widget.EditText destinationAddressEdit;

  @NonNull
  public final android.widget.TextView destinationPointTv;

  @NonNull
  public final android.widget.EditText distanceMaxEdit;

  /**
   * Held as an EditText whatever its suffix says; the lookup below casts to the same class, so
   * changing this view's class in the layout means changing both places.
   */
  @NonNull
  public final android.widget.EditText estimateLoadTv;

  @NonNull
  public final android.widget.LinearLayout isPeakLayout;

  @NonNull
  public final android.widget.TextView isPeakTv;

  @NonNull
  public final android.widget.LinearLayout isTemporaryLineLayout;

  @NonNull
  public final android.widget.TextView isTemporaryLineTv;

  @NonNull
  public final android.widget.EditText lineNameEdit;

  @NonNull
  public final android.widget.EditText originAddressEdit;

  @NonNull
  public final android.widget.TextView originPointTv;

  @NonNull
  public final android.widget.EditText otherCarDescEdit;

  @NonNull
  public final android.widget.LinearLayout routeTypeLayout;

  @NonNull
  public final android.widget.TextView routeTypeTv;

  @NonNull
  public final android.widget.EditText runningRangeEdit;

  @NonNull
  public final android.widget.LinearLayout workEndLayout;

  @NonNull
  public final android.widget.TextView workEndTv;

  @NonNull
  public final android.widget.LinearLayout workStartLayout;

  @NonNull
  public final android.widget.TextView workStartTv;

  /**
   * Reached only from bind, after all twenty-one lookups succeeded, which is what makes every
   * field non-null.
   */
  private ActivityCreateBiddingBaseInfoLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout chargeCarTypeLayout, @NonNull android.widget.TextView chargeCarTypeTv, @NonNull android.widget.EditText destinationAddressEdit, @NonNull android.widget.TextView destinationPointTv, @NonNull android.widget.EditText distanceMaxEdit, @NonNull android.widget.EditText estimateLoadTv, @NonNull android.widget.LinearLayout isPeakLayout, @NonNull android.widget.TextView isPeakTv, @NonNull android.widget.LinearLayout isTemporaryLineLayout, @NonNull android.widget.TextView isTemporaryLineTv, @NonNull android.widget.EditText lineNameEdit, @NonNull android.widget.EditText originAddressEdit, @NonNull android.widget.TextView originPointTv, @NonNull android.widget.EditText otherCarDescEdit, @NonNull android.widget.LinearLayout routeTypeLayout, @NonNull android.widget.TextView routeTypeTv, @NonNull android.widget.EditText runningRangeEdit, @NonNull android.widget.LinearLayout workEndLayout, @NonNull android.widget.TextView workEndTv, @NonNull android.widget.LinearLayout workStartLayout, @NonNull android.widget.TextView workStartTv) {
    this.rootView = rootView;
    this.chargeCarTypeLayout = chargeCarTypeLayout;
    this.chargeCarTypeTv = chargeCarTypeTv;
    this.destinationAddressEdit = destinationAddressEdit;
    this.destinationPointTv = destinationPointTv;
    this.distanceMaxEdit = distanceMaxEdit;
    this.estimateLoadTv = estimateLoadTv;
    this.isPeakLayout = isPeakLayout;
    this.isPeakTv = isPeakTv;
    this.isTemporaryLineLayout = isTemporaryLineLayout;
    this.isTemporaryLineTv = isTemporaryLineTv;
    this.lineNameEdit = lineNameEdit;
    this.originAddressEdit = originAddressEdit;
    this.originPointTv = originPointTv;
    this.otherCarDescEdit = otherCarDescEdit;
    this.routeTypeLayout = routeTypeLayout;
    this.routeTypeTv = routeTypeTv;
    this.runningRangeEdit = runningRangeEdit;
    this.workEndLayout = workEndLayout;
    this.workEndTv = workEndTv;
    this.workStartLayout = workStartLayout;
    this.workStartTv = workStartTv;
  }

  /**
   * Returns the stored root with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left detached and without container layout
   * parameters.
   */
  @NonNull
  public static ActivityCreateBiddingBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBiddingBaseInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the inflater returns the layout root itself rather than
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.include_activity_create_bidding_base_info_layout, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any view handed straight to bind.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBiddingBaseInfoLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so after a break it identifies the missing view.
    int id;
    // Lookups run in alphabetical id order, so if several are absent the first in that order is
    // reported. For example, with both is_peak_tv and work_start_tv missing, the message names
    // is_peak_tv.
    missingId: {
      id = R.id.charge_car_type_layout;
      // findChildViewById skips rootView itself and searches its descendants. The generic result
      // is cast on assignment, so a view of another class under this id throws ClassCastException
      // instead of returning null.
      android.widget.LinearLayout chargeCarTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargeCarTypeLayout == null) {
        break missingId;
      }

      id = R.id.charge_car_type_tv;
      android.widget.TextView chargeCarTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (chargeCarTypeTv == null) {
        break missingId;
      }

      id = R.id.destination_address_edit;
      android.widget.EditText destinationAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddressEdit == null) {
        break missingId;
      }

      id = R.id.destination_point_tv;
      android.widget.TextView destinationPointTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationPointTv == null) {
        break missingId;
      }

      id = R.id.distance_max_edit;
      android.widget.EditText distanceMaxEdit = ViewBindings.findChildViewById(rootView, id);
      if (distanceMaxEdit == null) {
        break missingId;
      }

      id = R.id.estimate_load_tv;
      // The cast here is to EditText, matching the field type above.
      android.widget.EditText estimateLoadTv = ViewBindings.findChildViewById(rootView, id);
      if (estimateLoadTv == null) {
        break missingId;
      }

      id = R.id.is_peak_layout;
      // A view with this id that is some other ViewGroup subclass fails the LinearLayout cast
      // rather than breaking to the missing-id path.
      android.widget.LinearLayout isPeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (isPeakLayout == null) {
        break missingId;
      }

      id = R.id.is_peak_tv;
      android.widget.TextView isPeakTv = ViewBindings.findChildViewById(rootView, id);
      if (isPeakTv == null) {
        break missingId;
      }

      id = R.id.is_temporary_line_layout;
      android.widget.LinearLayout isTemporaryLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (isTemporaryLineLayout == null) {
        break missingId;
      }

      id = R.id.is_temporary_line_tv;
      android.widget.TextView isTemporaryLineTv = ViewBindings.findChildViewById(rootView, id);
      if (isTemporaryLineTv == null) {
        break missingId;
      }

      id = R.id.line_name_edit;
      android.widget.EditText lineNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lineNameEdit == null) {
        break missingId;
      }

      id = R.id.origin_address_edit;
      android.widget.EditText originAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (originAddressEdit == null) {
        break missingId;
      }

      id = R.id.origin_point_tv;
      android.widget.TextView originPointTv = ViewBindings.findChildViewById(rootView, id);
      if (originPointTv == null) {
        break missingId;
      }

      id = R.id.other_car_desc_edit;
      android.widget.EditText otherCarDescEdit = ViewBindings.findChildViewById(rootView, id);
      if (otherCarDescEdit == null) {
        break missingId;
      }

      id = R.id.route_type_layout;
      android.widget.LinearLayout routeTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeTypeLayout == null) {
        break missingId;
      }

      id = R.id.route_type_tv;
      android.widget.TextView routeTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (routeTypeTv == null) {
        break missingId;
      }

      id = R.id.running_range_edit;
      android.widget.EditText runningRangeEdit = ViewBindings.findChildViewById(rootView, id);
      if (runningRangeEdit == null) {
        break missingId;
      }

      id = R.id.work_end_layout;
      android.widget.LinearLayout workEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (workEndLayout == null) {
        break missingId;
      }

      id = R.id.work_end_tv;
      android.widget.TextView workEndTv = ViewBindings.findChildViewById(rootView, id);
      if (workEndTv == null) {
        break missingId;
      }

      id = R.id.work_start_layout;
      android.widget.LinearLayout workStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (workStartLayout == null) {
        break missingId;
      }

      id = R.id.work_start_tv;
      android.widget.TextView workStartTv = ViewBindings.findChildViewById(rootView, id);
      if (workStartTv == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout is checked only at this point, after every child was
      // found.
      return new ActivityCreateBiddingBaseInfoLayoutBinding((android.widget.LinearLayout) rootView, chargeCarTypeLayout, chargeCarTypeTv, destinationAddressEdit, destinationPointTv, distanceMaxEdit, estimateLoadTv, isPeakLayout, isPeakTv, isTemporaryLineLayout, isTemporaryLineTv, lineNameEdit, originAddressEdit, originPointTv, otherCarDescEdit, routeTypeLayout, routeTypeTv, runningRangeEdit, workEndLayout, workEndTv, workStartLayout, workStartTv);
    }
    // getResourceName produces the full package:type/entry name, which makes the exception message
    // readable; the exception is a NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
