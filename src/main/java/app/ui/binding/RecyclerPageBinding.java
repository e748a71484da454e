/*
 * Binds the layout_drawer_layout layout, a LinearLayout root with a RecyclerView, three TextViews
 * for count, date and title, and two ImageViews. Both inflate overloads end in bind. bind requires
 * page_list, item_count_text, date_text, page_title_text, arrow_image and cover_image, in that
 * order, before it builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class RecyclerPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes the list first and the images last, unlike the field order. Three
   * adjacent TextView parameters and two adjacent ImageView parameters would compile even if
   * swapped.
   */
  private RecyclerPageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull TextView countText, @NonNull TextView dateText, @NonNull TextView titleText,
      @NonNull ImageView arrowImage, @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.coverImage = coverImage;
    this.countText = countText;
    this.dateText = dateText;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params only. When attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If every id up to date_text is present but page_title_text is absent, the fourth break
      // leaves id at R.id.page_title_text. The message names that id, and arrow_image and
      // cover_image are never searched.
      id = R.id.page_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The count TextView is found under item_count_text and the title under page_title_text, not
      // under the field names.
      id = R.id.item_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.page_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The LinearLayout cast follows all six lookups, so a root of another type passes the checks
      // and then fails with ClassCastException.
      return new RecyclerPageBinding((LinearLayout) rootView, listView, countText, dateText,
          titleText, arrowImage, coverImage);
    }
    // The leftover id becomes its full resource name, for example package:id/cover_image, inside
    // the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
