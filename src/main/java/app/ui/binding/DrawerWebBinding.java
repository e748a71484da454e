/*
 * Has the same shape and the same two child IDs as DrawerWebAltBinding, but the top bar is wrapped
 * with FilterViewBinding and inflate uses a different layout resource. bind casts rootView to
 * DrawerLayout, binds the top bar, requires the WebView, and throws with the resource name of the
 * first missing child. After construction, filterView is set to the same object as topBar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.sytavio.admin.R;
import androidx.viewbinding.ViewBindings;

public final class DrawerWebBinding implements ViewBinding {
  /**
   * bind assigns this from topBar after construction, so it shares the single FilterViewBinding
   * instance instead of holding a second one.
   */
  @NonNull
  public FilterViewBinding filterView;
    @NonNull
    private final DrawerLayout root;

    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final FilterViewBinding topBar;

    @NonNull
    public final WebView webView;

    private DrawerWebBinding(@NonNull DrawerLayout root, @NonNull DrawerLayout drawer,
            @NonNull FilterViewBinding topBar, @NonNull WebView webView) {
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
    public static DrawerWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here. Attaching happens below, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131492981, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerWebBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        missingId: {
            // Both drawer and root end up as this same cast object.
            DrawerLayout drawer8Drawer = (DrawerLayout) rootView;

            View topBar = ViewBindings.findChildViewById(rootView, 2131296706);
            if (topBar == null) {
                id = 2131296706;
                break missingId;
            }
            FilterViewBinding topBarBinding = FilterViewBinding.bind(topBar);
            WebView webView = ViewBindings.findChildViewById(rootView, 2131297432);
            if (webView == null) {
                id = 2131297432;
                break missingId;
            }
            DrawerWebBinding binding = new DrawerWebBinding((DrawerLayout) rootView, drawer8Drawer, topBarBinding, 
                webView);
      // This step must follow construction because filterView is not a constructor parameter.
      // Without it, filterView would stay unassigned.
      binding.filterView = binding.topBar;
      return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
