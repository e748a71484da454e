/*
 * Binds the include_search_button_bar layout, a LinearLayout holding two buttons, to typed fields.
 * inflate builds the tree without attaching it through the inflater, adds it to the parent by hand
 * when asked, and passes the root to bind. bind finds the reset button and then the search button,
 * and throws with the missing id's resource name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavio.admin.R;

/**
 * Binds include_search_button_bar: the reset and search buttons under a filter form (the feeder
 * monitor detail filter). Both are required.
 */
public final class SearchButtonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnActionSearch;

  private SearchButtonBarBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnActionSearch) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnActionSearch = btnActionSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers name the parent and the attach flag;
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static SearchButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_search_button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchButtonBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_action_search;
      Button btnActionSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSearch == null) {
        break missingId;
      }

      return new SearchButtonBarBinding((LinearLayout) rootView, btnReset, btnActionSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
