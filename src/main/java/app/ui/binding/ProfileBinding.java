/*
 * Binds the profile layout: add-photo and submit buttons, a content text, a LinearLayout for
 * photos, and a visit-type text, each kept in a final field. inflate builds the tree and calls
 * bind. bind looks up the five ids in order and either returns a full binding or throws naming the
 * first missing one.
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
 * View binding for layout profile: one field per view with an id, includes as nested bindings.
 */
public final class ProfileBinding implements ViewBinding {
  /**
   * The layout's root as a LinearLayout; bind casts whatever view it receives to that type.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button btnAddPhoto;

  @NonNull
  public final android.widget.Button btnSubmit;

  /**
   * Declared as TextView, so a subclass placed under et_content is accepted, but only TextView
   * members are visible without a cast.
   */
  @NonNull
  public final android.widget.TextView etContent;

  /**
   * llPhotos is a LinearLayout, so callers can add or remove child views in it directly.
   */
  @NonNull
  public final android.widget.LinearLayout llPhotos;

  @NonNull
  public final android.widget.TextView tvVisitType;

  private ProfileBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button btnAddPhoto, @NonNull android.widget.Button btnSubmit, @NonNull android.widget.TextView etContent, @NonNull android.widget.LinearLayout llPhotos, @NonNull android.widget.TextView tvVisitType) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.llPhotos = llPhotos;
    this.tvVisitType = tvVisitType;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater apply the root's layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so a break carries the missing id to the message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing, e.g. with
      // btn_add_photo and tv_visit_type both absent, only btn_add_photo is named.
      id = R.id.btn_add_photo;
      android.widget.Button btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      android.widget.Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      android.widget.TextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_photos;
      android.widget.LinearLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
        break missingId;
      }

      id = R.id.tv_visit_type;
      android.widget.TextView tvVisitType = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitType == null) {
        break missingId;
      }

      return new ProfileBinding((android.widget.LinearLayout) rootView, btnAddPhoto, btnSubmit, etContent, llPhotos, tvVisitType);
    }
    // Reached only through a break; the resource name makes the message identify the layout entry
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
