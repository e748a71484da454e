/*
 * Inflates or binds the share_titled_list layout, a LinearLayout root holding a RecyclerView and
 * three TextViews. Both inflate variants end in bind. bind requires item_count_text,
 * list_title_text, list_view and subtitle_text, in that order, and throws, naming the first one
 * missing.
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

public final class TitledListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the list_view id rather than item_list.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  /** The confirm action of the list dialogs; titleText is their cancel action. */
  @NonNull
  public final TextView subtitleText;

  /**
   * countText, titleText and subtitleText are all TextViews in positional parameters. Exchanging
   * them in the call at the end of bind would compile and mix up which text each field reaches.
   */
  private TitledListBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull TextView titleText, @NonNull RecyclerView itemList, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.countText = countText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. When attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.share_titled_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If item_count_text and list_title_text are found but list_view is absent, id holds
      // R.id.list_view at the third break. subtitle_text is then not searched.
      id = R.id.item_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.list_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a root of another
      // type fails with ClassCastException.
      return new TitledListBinding((LinearLayout) rootView, countText, titleText, itemList, subtitleText);
    }
    // The failed id is turned into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
