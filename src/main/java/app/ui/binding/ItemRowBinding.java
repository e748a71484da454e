/*
 * Binds the activity_errorcause_des_element layout, a ConstraintLayout row with one required image
 * view and two required text views. bind checks primaryText, secondaryText and imageIcon in that
 * order and throws naming the first one missing. It then stores three more views, looked up under
 * different ids, with findViewById calls whose results it never checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavio.admin.R;

public final class ItemRowBinding implements ViewBinding {
  /**
   * A separate view from imageIcon. It comes from R.id.icon_image after construction and is not
   * checked.
   */
  @NonNull
  public android.widget.ImageView iconImage;
  @NonNull
  public android.widget.TextView subtitleText;
  @NonNull
  public android.widget.TextView titleText;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * The parameter order (image, primary, secondary) differs from the lookup order in bind. The two
   * TextView parameters could be swapped without a compile error.
   */
  private ItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageIcon,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This class has only the three-argument inflate. Attach is false so that bind receives the
    // row's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_errorcause_des_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    int id;
    // If primaryText and imageIcon are both missing, id still holds R.id.primaryText at the break,
    // so only that view is named.
    missingId: {
      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; it runs after all three lookups pass.
      ItemRowBinding binding = new ItemRowBinding((ConstraintLayout) rootView, imageIcon, primaryText, secondaryText);
      // Filled after construction; a missing icon_image, subtitle_text or title_text does not make
      // bind throw.
      binding.iconImage = rootView.findViewById(R.id.icon_image);
      binding.subtitleText = rootView.findViewById(R.id.subtitle_text);
      binding.titleText = rootView.findViewById(R.id.title_text);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
