/*
 * Binds a drawer-based list screen whose root view is the DrawerLayout itself. bind first casts
 * the root to the drawer. It then resolves five required children and one required included
 * layout. The included view is wrapped in its own IncludedBinding instead of being stored raw. The
 * no-argument inflate variant inflates without a parent and leaves the root unattached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerListBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * This holds the same object as rootView, because bind passes the root cast to DrawerLayout
     * for both.
     */
    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ScrollView scrollView;

    /**
     * This is a nested binding for an included layout, not a plain view. Callers reach its
     * children through this object.
     */
    @NonNull
    public final IncludedBinding searchBar;

    @NonNull
    public final TextView titleText;

    private DrawerListBinding(
            @NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawer,
            @NonNull TextView footerText,
            @NonNull LinearLayout contentRow,
            @NonNull RecyclerView recyclerList,
            @NonNull ScrollView scrollView,
            @NonNull IncludedBinding searchBar,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.footerText = footerText;
        this.contentRow = contentRow;
        this.recyclerList = recyclerList;
        this.scrollView = scrollView;
        this.searchBar = searchBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    public static DrawerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated against parent without attaching; the conditional addView below
        // does any attaching.
        View root = inflater.inflate(2131492900, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerListBinding bind(@NonNull View rootView) {
        // The root view is itself the drawer.
        DrawerLayout drawer = (DrawerLayout) rootView;

        int id;
        // A failed lookup leaves this block with id set to the view that was missing, and the
        // throw below names that view. The earlier cast means a root that is not a DrawerLayout
        // fails with ClassCastException before any child is searched.
        missingId: {
            id = 2131296819;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131296828;
            LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
            if (contentRow == null) {
                break missingId;
            }

            id = 2131297092;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = 2131297146;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131297317;
            // The included root is fetched as a plain View so it can be passed to the nested
            // binding's bind.
            View searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            // The nested bind runs before the title lookup, so the included layout is processed
            // even if the title turns out to be missing.
            IncludedBinding binding_searchBar = IncludedBinding.bind(searchBar);

            id = 2131297346;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new DrawerListBinding((DrawerLayout) rootView, drawer, footerText, contentRow,
                    recyclerList, scrollView, binding_searchBar, titleText);
        }
        // Only the first missing view is reported, converted from its numeric ID to a resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
