/*
 * Builds a typed handle over the abnormal_point row, a LinearLayout holding a photo ImageView and
 * seven TextViews. inflate creates the view tree and hands it to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one absent, throwing a NullPointerException
 * that names it. The divider is looked up separately after construction, so a layout without it
 * still binds. getRoot returns the LinearLayout that bind was given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

/**
 * View binding for layout abnormal_point: one field per view with an id, includes as nested bindings.
 */
public final class AbnormalPointBinding implements ViewBinding {
  /**
   * Not final and not a constructor argument: bind assigns it after construction with
   * findViewById, and no missing-id check guards it.
   */
  @NonNull
  public android.view.View divider;
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvArriveLate;

  @NonNull
  public final android.widget.TextView tvArriveTime;

  @NonNull
  public final android.widget.TextView tvLeaveLate;

  @NonNull
  public final android.widget.TextView tvLeaveTime;

  @NonNull
  public final android.widget.TextView tvOffset;

  @NonNull
  public final android.widget.TextView tvSeq;

  /**
   * Private, so instances come only from bind, which has already found every argument in the
   * layout.
   */
  private AbnormalPointBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivPhoto, @NonNull android.widget.TextView tvAddress, @NonNull android.widget.TextView tvArriveLate, @NonNull android.widget.TextView tvArriveTime, @NonNull android.widget.TextView tvLeaveLate, @NonNull android.widget.TextView tvLeaveTime, @NonNull android.widget.TextView tvOffset, @NonNull android.widget.TextView tvSeq) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvAddress = tvAddress;
    this.tvArriveLate = tvArriveLate;
    this.tvArriveTime = tvArriveTime;
    this.tvLeaveLate = tvLeaveLate;
    this.tvLeaveTime = tvLeaveTime;
    this.tvOffset = tvOffset;
    this.tvSeq = tvSeq;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbnormalPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbnormalPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only to build the root's layout params.
    // addView then attaches the root once, and only when asked.
    View root = inflater.inflate(R.layout.abnormal_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbnormalPointBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the break leaves it at that id, so the
    // message names the first missing view. For example, if iv_photo is found but tv_address is
    // absent, id is R.id.tv_address when the block is left, and the error carries its full
    // resource name, such as <package>:id/tv_address.
    int id;
    missingId: {
      id = R.id.iv_photo;
      android.widget.ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_address;
      android.widget.TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_arrive_late;
      android.widget.TextView tvArriveLate = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveLate == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      android.widget.TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_late;
      android.widget.TextView tvLeaveLate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveLate == null) {
        break missingId;
      }

      id = R.id.tv_leave_time;
      android.widget.TextView tvLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTime == null) {
        break missingId;
      }

      id = R.id.tv_offset;
      android.widget.TextView tvOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvOffset == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      android.widget.TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      AbnormalPointBinding binding = new AbnormalPointBinding((android.widget.LinearLayout) rootView, ivPhoto, tvAddress, tvArriveLate, tvArriveTime, tvLeaveLate, tvLeaveTime, tvOffset, tvSeq);
      binding.divider = rootView.findViewById(R.id.divider);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
