/*
 * Binds a LinearLayout-rooted detail form to typed references. Fifteen required views, among them
 * layout and text view pairs and one included header, are found by id in a fixed order, and the
 * first absent one stops bind with a NullPointerException naming its resource. The header is
 * wrapped in its own HeaderBinding as soon as its view is found, before the remaining lookups run.
 * One more text view is attached after construction through findViewById.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailFormBinding implements ViewBinding {
  /**
   * Not final and not a constructor parameter, because bind assigns it after the object exists,
   * from a lookup that may also match the root.
   */
  @NonNull
  public android.widget.TextView creatorTv;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  /**
   * Holds the binding built for the included header rather than the header view; its children are
   * reached through that binding.
   */
  @NonNull
  public final HeaderBinding statusInclude;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order, so a new view
   * must be inserted at the matching place in both.
   */
  private DetailFormBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout actionLayout,
      @NonNull TextView actionText, @NonNull HeaderBinding statusInclude,
      @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull LinearLayout detailLayout, @NonNull TextView detailText,
      @NonNull LinearLayout extraLayout, @NonNull TextView extraText,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerText,
      @NonNull LinearLayout headerLayout, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.statusInclude = statusInclude;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailLayout = detailLayout;
    this.detailText = detailText;
    this.extraLayout = extraLayout;
    this.extraText = extraText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFormBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131296386;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        // If titleText is found but subtitleText is not, control leaves the block with id set to
        // subtitleText's id, and no later view is searched for.
        break missingId;
      }

      id = 2131296389;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296390;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131296391;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131296462;
      View statusInclude = ViewBindings.findChildViewById(rootView, id);
      if (statusInclude == null) {
        break missingId;
      }
      // HeaderBinding.bind runs mid-sequence, so any exception it raises comes before labelText
      // and every later id is looked up, and can hide a missing view further down.
      HeaderBinding binding_statusInclude = HeaderBinding.bind(statusInclude);

      id = 2131296573;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131296574;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131296580;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131296581;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131296582;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131296583;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131296879;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131296880;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297071;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297072;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for a root of another type, even when all
      // fifteen children were found.
      DetailFormBinding binding = new DetailFormBinding((LinearLayout) rootView, titleText, subtitleText, actionLayout,
          actionText, binding_statusInclude, labelText, valueText, detailLayout, detailText,
          extraLayout, extraText, footerLayout, footerText, headerLayout, hintText);
      // View.findViewById searches the root itself as well as every descendant, unlike the lookups
      // above.
      binding.creatorTv = rootView.findViewById(R.id.creator_tv);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
