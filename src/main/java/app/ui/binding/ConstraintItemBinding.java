/*
 * Binds the eight required children of one constraint-based list item layout into final fields.
 * inflate creates the tree from a fixed layout resource and hands its root to bind. bind looks
 * each child up in a fixed order and throws, naming the first missing view, before any binding
 * object exists. Unlike the form binding, there are no optional or mutable view fields here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Created only through bind, so every field refers to a view that was found under the root.
 */
public final class ConstraintItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView remarkText;

    /**
     * Receives the views in the order bind resolved them and keeps them as they are.
     */
    private ConstraintItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView nameText,
            @NonNull TextView valueText,
            @NonNull TextView dateText,
            @NonNull TextView statusText,
            @NonNull TextView amountText,
            @NonNull TextView noteText,
            @NonNull Space spacer,
            @NonNull TextView remarkText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.valueText = valueText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.noteText = noteText;
        this.spacer = spacer;
        this.remarkText = remarkText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach off gives the root layout params from parent; the
        // addView below does the actual attaching.
        View root = inflater.inflate(2131493018, parent, false);
        // Calling this with attachToParent true requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs after addView, a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ConstraintItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // Each null result breaks out with id holding the ID that failed. If, for example, only
        // the spacer is missing, the first five lookups pass and the throw reports the spacer's
        // ID.
        missingId: {
            id = 2131296480;
            // A view found with this ID but a different class throws ClassCastException here
            // rather than being reported as missing.
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131296488;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131296652;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131296957;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131296958;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = 2131296963;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = 2131297198;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = 2131297224;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout throws ClassCastException if the layout's root is
            // of another type.
            return new ConstraintItemBinding((ConstraintLayout) rootView, nameText, valueText,
                    dateText, statusText, amountText, noteText, spacer, remarkText);
        }
        // The numeric ID is turned into its resource name for the message. Lookups after the
        // failing one are never tried, so only the first missing view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
