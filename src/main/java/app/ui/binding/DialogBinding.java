/*
 * Wraps the views of one dialog layout: inflate builds the tree and passes its root to bind, which
 * looks up each required child under that root and throws a NullPointerException naming the first
 * one it cannot find. Otherwise bind casts the root to ConstraintLayout and stores everything in
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the view found under id 2131297312 through IncludedBinding.bind, the same id and wrapper
   * DetailPageBinding uses, so changes to IncludedBinding affect both.
   */
  @NonNull
  public final IncludedBinding includedBinding;

  private DialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull Button button1, @NonNull Button button2, @NonNull TextView textView1,
      @NonNull RecyclerView recyclerView, @NonNull IncludedBinding includedBinding) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.button1 = button1;
    this.button2 = button2;
    this.textView1 = textView1;
    this.recyclerView = recyclerView;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself comes back for bind; attaching when asked then
    // needs parent to be non-null.
    View root = inflater.inflate(2131492936, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so any break leaves it naming the absent view for the
    // message after the block.
    missingId: {
      id = 2131296447;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297037;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = 2131297038;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131297039;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297091;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297312;
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      IncludedBinding includedBinding = IncludedBinding.bind(includedView);

      // No views are looked up after construction here, so the result returns straight from the
      // constructor call; a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      return new DialogBinding((ConstraintLayout) rootView, linearLayout, button1, button2,
          textView1, recyclerView, includedBinding);
    }
    // Example: if every view is present except the RecyclerView, the break happens with id
    // 2131297091 and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
