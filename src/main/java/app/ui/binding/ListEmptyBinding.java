/*
 * Binds the app_list_empty_sign layout, a LinearLayout with a RecyclerView list and a TextView for
 * the empty state. bind requires item_list and empty_text. After construction it also fills two
 * optional fields, itemView and secondTypeRecycler, with plain findViewById calls that leave them
 * null when the layout lacks those ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class ListEmptyBinding implements ViewBinding {
  /**
   * itemView and secondTypeRecycler are mutable and are set only in bind, after the constructor.
   * Nothing checks that they were found.
   */
  @NonNull
  public android.view.View itemView;
  @NonNull
  public androidx.recyclerview.widget.RecyclerView secondTypeRecycler;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  private ListEmptyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. attachToParent true then
    // calls addView, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.app_list_empty_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // item_list is checked before empty_text, so when both are absent the message names
      // item_list only.
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      ListEmptyBinding binding = new ListEmptyBinding((LinearLayout) rootView, itemList, emptyText);
      // findViewById on the root can also match the root itself. The assignment to a RecyclerView
      // field inserts a cast, so a view of another type under second_type_recycler fails with
      // ClassCastException.
      binding.itemView = rootView.findViewById(R.id.item_view);
      binding.secondTypeRecycler = rootView.findViewById(R.id.second_type_recycler);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
