/*
 * Binds a ConstraintLayout row. inflate inflates the layout resource without attaching it,
 * optionally adds it to parent, and hands the root to bind. bind resolves seven required children
 * in a fixed order and fails on the first missing one. It then constructs the binding and
 * afterwards fills eight label fields with findViewById lookups that never break out of the block.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class DetailRowBinding implements ViewBinding {
  /**
   * label1 to label8 are written only by bind, after construction. None of them is required, so an
   * absent label does not stop bind.
   */
  @NonNull
  public android.widget.TextView label1;
  @NonNull
  public android.widget.TextView label2;
  @NonNull
  public android.widget.TextView label3;
  @NonNull
  public android.widget.TextView label4;
  @NonNull
  public android.widget.TextView label5;
  @NonNull
  public android.widget.TextView label6;
  @NonNull
  public android.widget.TextView label7;
  @NonNull
  public android.widget.TextView label8;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CheckedTextView checkedItem;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView detail;

    /**
     * bind calls this positionally with several TextView arguments in a row. The argument order
     * must match this parameter list, not the field declarations.
     */
    private DetailRowBinding(@NonNull ConstraintLayout root, @NonNull CheckedTextView checkedItem,
            @NonNull View divider, @NonNull TextView subtitle, @NonNull TextView title,
            @NonNull TextView value, @NonNull TextView status, @NonNull TextView detail) {
        this.root = root;
        this.checkedItem = checkedItem;
        this.divider = divider;
        this.subtitle = subtitle;
        this.title = title;
        this.value = value;
        this.status = status;
        this.detail = detail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets LayoutInflater build layout params
        // for the root from parent. Attaching is left to the explicit check below.
        View root = inflater.inflate(2131493044, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a required child is missing, the exception is thrown
        // with the root already attached to parent.
        return bind(root);
    }

    @NonNull
    public static DetailRowBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        missingId: {
            CheckedTextView checkedItem = ViewBindings.findChildViewById(rootView, 2131296511);
            if (checkedItem == null) {
                id = 2131296511;
                break missingId;
            }
            // This is the only lookup here that uses an R.id constant. The divider is typed as
            // plain View, so any view type under that ID satisfies it.
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                id = R.id.divider;
                break missingId;
            }
            TextView subtitle = ViewBindings.findChildViewById(rootView, 2131296776);
            if (subtitle == null) {
                id = 2131296776;
                break missingId;
            }
            TextView title = ViewBindings.findChildViewById(rootView, 2131296871);
            if (title == null) {
                id = 2131296871;
                break missingId;
            }
            TextView value = ViewBindings.findChildViewById(rootView, 2131296971);
            if (value == null) {
                id = 2131296971;
                break missingId;
            }
            TextView status = ViewBindings.findChildViewById(rootView, 2131297036);
            if (status == null) {
                id = 2131297036;
                break missingId;
            }
            TextView detail = ViewBindings.findChildViewById(rootView, 2131297040);
            if (detail == null) {
                id = 2131297040;
                break missingId;
            }
            // rootView must be a ConstraintLayout. The cast is reached only after all seven
            // children are found.
            DetailRowBinding binding = new DetailRowBinding((ConstraintLayout) rootView, checkedItem, divider, subtitle,
                    title, value, status, detail);
            binding.label1 = rootView.findViewById(R.id.label1);
            binding.label2 = rootView.findViewById(R.id.label2);
            binding.label3 = rootView.findViewById(R.id.label3);
            binding.label4 = rootView.findViewById(R.id.label4);
            binding.label5 = rootView.findViewById(R.id.label5);
            binding.label6 = rootView.findViewById(R.id.label6);
            binding.label7 = rootView.findViewById(R.id.label7);
            binding.label8 = rootView.findViewById(R.id.label8);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
