/*
 * Binds text_item_m, whose root is itself a TextView, so the binding holds only that root and bind
 * does no child lookup. The inflate overloads inflate without attaching, add the view to the
 * parent when asked, and return bind's wrapper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytavio.admin.R;

/**
 * Binding for text_item_m, a single TextView row: its callers (StringListAdapter, WeekDateAdapter's
 * header) set the text on the root itself.
 */
public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_item_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // No id is checked here; a layout whose root is not a TextView fails with ClassCastException.
    return new TextItemBinding((TextView) rootView);
  }
}
