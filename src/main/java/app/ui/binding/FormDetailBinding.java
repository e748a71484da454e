/*
 * Wraps an already inflated detail layout with a LinearLayout root and exposes its twelve child
 * views as public final fields: nine TextViews, one ImageView and two LinearLayouts. There is no
 * inflate method, so the caller must inflate or include the layout and pass its root to bind. bind
 * checks the twelve ids in a fixed order. It either builds the binding with all of them or throws,
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class FormDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView countText;

  /**
   * The parameter order differs from the field order, and nine parameters share the type TextView.
   * Swapped arguments in the call at the end of bind would still compile, so a new view must go
   * into the same position in both places.
   */
  private FormDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText,
      @NonNull TextView nameText, @NonNull ImageView avatarImage, @NonNull TextView phoneText,
      @NonNull TextView priceText, @NonNull TextView statusText, @NonNull TextView subtitleText,
      @NonNull LinearLayout detailLayout, @NonNull TextView titleText,
      @NonNull LinearLayout actionLayout, @NonNull TextView totalText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.avatarImage = avatarImage;
    this.detailLayout = detailLayout;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.totalText = totalText;
    this.actionLayout = actionLayout;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that it still holds the last id tried when a
    // break lands after the block.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first failure. If address_text and name_text
      // are found but avatar_image is not, id holds R.id.avatar_image and none of the later nine
      // views are searched.
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups succeed. A root of another
      // type therefore passes every check and then fails with ClassCastException.
      return new FormDetailBinding((LinearLayout) rootView, addressText, nameText, avatarImage,
          phoneText, priceText, statusText, subtitleText, detailLayout, titleText, actionLayout,
          totalText, countText);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
