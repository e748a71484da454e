/*
 * Binds the activity_drawer layout, whose root must itself be a DrawerLayout. bind first requires
 * the headerContainer include, which it wraps as a DetailScreenBinding2, and then the contentFrame
 * FrameLayout, throwing with the name of the first missing id. It stores the root twice, as
 * rootView and as drawerLayout. Afterwards it fills the mutable fields, including a second nested
 * AbnormalDetailHeaderBinding, with findViewById calls whose results it never checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sytavio.admin.R;

public final class DrawerBinding implements ViewBinding {
  @NonNull
  public android.widget.TextView emailLabel;
  @NonNull
  public android.widget.TextView errorText;
  /**
   * Built in bind by passing the R.id.header_binding view to AbnormalDetailHeaderBinding.bind,
   * after the required views are in place.
   */
  @NonNull
  public AbnormalDetailHeaderBinding headerBinding;
  @NonNull
  public android.widget.TextView nameInput;
  @NonNull
  public android.widget.TextView noteInput;
  @NonNull
  public android.widget.TextView phoneInput;

  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The same object as the root: bind casts rootView for this field and casts it again for the
   * private root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DetailScreenBinding2 headerContainer;

  private DrawerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout contentFrame, @NonNull DetailScreenBinding2 headerContainer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.contentFrame = contentFrame;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives this layout's root; inflating with attach true would
    // return parent.
    View root = inflater.inflate(R.layout.activity_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is checked first and wrapped at once by DetailScreenBinding2.bind; contentFrame
      // is looked up only after that wrapping.
      id = R.id.headerContainer;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      DetailScreenBinding2 bindingHeaderContainer;
      if (headerContainer == null) {
        break missingId;
      } else {
        bindingHeaderContainer = DetailScreenBinding2.bind(headerContainer);
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Needs no lookup because the root is the drawer. A root of any other type throws
      // ClassCastException here, not the missing-view exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      DrawerBinding binding = new DrawerBinding((DrawerLayout) rootView, drawerLayout, contentFrame, bindingHeaderContainer);
      binding.emailLabel = rootView.findViewById(R.id.email_label);
      binding.errorText = rootView.findViewById(R.id.error_text);
      binding.headerBinding = AbnormalDetailHeaderBinding.bind(rootView.findViewById(R.id.header_binding));
      binding.nameInput = rootView.findViewById(R.id.name_input);
      binding.noteInput = rootView.findViewById(R.id.note_input);
      binding.phoneInput = rootView.findViewById(R.id.phone_input);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
