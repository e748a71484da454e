/*
 * Binds the checkable_row layout: ten required child views, including a CheckBox, a RecyclerView
 * and a plain separator View, under a LinearLayout root. The inflate overloads create the layout
 * and always pass it through bind, so every way of building the binding runs the same checks. bind
 * looks up the ids one at a time in the order the fields are declared. It stops at the first
 * absent id and turns it into a NullPointerException that names that id. A returned binding
 * therefore has all ten fields set, and because they are final they never change.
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
 * View binding for layout checkable_row: one field per view with an id, includes as nested bindings.
 */
public final class CheckableRowBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView actionIcon;

  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView chipList;

  @NonNull
  public final android.widget.TextView detailText;

  @NonNull
  public final android.widget.TextView labelText;

  @NonNull
  public final android.widget.ImageView leadingIcon;

  @NonNull
  public final android.view.View separatorView;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.TextView trailingText;

  @NonNull
  public final android.widget.TextView valueText;

  private CheckableRowBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView actionIcon, @NonNull android.widget.CheckBox checkBox, @NonNull androidx.recyclerview.widget.RecyclerView chipList, @NonNull android.widget.TextView detailText, @NonNull android.widget.TextView labelText, @NonNull android.widget.ImageView leadingIcon, @NonNull android.view.View separatorView, @NonNull android.widget.TextView timeText, @NonNull android.widget.TextView trailingText, @NonNull android.widget.TextView valueText) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.checkBox = checkBox;
    this.chipList = chipList;
    this.detailText = detailText;
    this.labelText = labelText;
    this.leadingIcon = leadingIcon;
    this.separatorView = separatorView;
    this.timeText = timeText;
    this.trailingText = trailingText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root rather than the parent, so bind
    // always receives the checkable_row root.
    View root = inflater.inflate(R.layout.checkable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableRowBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its value can still be read after a break. Each step
    // assigns it before that step's lookup.
    int id;
    // The labelled block works as a forward jump: every break lands on the error path after the
    // block, and only the return inside it leaves normally.
    missingId: {
      id = R.id.action_icon;
      android.widget.ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.check_box;
      android.widget.CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.chip_list;
      androidx.recyclerview.widget.RecyclerView chipList = ViewBindings.findChildViewById(rootView, id);
      if (chipList == null) {
        break missingId;
      }

      id = R.id.detail_text;
      android.widget.TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.label_text;
      android.widget.TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      android.widget.ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.separator_view;
      // Typed as plain View, so a view of any class with this id passes the lookup; only its
      // presence is checked.
      android.view.View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.time_text;
      android.widget.TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.trailing_text;
      android.widget.TextView trailingText = ViewBindings.findChildViewById(rootView, id);
      if (trailingText == null) {
        break missingId;
      }

      id = R.id.value_text;
      android.widget.TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Built only after all ten lookups returned non-null. The cast requires the given root to be
      // a LinearLayout.
      return new CheckableRowBinding((android.widget.LinearLayout) rootView, actionIcon, checkBox, chipList, detailText, labelText, leadingIcon, separatorView, timeText, trailingText, valueText);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a row that
    // lacks time_text fails after seven successful lookups and reports time_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
