/*
 * Binds a LinearLayout that holds two required ImageViews. The one-argument inflate delegates with
 * a null parent and no attaching. The three-argument inflate inflates unattached and adds the root
 * to parent only when asked. Both end in bind, which finds the two images in order and throws with
 * the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    private DualImageBinding(@NonNull LinearLayout root, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With a null parent, LayoutInflater has no parent from which to generate layout params for
     * the root. The caller attaches the returned view itself.
     */
    @NonNull
    public static DualImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492926, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualImageBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        missingId: {
            ImageView imageOne = ViewBindings.findChildViewById(rootView, 2131296799);
            if (imageOne == null) {
                id = 2131296799;
                break missingId;
            }
            // This lookup runs only after imageOne is found. If both images are absent, the
            // exception names imageOne's ID.
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, 2131296876);
            if (imageTwo == null) {
                id = 2131296876;
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new DualImageBinding((LinearLayout) rootView, imageOne, imageTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
