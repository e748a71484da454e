/*
 * Binds a drawer screen holding a web view and an included toolbar, with the toolbar wrapped as a
 * ClueFilterBinding. The root is cast to DrawerLayout and doubles as the drawer field. bind finds
 * the toolbar, builds its nested binding, then finds the web view. A missing view raises
 * NullPointerException naming it. filterView is then set to the same nested binding as toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerWebPageBinding implements ViewBinding {
  /**
   * This refers to the same ClueFilterBinding instance as toolbar once bind returns. Being public
   * and non-final, a caller may replace it without affecting toolbar.
   */
  @NonNull
  public ClueFilterBinding filterView;

    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawer;

    /**
     * This holds the nested binding built over the included toolbar layout.
     */
    @NonNull
    public final ClueFilterBinding toolbar;

    @NonNull
    public final WebView webView;

    private DrawerWebPageBinding(
            @NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawer,
            @NonNull ClueFilterBinding toolbar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerWebPageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach off gives the root layout params; any attaching
        // happens in the step below.
        View root = inflater.inflate(2131492984, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerWebPageBinding bind(@NonNull View rootView) {
        // The root view is itself the drawer.
        DrawerLayout drawer = (DrawerLayout) rootView;

        int id;
        missingId: {
            // The toolbar lookup comes first, so when both views are missing the error names the
            // toolbar.
            id = 2131296706;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Wraps the included view in its own binding before the web view is checked.
            ClueFilterBinding binding_toolbar = ClueFilterBinding.bind(toolbar);

            id = 2131297432;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            DrawerWebPageBinding binding = new DrawerWebPageBinding((DrawerLayout) rootView, drawer, binding_toolbar, webView);
            // Done after construction, so filterView and toolbar are the same object in every
            // returned binding.
            binding.filterView = binding.toolbar;
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
