/*
 * Binds a LinearLayout row holding two labels, an EditText and an ImageView, plus an extra tips
 * image. bind resolves the four required children in order and treats the root itself as
 * container. It then builds the instance and fills tipsIv by a plain lookup that never throws.
 * inflate inflates the layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditRowBinding implements ViewBinding {
  /**
   * Not final and not set by the constructor: bind assigns it after construction through an
   * unchecked lookup, so its absence does not make bind throw.
   */
  @NonNull
  public android.widget.ImageView tipsIv;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final ImageView icon;

  /**
   * Argument order follows bind's lookup order, with container between label2 and icon.
   */
  private EditRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
      @NonNull EditText input, @NonNull TextView label2, @NonNull LinearLayout container,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.label1 = label1;
    this.input = input;
    this.label2 = label2;
    this.container = container;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493027, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131296600;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131296693;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131296903;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // The root doubles as container, so container and getRoot() return the same object; the cast
      // happens before the icon lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131297307;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      EditRowBinding binding = new EditRowBinding((LinearLayout) rootView, label1, input, label2, container, icon);
      // findViewById on the root can also match the root itself, whereas findChildViewById only
      // searches its children.
      binding.tipsIv = rootView.findViewById(R.id.tips_iv);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
