/*
 * Wraps an inflated form_layout rooted in a LinearLayout and gives typed access to 31 required
 * views and 14 optional ones. Both inflate overloads inflate the layout and hand the root to bind.
 * bind walks the required ids one by one in a fixed order and leaves the labelled block at the
 * first absent one, throwing a NullPointerException that carries that id's resource name. Only
 * when all 31 are found does it build the binding, then it fills the optional fields with plain
 * findViewById, leaving any absent one null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;
import com.sytavio.admin.common.widget.SeparatorEditText;

public final class FormLayoutBinding implements ViewBinding {
  /**
   * The 14 mutable fields from here down are set by bind only after construction, using
   * findViewById with no missing-view check, so an id the layout lacks leaves its field null; this
   * one is assigned last of them.
   */
  @NonNull
  public com.sytavio.admin.common.widget.SeparatorEditText contactMobileEt;
  @NonNull
  public android.widget.TextView clueResourceTv;
  @NonNull
  public android.widget.TextView companyAddressTv;
  @NonNull
  public android.widget.EditText companyNameEt;
  @NonNull
  public android.widget.TextView companyTypeTv;
  @NonNull
  public android.widget.EditText contactEt;
  @NonNull
  public android.widget.EditText contactPositionEt;
  @NonNull
  public android.widget.TextView operationsCityTv;
  @NonNull
  public android.widget.TextView operationsManagerTv;
  @NonNull
  public android.widget.TextView salesSupportTv;
  @NonNull
  public android.widget.TextView salesTv;
  @NonNull
  public android.widget.EditText serviceSitesEt;
  /**
   * Distinct from actionButton: this comes from submit_btn through the unchecked lookup, while
   * actionButton is required under form_action_button.
   */
  @NonNull
  public android.widget.Button submitBtn;
  @NonNull
  public android.widget.TextView supportCityTv;

  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The final fields from here to separatorInput are the required views; each is non-null once
   * bind returns, because bind throws before construction when any lookup fails.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText inputFour;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputThree;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelEighteen;

  @NonNull
  public final TextView labelEleven;

  @NonNull
  public final TextView labelFifteen;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFourteen;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final TextView labelNineteen;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelSeventeen;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSixteen;

  @NonNull
  public final TextView labelTen;

  @NonNull
  public final TextView labelThirteen;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwelve;

  @NonNull
  public final TextView labelTwenty;

  @NonNull
  public final TextView labelTwentyOne;

  @NonNull
  public final TextView labelTwo;

  /**
   * The four rows are found by id like the labels; the labels are searched from the root, not
   * through these rows.
   */
  @NonNull
  public final RelativeLayout rowFour;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final RelativeLayout rowTwo;

  /**
   * Typed as SeparatorEditText, so the view under form_separator_input must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SeparatorEditText separatorInput;

  /**
   * Parameters follow the alphabetical order of the field names, not the lookup order in bind;
   * since many share a type, swapping two positions would still compile and bind the wrong views.
   */
  private FormLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull EditText inputFour, @NonNull EditText inputOne, @NonNull EditText inputThree,
      @NonNull EditText inputTwo, @NonNull TextView labelEight, @NonNull TextView labelEighteen,
      @NonNull TextView labelEleven, @NonNull TextView labelFifteen, @NonNull TextView labelFive,
      @NonNull TextView labelFour, @NonNull TextView labelFourteen, @NonNull TextView labelNine,
      @NonNull TextView labelNineteen, @NonNull TextView labelOne, @NonNull TextView labelSeven,
      @NonNull TextView labelSeventeen, @NonNull TextView labelSix,
      @NonNull TextView labelSixteen, @NonNull TextView labelTen,
      @NonNull TextView labelThirteen, @NonNull TextView labelThree, @NonNull TextView labelTwelve,
      @NonNull TextView labelTwenty, @NonNull TextView labelTwentyOne, @NonNull TextView labelTwo,
      @NonNull RelativeLayout rowFour, @NonNull RelativeLayout rowOne,
      @NonNull RelativeLayout rowThree, @NonNull RelativeLayout rowTwo,
      @NonNull SeparatorEditText separatorInput) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.inputFour = inputFour;
    this.inputOne = inputOne;
    this.inputThree = inputThree;
    this.inputTwo = inputTwo;
    this.labelEight = labelEight;
    this.labelEighteen = labelEighteen;
    this.labelEleven = labelEleven;
    this.labelFifteen = labelFifteen;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelFourteen = labelFourteen;
    this.labelNine = labelNine;
    this.labelNineteen = labelNineteen;
    this.labelOne = labelOne;
    this.labelSeven = labelSeven;
    this.labelSeventeen = labelSeventeen;
    this.labelSix = labelSix;
    this.labelSixteen = labelSixteen;
    this.labelTen = labelTen;
    this.labelThirteen = labelThirteen;
    this.labelThree = labelThree;
    this.labelTwelve = labelTwelve;
    this.labelTwenty = labelTwenty;
    this.labelTwentyOne = labelTwentyOne;
    this.labelTwo = labelTwo;
    this.rowFour = rowFour;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.separatorInput = separatorInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated root rather than the parent;
    // attaching with true would hand the parent to bind.
    View root = inflater.inflate(R.layout.form_layout, parent, false);
    if (attachToParent) {
      // Attaching here keeps the parent's addView separate from inflation, so bind always sees the
      // form root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      // findChildViewById walks the root's children and does not match the root itself.
      id = R.id.form_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.form_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.form_input_one;
      // The generic lookup means an EditText-typed variable receiving another class throws
      // ClassCastException here, before the missing-view path is reached.
      EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.form_label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.form_label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // Rows interleave with labels in this sequence; if both form_row_one and form_label_twenty
      // are absent, the message names form_row_one because it is reached first.
      id = R.id.form_row_one;
      RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.form_label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.form_input_two;
      EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.form_label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.form_label_seven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.form_label_eight;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      // A plain EditText under this id would fail at this assignment, since the variable requires
      // SeparatorEditText.
      id = R.id.form_separator_input;
      SeparatorEditText separatorInput = ViewBindings.findChildViewById(rootView, id);
      if (separatorInput == null) {
        break missingId;
      }

      id = R.id.form_label_nine;
      TextView labelNine = ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = R.id.form_input_three;
      EditText inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.form_label_ten;
      TextView labelTen = ViewBindings.findChildViewById(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      id = R.id.form_input_four;
      EditText inputFour = ViewBindings.findChildViewById(rootView, id);
      if (inputFour == null) {
        break missingId;
      }

      id = R.id.form_label_eleven;
      TextView labelEleven = ViewBindings.findChildViewById(rootView, id);
      if (labelEleven == null) {
        break missingId;
      }

      id = R.id.form_label_twelve;
      TextView labelTwelve = ViewBindings.findChildViewById(rootView, id);
      if (labelTwelve == null) {
        break missingId;
      }

      id = R.id.form_label_thirteen;
      TextView labelThirteen = ViewBindings.findChildViewById(rootView, id);
      if (labelThirteen == null) {
        break missingId;
      }

      id = R.id.form_label_fourteen;
      TextView labelFourteen = ViewBindings.findChildViewById(rootView, id);
      if (labelFourteen == null) {
        break missingId;
      }

      id = R.id.form_label_fifteen;
      TextView labelFifteen = ViewBindings.findChildViewById(rootView, id);
      if (labelFifteen == null) {
        break missingId;
      }

      id = R.id.form_label_sixteen;
      TextView labelSixteen = ViewBindings.findChildViewById(rootView, id);
      if (labelSixteen == null) {
        break missingId;
      }

      id = R.id.form_row_two;
      RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.form_label_seventeen;
      TextView labelSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (labelSeventeen == null) {
        break missingId;
      }

      id = R.id.form_label_eighteen;
      TextView labelEighteen = ViewBindings.findChildViewById(rootView, id);
      if (labelEighteen == null) {
        break missingId;
      }

      id = R.id.form_row_three;
      RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.form_label_nineteen;
      TextView labelNineteen = ViewBindings.findChildViewById(rootView, id);
      if (labelNineteen == null) {
        break missingId;
      }

      id = R.id.form_row_four;
      RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.form_label_twenty;
      TextView labelTwenty = ViewBindings.findChildViewById(rootView, id);
      if (labelTwenty == null) {
        break missingId;
      }

      id = R.id.form_label_twenty_one;
      TextView labelTwentyOne = ViewBindings.findChildViewById(rootView, id);
      if (labelTwentyOne == null) {
        break missingId;
      }

      // Last required lookup; passing it means all 31 views were found.
      id = R.id.form_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a non-LinearLayout root throws
      // ClassCastException instead of the missing-view error.
      FormLayoutBinding binding = new FormLayoutBinding((LinearLayout) rootView, actionButton, inputFour, inputOne,
          inputThree, inputTwo, labelEight, labelEighteen, labelEleven, labelFifteen, labelFive,
          labelFour, labelFourteen, labelNine, labelNineteen, labelOne, labelSeven, labelSeventeen,
          labelSix, labelSixteen, labelTen, labelThirteen, labelThree, labelTwelve, labelTwenty,
          labelTwentyOne, labelTwo, rowFour, rowOne, rowThree, rowTwo, separatorInput);
      // Optional lookups; unlike the block above, an absent id here neither stops bind nor is
      // reported.
      binding.clueResourceTv = rootView.findViewById(R.id.clue_resource_tv);
      binding.companyAddressTv = rootView.findViewById(R.id.company_address_tv);
      binding.companyNameEt = rootView.findViewById(R.id.company_name_et);
      binding.companyTypeTv = rootView.findViewById(R.id.company_type_tv);
      binding.contactEt = rootView.findViewById(R.id.contact_et);
      binding.contactPositionEt = rootView.findViewById(R.id.contact_position_et);
      binding.operationsCityTv = rootView.findViewById(R.id.operations_city_tv);
      binding.operationsManagerTv = rootView.findViewById(R.id.operations_manager_tv);
      binding.salesSupportTv = rootView.findViewById(R.id.sales_support_tv);
      binding.salesTv = rootView.findViewById(R.id.sales_tv);
      binding.serviceSitesEt = rootView.findViewById(R.id.service_sites_et);
      binding.submitBtn = rootView.findViewById(R.id.submit_btn);
      binding.supportCityTv = rootView.findViewById(R.id.support_city_tv);
      // Declared as SeparatorEditText, so a view of another class under contact_mobile_et throws
      // ClassCastException here rather than leaving the field null.
      binding.contactMobileEt = rootView.findViewById(R.id.contact_mobile_et);
      return binding;
    }
    // getResourceName gives the package:type/entry form; a missing form_action_button yields a
    // message ending in id/form_action_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
