/*
 * Binds a login form: a submit button, an input field, its row, an agreement checkbox, a
 * separator-aware edit field and a hint. bind resolves these six in order and throws with the
 * resource name of the first one missing. After construction it looks up two more fields with
 * plain findViewById and does not check them. Both inflate variants build the tree from one fixed
 * layout resource; the one-argument form uses no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.common.widget.SeparatorEditText;

public final class LoginFormBinding implements ViewBinding {
  /**
   * These two fields are filled by bind after construction and are never null-checked.
   * phoneNumberEditText is typed TextView, so an EditText found there is stored through its
   * supertype.
   */
  @NonNull
  public android.widget.EditText passwordEditText;
  @NonNull
  public android.widget.TextView phoneNumberEditText;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final RelativeLayout formRow;

    @NonNull
    public final CheckBox agreeCheckBox;

    /**
     * SeparatorEditText is an app-specific widget. The lookup's cast throws ClassCastException if
     * the view with this ID is of another class.
     */
    @NonNull
    public final SeparatorEditText separatorField;

    @NonNull
    public final TextView hintText;

    private LoginFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button submitButton,
            @NonNull EditText inputField,
            @NonNull RelativeLayout formRow,
            @NonNull CheckBox agreeCheckBox,
            @NonNull SeparatorEditText separatorField,
            @NonNull TextView hintText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.formRow = formRow;
        this.agreeCheckBox = agreeCheckBox;
        this.separatorField = separatorField;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root gets no container layout params and is not
     * attached.
     */
    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFormBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492928, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // A failed lookup breaks out with id set to that view's ID. For example, when the checkbox
        // is the first missing view, the message names the checkbox and the later lookups are
        // skipped.
        missingId: {
            id = 2131296875;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131297003;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = 2131297004;
            RelativeLayout formRow = ViewBindings.findChildViewById(rootView, id);
            if (formRow == null) {
                break missingId;
            }

            id = 2131297005;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }

            id = 2131297010;
            SeparatorEditText separatorField = ViewBindings.findChildViewById(rootView, id);
            if (separatorField == null) {
                break missingId;
            }

            id = 2131297434;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Reached only after all six required views were found. The root must be a
            // ConstraintLayout or the cast throws.
            LoginFormBinding binding = new LoginFormBinding((ConstraintLayout) rootView, submitButton, inputField,
                    formRow, agreeCheckBox, separatorField, hintText);
            // These use plain findViewById, which also checks the root. A missing view leaves its
            // field null instead of failing the bind.
            binding.passwordEditText = rootView.findViewById(R.id.password_edit_text);
            binding.phoneNumberEditText = rootView.findViewById(R.id.phone_number_edit_text);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
