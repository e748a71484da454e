/*
 * Binds the edit_text_form layout, a LinearLayout root that holds thirteen required views, three
 * of them EditText inputs and one a Button. inflate creates the tree and passes the root to bind.
 * bind looks up the required views in a fixed order that differs from the constructor's, and
 * throws naming the first missing id. It then fills four mutable label fields with findViewById
 * calls whose results it never checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavio.admin.R;

public final class EditFormBinding implements ViewBinding {
  /**
   * The four fields up to phoneLabel are assigned after construction and are outside the required
   * check. This errorText comes from R.id.error_text.
   */
  @NonNull
  public android.widget.TextView emailLabel;
  @NonNull
  public android.widget.TextView errorText;
  @NonNull
  public android.widget.TextView nameLabel;
  @NonNull
  public android.widget.TextView phoneLabel;

  /**
   * The root passed to bind, cast to LinearLayout, which is the type getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final LinearLayout emailRow;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout phoneRow;

  /**
   * Found through a numeric literal id rather than an R.id constant, unlike every other required
   * view here.
   */
  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final Button saveButton;

  /**
   * The argument order follows this list, not the lookup order in bind. Several adjacent
   * parameters share LinearLayout, TextView or EditText, so a swap in the call would compile
   * without error.
   */
  private EditFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonRow,
      @NonNull LinearLayout emailRow, @NonNull TextView emailText,
      @NonNull LinearLayout formContainer, @NonNull TextView hintText, @NonNull EditText noteInput,
      @NonNull EditText nameInput, @NonNull TextView nameText, @NonNull LinearLayout phoneRow,
      @NonNull LinearLayout extraRow, @NonNull EditText phoneInput, @NonNull TextView phoneText,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.emailRow = emailRow;
    this.emailText = emailText;
    this.formContainer = formContainer;
    this.hintText = hintText;
    this.noteInput = noteInput;
    this.nameInput = nameInput;
    this.nameText = nameText;
    this.phoneRow = phoneRow;
    this.extraRow = extraRow;
    this.phoneInput = phoneInput;
    this.phoneText = phoneText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the XML root are not applied as
    // LayoutParams until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because LayoutInflater.inflate with attach true returns the parent;
    // adding the root by hand keeps bind working on the form's own root.
    View root = inflater.inflate(R.layout.edit_text_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw reports the view that failed.
    int id;
    // Any null lookup breaks to the throw. For example, if phoneRow is missing, id is
    // R.id.phoneRow when the break fires, and the message names it even if phoneText is also
    // absent.
    missingId: {
      id = R.id.emailRow;
      LinearLayout emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.noteInput;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneRow;
      LinearLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      // A numeric literal id. If no child has it, the message comes from getResourceName on this
      // literal value.
      id = 2131296815;
      LinearLayout extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      EditFormBinding binding = new EditFormBinding((LinearLayout) rootView, buttonRow, emailRow, emailText,
          formContainer, hintText, noteInput, nameInput, nameText, phoneRow, extraRow, phoneInput,
          phoneText, saveButton);
      // These label lookups are not checked, so their absence from the layout does not make bind
      // throw.
      binding.emailLabel = rootView.findViewById(R.id.email_label);
      binding.errorText = rootView.findViewById(R.id.error_text);
      binding.nameLabel = rootView.findViewById(R.id.name_label);
      binding.phoneLabel = rootView.findViewById(R.id.phone_label);
      return binding;
    }
    // getResourceName turns the failing id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
