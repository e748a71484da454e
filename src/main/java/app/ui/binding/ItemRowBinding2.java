/*
 * Binds item_row2, a row with a delete button, an icon, and title and subtitle texts, into final
 * fields. inflate builds the row (optionally adding it to a parent) and calls bind. bind checks
 * the four ids in order and either returns a full binding or throws naming the first missing one.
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
 * View binding for layout item_row2: one field per view with an id, includes as nested bindings.
 */
public final class ItemRowBinding2 implements ViewBinding {
  /**
   * The row's root, cast to LinearLayout in bind and handed back unchanged by getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button deleteButton;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView titleText;

  private ItemRowBinding2(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button deleteButton, @NonNull android.widget.ImageView iconImage, @NonNull android.widget.TextView subtitleText, @NonNull android.widget.TextView titleText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachment off and added to parent afterwards only if requested,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_row2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding2 bind(@NonNull View rootView) {
    // Holds whichever id was checked last; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.delete_button;
      android.widget.Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // iconImage is declared as ImageView, so the view under icon_image must be an ImageView or
      // the assignment throws ClassCastException.
      id = R.id.icon_image;
      android.widget.ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // subtitle_text and title_text are the same id constants that HeaderBinding looks up, so the
      // same id names can appear in more than one layout.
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

      return new ItemRowBinding2((android.widget.LinearLayout) rootView, deleteButton, iconImage, subtitleText, titleText);
    }
    // Only reached after a break, e.g. with delete_button present but icon_image missing, id
    // equals R.id.icon_image here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
