/*
 * Inflates or binds the app_loading_sign layout: a LinearLayout root holding a ProgressBar, a
 * RelativeLayout content area and a message TextView. Both inflate variants end in bind. bind
 * checks loading_bar, content_layout and message_text in that order and throws, naming the first
 * that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView messageText;

  /**
   * Here loadingBar comes before contentLayout, unlike the field order. The two types differ, so a
   * swapped argument in bind would fail to compile.
   */
  private LoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull RelativeLayout contentLayout, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. attachToParent true relies on it being non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.app_loading_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ProgressBar is searched first. If it is present but content_layout is absent, id holds
      // R.id.content_layout at the break, and message_text is never searched.
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The LinearLayout cast follows all three lookups, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new LoadingBinding((LinearLayout) rootView, loadingBar, contentLayout, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
