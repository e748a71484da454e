/*
 * Binds the drawer_web layout, a DrawerLayout root that holds an included receipt form and a
 * WebView. bind wraps the included form in a ReceiptFormBinding2, makes it visible and hides the
 * toolbar_binding view before building the instance. The same form binding is stored in both
 * includedReceipt and filterView, so either field reaches the same views.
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
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class DrawerWebBinding5 implements ViewBinding {
  /** The filter drawer: the included receipt form. */
  @NonNull
  public ReceiptFormBinding2 filterView;

    @NonNull
    private final DrawerLayout rootView;

    /**
     * Refers to the same DrawerLayout object as rootView, since bind passes the one root for both
     * parameters.
     */
    @NonNull
    public final DrawerLayout drawerRoot;

    @NonNull
    public final ReceiptFormBinding2 includedReceipt;

    @NonNull
    public final WebView webView;

    private DrawerWebBinding5(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerRoot,
            @NonNull ReceiptFormBinding2 includedReceipt, @NonNull WebView webView) {
        this.rootView = rootView;
        this.drawerRoot = drawerRoot;
        this.includedReceipt = includedReceipt;
        this.webView = webView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to DrawerLayout before any lookup. A root of another type therefore fails
     * with a ClassCastException before the missing-view check runs.
     */
    @NonNull
    public static DrawerWebBinding5 bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        DrawerLayout drawerRoot = (DrawerLayout) rootView;
        int id;
        missingId: {
            id = R.id.included_receipt;
            View includedReceipt = ViewBindings.findChildViewById(rootView, id);
            if (includedReceipt == null) {
                break missingId;
            }
            // The included form is bound before web_view is looked up, so anything
            // ReceiptFormBinding2.bind throws surfaces even when web_view is missing too.
            ReceiptFormBinding2 binding_includedReceipt = ReceiptFormBinding2.bind(includedReceipt);
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // drawer_web is shared with DrawerWebBinding3: this screen's drawer shows the receipt form.
            includedReceipt.setVisibility(View.VISIBLE);
            // This lookup uses findViewById on the whole tree rather than the id-tracking block,
            // so toolbar_binding is never the id named in the missing-view message.
            rootView.findViewById(R.id.toolbar_binding).setVisibility(View.GONE);
            DrawerWebBinding5 binding = new DrawerWebBinding5((DrawerLayout) rootView, drawerRoot, 
                    binding_includedReceipt, webView);
            // filterView is not final and has no constructor parameter, so it is set here, after
            // construction, to the same object as includedReceipt.
            binding.filterView = binding_includedReceipt;
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DrawerWebBinding5 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drawer_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
