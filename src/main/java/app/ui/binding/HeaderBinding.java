/*
 * Wraps an inflated include_header layout so callers reach its three buttons and four text views
 * through final fields instead of repeated lookups. Either inflate overload builds the view tree
 * and then hands its root to bind. bind resolves each child by id in a fixed order and stops at
 * the first one that is absent. The binding only holds references to views that already exist in
 * the tree.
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
 * View binding for layout include_header: one field per view with an id, includes as nested bindings.
 */
public final class HeaderBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the supplied view to LinearLayout, so a
   * root of any other class fails with ClassCastException.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.widget.TextView label;

  @NonNull
  public final android.widget.Button resetButton;

  @NonNull
  public final android.widget.Button submitButton;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView value;

  private HeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button confirmButton, @NonNull android.widget.TextView label, @NonNull android.widget.Button resetButton, @NonNull android.widget.Button submitButton, @NonNull android.widget.TextView subtitleText, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView value) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.label = label;
    this.resetButton = resetButton;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.value = value;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root; attaching is done by addView below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so after an early break it still names the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.confirmButton;
      android.widget.Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.label;
      android.widget.TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.resetButton;
      android.widget.Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Field names are camelCase while some ids use underscores, e.g. submitButton comes from
      // submit_button and titleText from title_text, so renaming an id in the layout means
      // changing the matching constant here.
      id = R.id.submit_button;
      android.widget.Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value;
      android.widget.TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new HeaderBinding((android.widget.LinearLayout) rootView, confirmButton, label, resetButton, submitButton, subtitleText, titleText, value);
    }
    // Reached only through a break; e.g. if label is absent, id still equals R.id.label, the
    // message names that resource entry, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
