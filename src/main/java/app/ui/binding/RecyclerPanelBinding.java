/*
 * Binds a LinearLayout that holds a RecyclerView and an included footer. Either inflate overload
 * produces the root and calls bind. bind finds the list, then the footer view, wraps the footer
 * with IncludedBinding.bind, and constructs the binding. The first missing child is reported by
 * resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Holds a nested binding over the footer view rather than the view itself, so the footer's
     * children are resolved when this panel is bound.
     */
    @NonNull
    public final IncludedBinding footer;

    @NonNull
    public final RecyclerView list;

    /**
     * bind passes list before footer, which matches this parameter order rather than the field
     * order.
     */
    private RecyclerPanelBinding(@NonNull LinearLayout root, @NonNull RecyclerView list,
            @NonNull IncludedBinding footer) {
        this.root = root;
        this.list = list;
        this.footer = footer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492925, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPanelBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        missingId: {
            RecyclerView list = ViewBindings.findChildViewById(rootView, 2131297091);
            if (list == null) {
                id = 2131297091;
                break missingId;
            }
            // If the list is missing, the footer is never searched, so only the list's ID appears
            // in the message.
            View footer = ViewBindings.findChildViewById(rootView, 2131297312);
            if (footer == null) {
                id = 2131297312;
                break missingId;
            }
            IncludedBinding footerBinding = IncludedBinding.bind(footer);
            // The LinearLayout cast runs after IncludedBinding.bind, so a failure inside the
            // footer binding is raised before a wrong root type is detected.
            return new RecyclerPanelBinding((LinearLayout) rootView, list, footerBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
