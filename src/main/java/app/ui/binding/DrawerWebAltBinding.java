/*
 * Binds a DrawerLayout root that holds a nested top bar and a WebView. inflate inflates the layout
 * resource unattached, optionally adds it to parent, and calls bind. bind casts the root, finds
 * the top bar and wraps it with DetailFormBinding.bind, then finds the WebView, throwing with the
 * resource name of the first missing child. After construction, filterView is pointed at the same
 * binding as topBar.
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

public final class DrawerWebAltBinding implements ViewBinding {
  /**
   * This is an alias, not a separate binding. bind assigns it the topBar object, so both fields
   * refer to one DetailFormBinding.
   */
  @NonNull
  public DetailFormBinding filterView;

    @NonNull
    private final DrawerLayout root;

    /**
     * Holds the same DrawerLayout instance as root, since both come from casting rootView.
     */
    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final DetailFormBinding topBar;

    @NonNull
    public final WebView webView;

    private DrawerWebAltBinding(@NonNull DrawerLayout root, @NonNull DrawerLayout drawer,
            @NonNull DetailFormBinding topBar, @NonNull WebView webView) {
        this.root = root;
        this.drawer = drawer;
        this.topBar = topBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return root;
    }

    @NonNull
    public static DrawerWebAltBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492982, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerWebAltBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        missingId: {
            // The cast happens before any child lookup, so a root that is not a DrawerLayout
            // throws ClassCastException even when every child exists.
            DrawerLayout drawer8Drawer = (DrawerLayout) rootView;

            View topBar = ViewBindings.findChildViewById(rootView, 2131296706);
            if (topBar == null) {
                id = 2131296706;
                break missingId;
            }
            // The nested binding is built before the WebView lookup, so its own checks run first.
            DetailFormBinding topBarBinding = DetailFormBinding.bind(topBar);
            WebView webView = ViewBindings.findChildViewById(rootView, 2131297432);
            if (webView == null) {
                id = 2131297432;
                break missingId;
            }
            DrawerWebAltBinding binding = new DrawerWebAltBinding((DrawerLayout) rootView, drawer8Drawer, topBarBinding,
                    webView);
            binding.filterView = binding.topBar;
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
