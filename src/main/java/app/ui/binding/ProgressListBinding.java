/*
 * Binds a LinearLayout that holds a ProgressBar, a RecyclerView and a Switch. Both inflate
 * overloads end in bind. The one-argument form passes a null parent and no attaching, and the
 * other inflates unattached and adds the root to parent only when asked. bind finds the three
 * children in order and throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as the platform Switch widget. The view under that ID must be a Switch or a subclass
     * of it, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Switch toggle;

    private ProgressListBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull Switch toggle) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492898, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws while the root is already
        // attached to parent.
        return bind(root);
    }

    @NonNull
    public static ProgressListBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        missingId: {
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131297044);
            if (progressBar == null) {
                id = 2131297044;
                break missingId;
            }
            // Uses the same numeric ID as the list in RecyclerPanelBinding.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297091);
            if (recyclerView == null) {
                id = 2131297091;
                break missingId;
            }
            Switch toggle = ViewBindings.findChildViewById(rootView, 2131297240);
            if (toggle == null) {
                id = 2131297240;
                break missingId;
            }
            // The cast to LinearLayout happens only here, after all three children are found.
            return new ProgressListBinding((LinearLayout) rootView, progressBar, recyclerView, 
                toggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
