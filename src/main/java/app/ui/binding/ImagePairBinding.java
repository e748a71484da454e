/*
 * Binds a RelativeLayout that must contain two ImageViews, stock_img and stock_img_2, and
 * optionally fills two more image fields. Only the three-argument inflate is offered. It inflates
 * detached, attaches on request and then runs bind, which throws for the first missing required
 * image.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytavio.admin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding implements ViewBinding {
  /**
   * Set after construction by findViewById without checks, so a layout lacking img_pic or
   * left_image leaves that field null.
   */
  @NonNull
  public android.widget.ImageView imgPic;
  @NonNull
  public android.widget.ImageView leftImage;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView stockImg;

  @NonNull
  public final ImageView stockImg2;

  private ImagePairBinding(@NonNull RelativeLayout rootView, @NonNull ImageView stockImg,
      @NonNull ImageView stockImg2) {
    this.rootView = rootView;
    this.stockImg = stockImg;
    this.stockImg2 = stockImg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given by a literal ID; a true attachToParent needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(2131493136, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePairBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.stock_img;
      ImageView stockImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stockImg == null) {
        break missingId;
      }

      id = R.id.stock_img_2;
      ImageView stockImg2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stockImg2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once both required images are found, so a root of
      // another type raises ClassCastException here.
      ImagePairBinding binding = new ImagePairBinding((RelativeLayout) rootView, stockImg, stockImg2);
      binding.imgPic = rootView.findViewById(R.id.img_pic);
      binding.leftImage = rootView.findViewById(R.id.left_image);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
