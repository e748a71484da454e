/*
 * Binds an edit form whose root is a LinearLayout, with no inflate helper; callers must supply an
 * already inflated tree to bind. bind resolves seven required children in order. The first child
 * is an included header, wrapped in a HeaderBinding. The form is also searched for an optional
 * button bar, bound only when present. A missing required view causes an exception naming the
 * first one not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavio.admin.R;

public final class EditFormBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a nested binding for an included header layout, resolved and wrapped before any
     * other view.
     */
    @NonNull
    public final HeaderBinding inputRow;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LinearLayout fieldRow;

    /** The reset/search buttons (include_search_button_bar), when the layout has them. */
    public SearchButtonBarBinding buttonBar;

    private EditFormBinding2(
            @NonNull LinearLayout rootView,
            @NonNull HeaderBinding inputRow,
            @NonNull TextView labelText,
            @NonNull LinearLayout actionRow,
            @NonNull TextView hintText,
            @NonNull TextView valueText,
            @NonNull EditText inputField,
            @NonNull LinearLayout fieldRow) {
        this.rootView = rootView;
        this.inputRow = inputRow;
        this.labelText = labelText;
        this.actionRow = actionRow;
        this.hintText = hintText;
        this.valueText = valueText;
        this.inputField = inputField;
        this.fieldRow = fieldRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only factory for this binding. A tree whose root is not a LinearLayout fails
     * with ClassCastException at construction, after all lookups pass.
     */
    @NonNull
    public static EditFormBinding2 bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        missingId: {
            // If the header is missing, the break happens before HeaderBinding.bind is reached,
            // and id names the header.
            id = 2131296462;
            View inputRow = ViewBindings.findChildViewById(rootView, id);
            if (inputRow == null) {
                break missingId;
            }
            // Wraps the included header immediately, so it is processed even when a later required
            // view proves to be missing.
            HeaderBinding binding_inputRow = HeaderBinding.bind(inputRow);

            id = 2131296844;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131296846;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            id = 2131296896;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131297050;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131297265;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = 2131297266;
            LinearLayout fieldRow = ViewBindings.findChildViewById(rootView, id);
            if (fieldRow == null) {
                break missingId;
            }

            // Reached only after all seven required views were found.
            EditFormBinding2 binding = new EditFormBinding2((LinearLayout) rootView, binding_inputRow, labelText, actionRow, hintText, valueText, inputField, fieldRow);
            // This uses plain findViewById, which also checks the root itself. Its absence is not
            // an error.
            View buttonBar = rootView.findViewById(R.id.button_bar);
            // When the layout has no button bar, the field keeps its default null, so callers must
            // check it before use.
            if (buttonBar != null) {
                binding.buttonBar = SearchButtonBarBinding.bind(buttonBar);
            }
            return binding;
        }
        // Names the first required view that was missing, by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
