/*
 * Wraps an already-inflated dialog layout whose root is a LinearLayout and gives typed access to
 * its child views. bind is the only factory. It looks up nine required children by resource ID and
 * passes the header child to HeaderBinding.bind. It then builds the instance through the private
 * constructor. If a child cannot be found, the search stops at that child and a
 * NullPointerException names its ID. Five further TextView fields are filled afterwards by plain
 * findViewById calls and sit outside the required set.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only and creates no views itself, so the view hierarchy must already exist when
 * bind is called.
 */
public final class DialogInputBinding implements ViewBinding {
  /**
   * carrierName through projectName are mutable and are assigned only after construction inside
   * bind, so an instance made by bind has had all five lookups run on it.
   */
  @NonNull
  public android.widget.TextView carrierName;
  @NonNull
  public android.widget.TextView driverName;
  @NonNull
  public android.widget.TextView feeNo;
  @NonNull
  public android.widget.TextView feeType;
  @NonNull
  public android.widget.TextView projectName;

  /**
   * This is the same object passed to bind, cast to LinearLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of HeaderBinding.bind on the header child, so the header's own views are
   * reached through this object rather than through direct fields here.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView action;

  /**
   * The constructor is private, so an instance exists only after bind has found every required
   * child non-null.
   */
  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header,
      @NonNull ImageView avatar, @NonNull TextView name, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull EditText input, @NonNull TextView subtitle,
      @NonNull TextView status, @NonNull TextView action) {
    this.rootView = rootView;
    this.header = header;
    this.avatar = avatar;
    this.name = name;
    this.icon = icon;
    this.title = title;
    this.input = input;
    this.subtitle = subtitle;
    this.status = status;
    this.action = action;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves this block with id still holding the ID whose lookup failed. Only running
    // through to the return statement produces a binding.
    missingId: {
      id = 2131296462;
      // Fetched as a plain View rather than cast, because it is handed straight to
      // HeaderBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built right away, before any of the remaining children are searched.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = 2131296487;
      // Each cast assumes the view under this ID is of the named widget type. A view of another
      // type raises ClassCastException instead of the missing-view message.
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131296489;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131296649;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296658;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131296690;
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131296691;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131297050;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = 2131297215;
      TextView action = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here, after
      // all nine lookups have already succeeded.
      DialogInputBinding binding = new DialogInputBinding((LinearLayout) rootView, binding_header, avatar, name, icon,
          title, input, subtitle, status, action);
      // View.findViewById returns null when nothing matches, so these five fields can be left null
      // without raising the missing-view exception.
      binding.carrierName = rootView.findViewById(R.id.carrier_name);
      binding.driverName = rootView.findViewById(R.id.driver_name);
      binding.feeNo = rootView.findViewById(R.id.fee_no);
      binding.feeType = rootView.findViewById(R.id.fee_type);
      binding.projectName = rootView.findViewById(R.id.project_name);
      return binding;
    }
    // Example: if header, avatar and name are found but icon is not, id still holds the icon's ID
    // at the break, and getResourceName turns it into the full resource name that follows the
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
