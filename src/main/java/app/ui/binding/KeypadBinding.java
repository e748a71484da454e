/*
 * Binds a keypad layout whose root is a LinearLayout holding eight Buttons and two EditTexts.
 * inflate builds the view tree from its layout resource and hands it to bind. bind looks up all
 * ten children by ID, casting each to its widget type, and returns an instance only when every one
 * is found. The first missing child stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, and bind assigns nothing after
 * construction, so a KeypadBinding never changes after it is returned.
 */
public final class KeypadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final EditText fieldOne;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final Button buttonFour;

  @NonNull
  public final Button buttonFive;

  @NonNull
  public final Button buttonSix;

  @NonNull
  public final EditText fieldTwo;

  @NonNull
  public final Button buttonSeven;

  @NonNull
  public final Button buttonEight;

  /**
   * Eight parameters share the Button type, so the argument order in bind must follow this list. A
   * swap still compiles but binds, for example, buttonThree to the view meant for buttonFour.
   */
  private KeypadBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOne,
      @NonNull Button buttonTwo, @NonNull EditText fieldOne, @NonNull Button buttonThree,
      @NonNull Button buttonFour, @NonNull Button buttonFive, @NonNull Button buttonSix,
      @NonNull EditText fieldTwo, @NonNull Button buttonSeven, @NonNull Button buttonEight) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.fieldOne = fieldOne;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.buttonSix = buttonSix;
    this.fieldTwo = fieldTwo;
    this.buttonSeven = buttonSeven;
    this.buttonEight = buttonEight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates without a parent, so the root has no container layout parameters and is
   * not attached.
   */
  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater use parent's layout parameters,
    // while attachment is left to the explicit addView below.
    View root = inflater.inflate(2131492910, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static KeypadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves this block with id holding the ID whose lookup failed. Only completing every
    // lookup reaches the return statement.
    missingId: {
      id = 2131296748;
      Button buttonOne = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = 2131296749;
      Button buttonTwo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = 2131296750;
      // fieldOne sits between Buttons in this sequence, so its ID must resolve to an EditText or
      // the cast throws ClassCastException before the null check.
      EditText fieldOne = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (fieldOne == null) {
        break missingId;
      }

      id = 2131296751;
      Button buttonThree = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = 2131296752;
      Button buttonFour = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = 2131297175;
      Button buttonFive = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = 2131297176;
      Button buttonSix = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSix == null) {
        break missingId;
      }

      id = 2131297177;
      // fieldTwo, like fieldOne, is cast to EditText. Each cast must match the widget type
      // actually declared under that ID in the layout.
      EditText fieldTwo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (fieldTwo == null) {
        break missingId;
      }

      id = 2131297178;
      Button buttonSeven = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSeven == null) {
        break missingId;
      }

      id = 2131297179;
      Button buttonEight = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonEight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten children were found, so a different
      // root type fails here rather than at the start.
      return new KeypadBinding((LinearLayout) rootView, buttonOne, buttonTwo, fieldOne,
          buttonThree, buttonFour, buttonFive, buttonSix, fieldTwo, buttonSeven, buttonEight);
    }
    // Example: if buttonOne through buttonSix are found but fieldTwo is not, id still holds
    // fieldTwo's ID, and its full resource name is appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
