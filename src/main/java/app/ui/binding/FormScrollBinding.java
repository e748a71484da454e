/*
 * Binds a form screen with a RelativeLayout root: a header include, a ScrollView, a title, three
 * EditTexts, six labels and a photo ImageView. bind resolves thirteen required ids in order, wraps
 * the header view in HeaderBinding and builds the instance. It then fills the one optional field,
 * driverNameTv, with a plain findViewById. There is no inflate method, so the caller supplies an
 * already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class FormScrollBinding implements ViewBinding {
  /**
   * This field is not final and not passed to the constructor. bind sets it after construction
   * from driver_name_tv, and it stays null when the layout has no view with that id.
   */
  @NonNull
  public android.widget.TextView driverNameTv;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the header_bar include, not the view itself; that binding was built from
   * the view found under header_bar.
   */
  @NonNull
  public final HeaderBinding headerBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  /**
   * The constructor takes the views positionally in an order unlike the field order. Several
   * TextView and EditText parameters sit side by side, so a swapped argument in bind would compile
   * unnoticed.
   */
  private FormScrollBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBinding headerBar,
      @NonNull ScrollView scrollView, @NonNull TextView titleText, @NonNull EditText inputName,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull ImageView photoImage,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull EditText inputOne, @NonNull EditText inputTwo) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.inputName = inputName;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.photoImage = photoImage;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header view must be found before HeaderBinding.bind is called on it, so a missing
      // header_bar stops here with this class's own message.
      id = R.id.header_bar;
      View headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      HeaderBinding binding_headerBar = HeaderBinding.bind(headerBar);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.form_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.input_one;
      EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.input_two;
      EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all thirteen lookups succeed, so a root of
      // another type fails here with ClassCastException.
      FormScrollBinding binding = new FormScrollBinding((RelativeLayout) rootView, binding_headerBar, scrollView,
          titleText, inputName, labelOne, labelTwo, photoImage, labelThree, labelFour, labelFive,
          labelSix, inputOne, inputTwo);
      // Unlike the required views, driver_name_tv is searched with the root's own findViewById.
      // That search can also match the root, and it yields null instead of throwing when the id is
      // absent.
      binding.driverNameTv = rootView.findViewById(R.id.driver_name_tv);
      return binding;
    }
    // The id left over from the failed step becomes a full resource name such as
    // package:id/label_four in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
