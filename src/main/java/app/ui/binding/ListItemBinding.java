/*
 * Binds a list row whose root is a ConstraintLayout with seven required children, one of them a
 * nested layout wrapped by GridInfoBinding.bind. inflate creates the row, optionally attaches it
 * to parent, and calls bind. bind stops at the first missing child with a NullPointerException
 * naming its resource. After construction, bind fills three optional TextViews with findViewById
 * and sets orderLayout to the same GridInfoBinding as footer.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sytavio.admin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
  /**
   * orderLayout is the same instance as footer once bind returns. It is not found by a separate
   * lookup.
   */
  @NonNull
  public GridInfoBinding orderLayout;
  /**
   * These three TextViews are assigned after construction by findViewById, which returns null for
   * an absent ID, so bind does not fail when they are missing.
   */
  @NonNull
  public android.widget.TextView actualArriveTimeTv;
  @NonNull
  public android.widget.TextView flightNoTv;
  @NonNull
  public android.widget.TextView planArriveTimeTv;

  /**
   * This is the same object passed to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /**
   * Kept as a plain View, so any widget type under its ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final GridInfoBinding footer;

  @NonNull
  public final TextView countText;

  /**
   * Several parameters share the TextView type, so bind must pass arguments in exactly this order.
   * A swap compiles but binds the wrong views.
   */
  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull View divider,
      @NonNull TextView valueText, @NonNull GridInfoBinding footer, @NonNull TextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.divider = divider;
    this.valueText = valueText;
    this.footer = footer;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes parent's layout parameters. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131493032, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id set to the ID that returned null. Only a complete pass builds and
    // returns the binding.
    missingId: {
      id = 2131296280;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296363;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296364;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296711;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131296897;
      // Fetched as a plain View because it is handed to GridInfoBinding.bind rather than cast.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      GridInfoBinding binding_footer = GridInfoBinding.bind(footer);

      id = 2131297031;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens after all seven required lookups succeed, so a
      // different root type surfaces as ClassCastException here.
      ListItemBinding binding = new ListItemBinding((ConstraintLayout) rootView, titleText, subtitleText, detailText,
          divider, valueText, binding_footer, countText);
      binding.actualArriveTimeTv = rootView.findViewById(R.id.actual_arrive_time_tv);
      binding.flightNoTv = rootView.findViewById(R.id.flight_no_tv);
      binding.planArriveTimeTv = rootView.findViewById(R.id.plan_arrive_time_tv);
      // The alias is copied from footer after construction, so both fields point to one
      // GridInfoBinding and its views.
      binding.orderLayout = binding.footer;
      return binding;
    }
    // Example: if titleText, subtitleText and detailText are found but the divider is not, id
    // holds R.id.divider, and its full resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
