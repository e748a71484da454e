/*
 * Binds a ScrollView-rooted settings form in two passes. First, twenty-three required views (an
 * included header, images, text views, edit fields and a switch) are looked up beneath the root in
 * a fixed order, and the first absent one ends bind with its resource name. Then the object is
 * built and twenty-three more views, including an included bottom bar, are assigned through
 * findRequired, which throws the same kind of exception by itself. Any absent view in either pass
 * stops bind, and one absent in the first pass is reported before any in the second.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding implements ViewBinding {
  /**
   * These fields are not final because bind fills them after the constructor; each goes through
   * findRequired, so after bind returns none of them is null.
   */
  @NonNull
  public android.widget.TextView addressInput;
  @NonNull
  public android.widget.TextView addressLabel;
  @NonNull
  public android.widget.TextView birthdayInput;
  @NonNull
  public android.widget.ImageView clearReceiveTimeEnd;
  @NonNull
  public android.widget.ImageView clearReceiveTimeStart;
  @NonNull
  public android.widget.ImageView clearWorkTimeEnd;
  @NonNull
  public android.widget.ImageView clearWorkTimeStart;
  @NonNull
  public android.widget.ImageView driverClearImg;
  @NonNull
  public android.widget.EditText driverNameTv;
  @NonNull
  public android.widget.TextView emailText;
  @NonNull
  public android.widget.ImageView firstIcon;
  @NonNull
  public android.widget.ImageView fourthIcon;
  @NonNull
  public android.widget.TextView nameInput;
  @NonNull
  public android.widget.TextView notesInput;
  @NonNull
  public android.widget.TextView notesLabel;
  /**
   * Declared as CheckBox; a view with this id of another type makes the assignment in bind throw
   * ClassCastException, since findRequired's generic result is cast at the call site.
   */
  @NonNull
  public android.widget.CheckBox notifySwitch;
  @NonNull
  public android.widget.TextView phoneInput;
  @NonNull
  public android.widget.TextView phoneLabel;
  @NonNull
  public android.widget.TextView receiveTimeEnd;
  @NonNull
  public android.widget.TextView receiveTimeStart;
  @NonNull
  public android.widget.TextView workTimeEnd;
  @NonNull
  public android.widget.TextView workTimeStart;
  /** The reset/confirm buttons under the form. */
  @NonNull
  public Handover2FilterBottomLayoutBinding toolbarInclude;

  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the HeaderBinding for the included header; the header view itself is reached through it.
   */
  @NonNull
  public final HeaderBinding fixedFastHeader;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final TextView keywordLabel;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView cacheText;

  @NonNull
  public final TextView clearCacheText;

  @NonNull
  public final TextView toolsText;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final EditText thirdInput;

  @NonNull
  public final EditText fourthInput;

  @NonNull
  public final Switch blockerSwitch;

  @NonNull
  public final EditText fifthInput;

  @NonNull
  public final TextView whiteText;

  @NonNull
  public final TextView iconText;

  /**
   * Arguments arrive in the same order as the lookups in bind and the final fields below rootView,
   * so a new required view must be placed consistently in all three.
   */
  private SettingsFormBinding(@NonNull ScrollView rootView,
      @NonNull HeaderBinding fixedFastHeader, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage, @NonNull ImageView iconImage, @NonNull TextView labelText,
      @NonNull TextView hintText, @NonNull EditText firstInput, @NonNull TextView keywordLabel,
      @NonNull TextView infoText, @NonNull TextView cacheText, @NonNull TextView clearCacheText,
      @NonNull TextView toolsText, @NonNull EditText secondInput, @NonNull EditText thirdInput,
      @NonNull EditText fourthInput, @NonNull Switch blockerSwitch,
      @NonNull EditText fifthInput, @NonNull TextView whiteText, @NonNull TextView iconText) {
    this.rootView = rootView;
    this.fixedFastHeader = fixedFastHeader;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.hintText = hintText;
    this.firstInput = firstInput;
    this.keywordLabel = keywordLabel;
    this.infoText = infoText;
    this.cacheText = cacheText;
    this.clearCacheText = clearCacheText;
    this.toolsText = toolsText;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.blockerSwitch = blockerSwitch;
    this.fifthInput = fifthInput;
    this.whiteText = whiteText;
    this.iconText = iconText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131296462;
      View fixedFastHeader = ViewBindings.findChildViewById(rootView, id);
      if (fixedFastHeader == null) {
        break missingId;
      }
      // HeaderBinding.bind runs as soon as its view is found, so any exception from it comes
      // before the image lookups.
      HeaderBinding binding_fixedFastHeader = HeaderBinding.bind(fixedFastHeader);

      id = 2131296519;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296520;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        // If the header and firstImage are found but secondImage is not, id holds secondImage's id
        // when control reaches the message at the end.
        break missingId;
      }

      id = 2131296521;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131296522;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131296523;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131296524;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = 2131296649;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296659;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296672;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131296842;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131296844;
      TextView keywordLabel = ViewBindings.findChildViewById(rootView, id);
      if (keywordLabel == null) {
        break missingId;
      }

      id = 2131297050;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131297080;
      TextView cacheText = ViewBindings.findChildViewById(rootView, id);
      if (cacheText == null) {
        break missingId;
      }

      id = 2131297081;
      TextView clearCacheText = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheText == null) {
        break missingId;
      }

      id = 2131297210;
      TextView toolsText = ViewBindings.findChildViewById(rootView, id);
      if (toolsText == null) {
        break missingId;
      }

      id = 2131297221;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131297265;
      EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = 2131297294;
      EditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = 2131297373;
      Switch blockerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blockerSwitch == null) {
        break missingId;
      }

      id = 2131297426;
      EditText fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = 2131297439;
      TextView whiteText = ViewBindings.findChildViewById(rootView, id);
      if (whiteText == null) {
        break missingId;
      }

      id = 2131297443;
      TextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException for a root of another type, and only after
      // every view of the first pass was found.
      SettingsFormBinding binding = new SettingsFormBinding((ScrollView) rootView, binding_fixedFastHeader, firstImage,
          secondImage, thirdImage, fourthImage, fifthImage, sixthImage, iconImage, labelText,
          hintText, firstInput, keywordLabel, infoText, cacheText, clearCacheText, toolsText,
          secondInput, thirdInput, fourthInput, blockerSwitch, fifthInput, whiteText, iconText);
      // Each remaining lookup goes through findRequired, which throws at once and, through
      // View.findViewById, may also match the root itself.
      binding.addressInput = findRequired(rootView, R.id.address_input);
      binding.addressLabel = findRequired(rootView, R.id.address_label);
      binding.birthdayInput = findRequired(rootView, R.id.birthday_input);
      binding.clearReceiveTimeEnd = findRequired(rootView, R.id.clear_receive_time_end);
      binding.clearReceiveTimeStart = findRequired(rootView, R.id.clear_receive_time_start);
      binding.clearWorkTimeEnd = findRequired(rootView, R.id.clear_work_time_end);
      binding.clearWorkTimeStart = findRequired(rootView, R.id.clear_work_time_start);
      binding.driverClearImg = findRequired(rootView, R.id.driver_clear_img);
      binding.driverNameTv = findRequired(rootView, R.id.driver_name_tv);
      binding.emailText = findRequired(rootView, R.id.email_text);
      binding.firstIcon = findRequired(rootView, R.id.first_icon);
      binding.fourthIcon = findRequired(rootView, R.id.fourth_icon);
      binding.nameInput = findRequired(rootView, R.id.name_input);
      binding.notesInput = findRequired(rootView, R.id.notes_input);
      binding.notesLabel = findRequired(rootView, R.id.notes_label);
      binding.notifySwitch = findRequired(rootView, R.id.notify_switch);
      binding.phoneInput = findRequired(rootView, R.id.phone_input);
      binding.phoneLabel = findRequired(rootView, R.id.phone_label);
      binding.receiveTimeEnd = findRequired(rootView, R.id.receive_time_end);
      binding.receiveTimeStart = findRequired(rootView, R.id.receive_time_start);
      binding.workTimeEnd = findRequired(rootView, R.id.work_time_end);
      binding.workTimeStart = findRequired(rootView, R.id.work_time_start);
      // The bottom bar view must exist before it is wrapped;
      // Handover2FilterBottomLayoutBinding.bind receives it, and the field stores the returned
      // binding rather than the view.
      binding.toolbarInclude = Handover2FilterBottomLayoutBinding.bind(findRequired(rootView, R.id.toolbar_include));
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the view with this id from anywhere in the tree, root included, or throws
   * NullPointerException with the same message bind uses. T is inferred from the assignment
   * target, so a view of the wrong type fails with ClassCastException in the caller.
   */
  @NonNull
  private static <T extends View> T findRequired(@NonNull View rootView, int id) {
    // findViewById is generic as well, so no cast appears here; the check below turns an absent
    // view into an error naming its resource instead of a NullPointerException on first use.
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
