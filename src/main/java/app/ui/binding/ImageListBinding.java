/*
 * Binds the image_list layout: a caption text, two views held only as plain View, and a
 * RecyclerView, each fetched by id in bind and kept in final fields. Both inflate overloads create
 * the tree and then delegate to bind, so whichever path a caller takes, all four views must be
 * present or construction throws.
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
 * View binding for layout image_list: one field per view with an id, includes as nested bindings.
 */
public final class ImageListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView captionText;

  @NonNull
  public final android.view.View filterView;

  @NonNull
  public final android.view.View imageView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private ImageListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView captionText, @NonNull android.view.View filterView, @NonNull android.view.View imageView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.filterView = filterView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater size the root from the
    // container's layout params; when attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path below can report exactly which id was missing.
    int id;
    missingId: {
      id = R.id.caption_text;
      android.widget.TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.filter_view;
      // filterView and imageView are declared as View, so code that needs a more specific widget
      // type must cast them itself.
      android.view.View filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.image_view;
      android.view.View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The local's type fixes the generic return of findChildViewById; if the layout holds
      // another class under recycler_view, this assignment throws ClassCastException instead of
      // yielding null.
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ImageListBinding((android.widget.LinearLayout) rootView, captionText, filterView, imageView, recyclerView);
    }
    // Turns the id into its resource name so the exception message reads as a layout entry rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
