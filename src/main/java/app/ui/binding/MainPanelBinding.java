/*
 * Binds a large LinearLayout panel whose children include labels, nested containers, three
 * RecyclerViews, a ConstraintLayout, a Switch, a ScrollView, two EditTexts, a Button, a
 * FeederNoListView, an included sub-layout and a CheckBox. inflate turns the layout resource into
 * views and passes the root to bind. bind resolves thirty-four children one by one, delegates the
 * included view to IncludedBinding.bind, constructs the instance, and only then looks up the
 * toggle. A missing child at any stage, the toggle included, ends in the same named
 * NullPointerException, so a returned binding means every view lookup succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;
import com.sytavio.admin.components.task.ui.view.FeederNoListView;

public final class MainPanelBinding implements ViewBinding {
  /**
   * Non-final because bind assigns it after the constructor runs; its lookup is checked like the
   * required ones, so bind returns only when it was found.
   */
  @NonNull
  public android.widget.CheckBox toggle;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final LinearLayout container3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final ConstraintLayout constraintPanel;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final RecyclerView list1;

  /**
   * Typed as plain View, so any view class under this ID is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container4;

  @NonNull
  public final Switch syncSwitch;

  @NonNull
  public final TextView label10;

  /**
   * A custom view type; the generic lookup's result is cast to it in bind, so a view of another
   * class under that ID throws ClassCastException.
   */
  @NonNull
  public final FeederNoListView feederList;

  @NonNull
  public final TextView label11;

  @NonNull
  public final EditText input1;

  @NonNull
  public final LinearLayout container5;

  @NonNull
  public final TextView label12;

  @NonNull
  public final LinearLayout container6;

  @NonNull
  public final TextView label13;

  @NonNull
  public final TextView label14;

  @NonNull
  public final RecyclerView list2;

  @NonNull
  public final TextView label15;

  @NonNull
  public final RecyclerView list3;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ScrollView scrollPanel;

  @NonNull
  public final TextView label16;

  /**
   * Holds a nested binding object rather than a view; bind creates it from the included view's
   * root.
   */
  @NonNull
  public final IncludedBinding innerBinding;

  @NonNull
  public final EditText input2;

  /**
   * The parameter list mirrors bind's lookup order; many arguments share a type, so reordering
   * here without matching the call in bind would silently swap views.
   */
  private MainPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
      @NonNull LinearLayout container1, @NonNull TextView label2,
      @NonNull LinearLayout container2, @NonNull TextView label3,
      @NonNull LinearLayout container3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull ConstraintLayout constraintPanel,
      @NonNull TextView label7, @NonNull TextView label8, @NonNull TextView label9,
      @NonNull RecyclerView list1, @NonNull View divider, @NonNull LinearLayout container4,
      @NonNull Switch syncSwitch, @NonNull TextView label10,
      @NonNull FeederNoListView feederList, @NonNull TextView label11, @NonNull EditText input1,
      @NonNull LinearLayout container5, @NonNull TextView label12,
      @NonNull LinearLayout container6, @NonNull TextView label13, @NonNull TextView label14,
      @NonNull RecyclerView list2, @NonNull TextView label15, @NonNull RecyclerView list3,
      @NonNull Button actionButton, @NonNull ScrollView scrollPanel, @NonNull TextView label16,
      @NonNull IncludedBinding innerBinding, @NonNull EditText input2) {
    this.rootView = rootView;
    this.label1 = label1;
    this.container1 = container1;
    this.label2 = label2;
    this.container2 = container2;
    this.label3 = label3;
    this.container3 = container3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.constraintPanel = constraintPanel;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.list1 = list1;
    this.divider = divider;
    this.container4 = container4;
    this.syncSwitch = syncSwitch;
    this.label10 = label10;
    this.feederList = feederList;
    this.label11 = label11;
    this.input1 = input1;
    this.container5 = container5;
    this.label12 = label12;
    this.container6 = container6;
    this.label13 = label13;
    this.label14 = label14;
    this.list2 = list2;
    this.label15 = label15;
    this.list3 = list3;
    this.actionButton = actionButton;
    this.scrollPanel = scrollPanel;
    this.label16 = label16;
    this.innerBinding = innerBinding;
    this.input2 = input2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, the same object as the inflated panel.
    return rootView;
  }

  @NonNull
  public static MainPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the panel is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the panel root that bind expects, not the
    // parent.
    View root = inflater.inflate(2131492905, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is overwritten before every lookup, including the toggle lookup after construction, so
    // after any break it names exactly the view that was not found.
    missingId: {
      id = 2131296382;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131296383;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = 2131296384;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131296385;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = 2131296420;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131296474;
      LinearLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = 2131296475;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131296476;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131296480;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = 2131296541;
      ConstraintLayout constraintPanel = ViewBindings.findChildViewById(rootView, id);
      if (constraintPanel == null) {
        break missingId;
      }

      id = 2131296542;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = 2131296618;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = 2131296629;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = 2131296630;
      RecyclerView list1 = ViewBindings.findChildViewById(rootView, id);
      if (list1 == null) {
        break missingId;
      }

      // Uses the generated constant rather than a numeric literal; either way id is an int, and
      // the error message derives its name the same way.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296666;
      LinearLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = 2131296667;
      Switch syncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitch == null) {
        break missingId;
      }

      id = 2131296689;
      TextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = 2131296695;
      FeederNoListView feederList = ViewBindings.findChildViewById(rootView, id);
      if (feederList == null) {
        break missingId;
      }

      id = 2131296847;
      TextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = 2131297006;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = 2131297007;
      LinearLayout container5 = ViewBindings.findChildViewById(rootView, id);
      if (container5 == null) {
        break missingId;
      }

      id = 2131297051;
      TextView label12 = ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = 2131297085;
      LinearLayout container6 = ViewBindings.findChildViewById(rootView, id);
      if (container6 == null) {
        break missingId;
      }

      id = 2131297086;
      TextView label13 = ViewBindings.findChildViewById(rootView, id);
      if (label13 == null) {
        break missingId;
      }

      id = 2131297090;
      TextView label14 = ViewBindings.findChildViewById(rootView, id);
      if (label14 == null) {
        break missingId;
      }

      // Same literal as the list lookup in DrawerListBinding2; one ID can be used by children in
      // different layouts.
      id = 2131297091;
      RecyclerView list2 = ViewBindings.findChildViewById(rootView, id);
      if (list2 == null) {
        break missingId;
      }

      id = 2131297135;
      TextView label15 = ViewBindings.findChildViewById(rootView, id);
      if (label15 == null) {
        break missingId;
      }

      id = 2131297136;
      RecyclerView list3 = ViewBindings.findChildViewById(rootView, id);
      if (list3 == null) {
        break missingId;
      }

      id = 2131297137;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297149;
      ScrollView scrollPanel = ViewBindings.findChildViewById(rootView, id);
      if (scrollPanel == null) {
        break missingId;
      }

      id = 2131297167;
      TextView label16 = ViewBindings.findChildViewById(rootView, id);
      if (label16 == null) {
        break missingId;
      }

      id = 2131297312;
      // The included view is found first, and its own binding is built from it on the next step.
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      // An exception from IncludedBinding.bind propagates out of this method before input2 is
      // looked up.
      IncludedBinding binding_innerBinding = IncludedBinding.bind(innerBinding);

      id = 2131297394;
      EditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      // Construction happens before the toggle lookup, so when the toggle is missing this instance
      // is discarded and the method still throws.
      MainPanelBinding binding = new MainPanelBinding((LinearLayout) rootView, label1, container1, label2,
          container2, label3, container3, label4, label5, label6, constraintPanel, label7, label8,
          label9, list1, divider, container4, syncSwitch, label10, feederList, label11, input1,
          container5, label12, container6, label13, label14, list2, label15, list3, actionButton,
          scrollPanel, label16, binding_innerBinding, input2);
      // Reusing id keeps the error path working: if the toggle is absent, the name lookup below
      // reports the toggle's ID.
      id = R.id.toggle;
      // Searches only descendants of the root, as for the required views, rather than using
      // findViewById on the root.
      binding.toggle = ViewBindings.findChildViewById(rootView, id);
      if (binding.toggle == null) {
        break missingId;
      }
      return binding;
    }
    // Every path reaching here arrived by break, so id is the last ID tried; for example, when all
    // thirty-four earlier lookups succeed but the toggle is missing, id equals the toggle's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
