/*
 * Binds the item_card layout: inflate creates the tree from the layout resource, and bind looks up
 * an image, three text views and a divider under a LinearLayout root, in that order. The first id
 * not found ends the lookups and is reported by name in a NullPointerException, so a returned
 * instance always holds all five views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a plain View, so a view of any class may carry the divider id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView priceView;

    private ItemCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull TextView nameView, @NonNull TextView priceView, @NonNull TextView detailView,
            @NonNull View divider) {
        this.rootView = rootView;
        this.image = image;
        this.nameView = nameView;
        this.priceView = priceView;
        this.detailView = detailView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run image, name_view, price_view, detail_view, divider. If both name_view and
     * divider are absent, the break happens at name_view and only that id is reported.
     */
    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.price_view;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }
            id = R.id.detail_view;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The root cast happens only here, after every child was found; a root that is not a
            // LinearLayout fails with a ClassCastException.
            return new ItemCardBinding((LinearLayout) rootView, image, nameView, priceView,
                    detailView, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so no container supplies layout
        // parameters for the new root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater, so the inflater always
        // returns the layout's own root, and bind gets that root even when it is added to parent.
        View root = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
