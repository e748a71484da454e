/*
 * Binds a LinearLayout whose only required child is one caption TextView. inflate creates the tree
 * from a fixed layout resource and passes its root to bind. bind throws, naming the view, when the
 * caption is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearCaptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView captionText;

    private LinearCaptionBinding(@NonNull LinearLayout rootView, @NonNull TextView captionText) {
        this.rootView = rootView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearCaptionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching. parent must be non-null when attachToParent
        // is true, or addView throws.
        View root = inflater.inflate(2131493048, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearCaptionBinding bind(@NonNull View rootView) {
        // With a single required view, a direct check replaces the labeled-block pattern the other
        // bindings use.
        int id = 2131296480;
        TextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) {
            // Resolves the numeric ID to a resource name so the message identifies the missing
            // view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new LinearCaptionBinding((LinearLayout) rootView, captionText);
    }
}
