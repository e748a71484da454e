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

/**
 * root and drawerLayout are the same DrawerLayout. The included header is exposed as a
 * Handover2FilterBinding (the filter form, also filterView) and the content as a WebView.
 */
public final class DrawerWebBinding4 implements ViewBinding {
  @NonNull
  public Handover2FilterBinding filterView;

  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Handover2FilterBinding innerBinding;

  @NonNull
  public final WebView webView;

  private DrawerWebBinding4(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull Handover2FilterBinding innerBinding, @NonNull WebView webView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.innerBinding = innerBinding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerWebBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Attaching here keeps the return value
    // the inflated root.
    View root = inflater.inflate(2131492989, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerWebBinding4 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = 2131296706;
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      // Exceptions from Handover2FilterBinding.bind leave this method unchanged, before the WebView
      // lookup.
      Handover2FilterBinding binding_innerBinding = Handover2FilterBinding.bind(innerBinding);

      id = 2131297432;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      DrawerWebBinding4 binding = new DrawerWebBinding4((DrawerLayout) rootView, drawerLayout, binding_innerBinding,
          webView);
      binding.filterView = binding_innerBinding;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
