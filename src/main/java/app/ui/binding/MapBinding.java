/*
 * Binds a LinearLayout screen whose single required child is a map view from an external maps
 * library. Both inflate variants build the tree from one fixed layout resource and pass it to
 * bind. bind throws, naming the view, if the map view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;

public final class MapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the map widget exactly as found in the tree.
     */
    @NonNull
    public final MapView mapView;

    private MapBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent gives the root no container layout params and leaves it unattached.
     */
    @NonNull
    public static MapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching; when attachToParent is true, addView below
        // attaches it and needs a non-null parent.
        View root = inflater.inflate(2131492927, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapBinding bind(@NonNull View rootView) {
        // The map view is the only required child, so one null check decides whether binding
        // succeeds.
        int id = 2131296883;
        MapView mapView = ViewBindings.findChildViewById(rootView, id);
        if (mapView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new MapBinding((LinearLayout) rootView, mapView);
    }
}
