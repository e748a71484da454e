/*
 * Binds the views of a form whose root is a LinearLayout: an included header wrapped in
 * HeaderBinding, two TextViews and an EditText. No inflate method is offered, so the caller must
 * pass an already inflated root to bind. bind resolves the ids in order and throws naming the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class EditFormBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included header layout in its own binding rather than exposing the raw view.
   */
  @NonNull
  public final HeaderBinding headerBinding;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView codeView;

  @NonNull
  public final EditText inputField;

  private EditFormBinding3(@NonNull LinearLayout rootView, @NonNull HeaderBinding headerBinding,
      @NonNull TextView nameView, @NonNull TextView codeView, @NonNull EditText inputField) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.nameView = nameView;
    this.codeView = codeView;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding3 bind(@NonNull View rootView) {
    // A missing child leaves the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.header_binding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The included view is found first as a plain View and then passed to HeaderBinding.bind;
      // the lookups that follow run only once that call returns.
      HeaderBinding binding_headerBinding = HeaderBinding.bind(headerBinding);

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.code_view;
      TextView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another class.
      return new EditFormBinding3((LinearLayout) rootView, binding_headerBinding, nameView,
          codeView, inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
