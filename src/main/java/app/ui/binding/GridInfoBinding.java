/*
 * Binds a GridLayout holding four label and container pairs, plus eight extra non-final layout and
 * text fields. bind resolves the eight required children in order and builds the instance only
 * after all succeed. It then fills the eight extra fields with unchecked findViewById calls. No
 * inflate method is offered, so callers inflate the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridInfoBinding implements ViewBinding {
  /**
   * These eight fields are public and mutable; bind sets them after construction, and any caller
   * may overwrite them later.
   */
  @NonNull
  public android.widget.LinearLayout notPickLayout;
  @NonNull
  public android.widget.TextView notPickTv;
  @NonNull
  public android.widget.LinearLayout pickInflowLayout;
  @NonNull
  public android.widget.TextView pickInflowTv;
  @NonNull
  public android.widget.LinearLayout pickTimeOutLayout;
  @NonNull
  public android.widget.TextView pickTimeOutTv;
  @NonNull
  public android.widget.LinearLayout pickWarnLayout;
  @NonNull
  public android.widget.TextView pickWarnTv;

  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final LinearLayout container3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final LinearLayout container4;

  /**
   * Parameters alternate TextView and LinearLayout in the same order bind looks them up.
   */
  private GridInfoBinding(@NonNull GridLayout rootView, @NonNull TextView label1,
      @NonNull LinearLayout container1, @NonNull TextView label2, @NonNull LinearLayout container2,
      @NonNull TextView label3, @NonNull LinearLayout container3, @NonNull TextView label4,
      @NonNull LinearLayout container4) {
    this.rootView = rootView;
    this.label1 = label1;
    this.container1 = container1;
    this.label2 = label2;
    this.container2 = container2;
    this.label3 = label3;
    this.container3 = container3;
    this.label4 = label4;
    this.container4 = container4;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * The root must already be a GridLayout whose children carry the eight required IDs; with no
   * inflate helper, this is the only entry point.
   */
  @NonNull
  public static GridInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131296927;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131296928;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = 2131297014;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131297015;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = 2131297016;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131297017;
      LinearLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = 2131297018;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131297019;
      LinearLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      // Built before the extra lookups, which is why the required fields can be final while the
      // extra ones are assigned afterwards.
      GridInfoBinding binding = new GridInfoBinding((GridLayout) rootView, label1, container1, label2, container2,
          label3, container3, label4, container4);
      // Each of these searches the whole tree with findViewById and is never null-checked, so a
      // missing view leaves its field null and bind still returns normally.
      binding.notPickLayout = rootView.findViewById(R.id.not_pick_layout);
      binding.notPickTv = rootView.findViewById(R.id.not_pick_tv);
      binding.pickInflowLayout = rootView.findViewById(R.id.pick_inflow_layout);
      binding.pickInflowTv = rootView.findViewById(R.id.pick_inflow_tv);
      binding.pickTimeOutLayout = rootView.findViewById(R.id.pick_time_out_layout);
      binding.pickTimeOutTv = rootView.findViewById(R.id.pick_time_out_tv);
      binding.pickWarnLayout = rootView.findViewById(R.id.pick_warn_layout);
      binding.pickWarnTv = rootView.findViewById(R.id.pick_warn_tv);
      return binding;
    }
    // Reached only via a break inside the required lookups; the extra assignments contain no
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
