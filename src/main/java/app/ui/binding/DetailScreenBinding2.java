/*
 * Holds direct references to thirty-two views of a screen layout rooted at a LinearLayout,
 * resolved once by bind. bind looks them up in a fixed order and wraps one of them, an included
 * block, in its own IncludedBinding. It calls the private constructor only after every lookup
 * succeeds. Any absent view aborts with a NullPointerException naming its ID, so a caller gets
 * either a fully populated binding or none. The class has no inflate method, so the root must be
 * inflated by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class DetailScreenBinding2 implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, and getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView cautionText;

  @NonNull
  public final TextView confirmLabelText;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing. It is still a
   * required lookup, so taking it out of the layout makes bind throw.
   */
  @NonNull
  public final Guideline layoutGuide;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout viewGroup;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView emptyLabelText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final MaterialCardView materialCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button submitButton;

  /**
   * This field is a nested binding, not a view. bind finds the included root by its ID and passes
   * it to IncludedBinding.bind, so the included block's children are reached through this object.
   */
  @NonNull
  public final IncludedBinding including;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RecyclerView valueList;

  /**
   * All thirty-two view arguments are positional, and most are TextView or Button. The call at the
   * end of bind must keep exactly this order, because a swap between two views of the same type
   * compiles and silently crosses the fields.
   */
  private DetailScreenBinding2(@NonNull LinearLayout rootView, @NonNull TextView badgeText,
      @NonNull TextView bodyText, @NonNull TextView captionText, @NonNull TextView cautionText,
      @NonNull TextView confirmLabelText, @NonNull Guideline layoutGuide,
      @NonNull TextView confirmText, @NonNull LinearLayout viewGroup, @NonNull TextView countText,
      @NonNull Button clearButton, @NonNull Button continueButton,
      @NonNull Button downloadButton, @NonNull ScrollView scrollView,
      @NonNull TextView emptyLabelText, @NonNull TextView emptyText,
      @NonNull TextView helperText, @NonNull TextView hintText, @NonNull TextView mainText,
      @NonNull TextView priceText, @NonNull Button primaryButton,
      @NonNull MaterialCardView materialCard, @NonNull RecyclerView recyclerView,
      @NonNull TextView rateText, @NonNull TextView statusText,
      @NonNull TextView subtitleText, @NonNull Button resetButton,
      @NonNull Button secondaryButton, @NonNull TextView titleText,
      @NonNull Button submitButton, @NonNull IncludedBinding including,
      @NonNull TextView valueText, @NonNull RecyclerView valueList) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.cautionText = cautionText;
    this.confirmLabelText = confirmLabelText;
    this.layoutGuide = layoutGuide;
    this.confirmText = confirmText;
    this.viewGroup = viewGroup;
    this.countText = countText;
    this.clearButton = clearButton;
    this.continueButton = continueButton;
    this.downloadButton = downloadButton;
    this.scrollView = scrollView;
    this.emptyLabelText = emptyLabelText;
    this.emptyText = emptyText;
    this.helperText = helperText;
    this.hintText = hintText;
    this.mainText = mainText;
    this.priceText = priceText;
    this.primaryButton = primaryButton;
    this.materialCard = materialCard;
    this.recyclerView = recyclerView;
    this.rateText = rateText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.resetButton = resetButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.including = including;
    this.valueText = valueText;
    this.valueList = valueList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be the LinearLayout root of the matching layout. Otherwise the
   * cast on the final statement throws ClassCastException, and it does so only after all the
   * lookups have already run.
   */
  @NonNull
  public static DetailScreenBinding2 bind(@NonNull View rootView) {
    // id is written before each lookup so that, once control breaks out of the block, it still
    // names the view that was not found. That name feeds the exception message.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the ID, which sends control to the error path.
      id = 2131296302;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131296303;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131296305;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131296307;
      TextView cautionText = ViewBindings.findChildViewById(rootView, id);
      if (cautionText == null) {
        break missingId;
      }

      id = 2131296409;
      TextView confirmLabelText = ViewBindings.findChildViewById(rootView, id);
      if (confirmLabelText == null) {
        break missingId;
      }

      id = 2131296421;
      Guideline layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = 2131296423;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131296447;
      LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = 2131296479;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131296505;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131296507;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = 2131296527;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // A ScrollView allows a single direct child in its own layout. Any content inside it is
      // still found here, because the search covers all descendants of the root.
      id = 2131296568;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131296610;
      TextView emptyLabelText = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabelText == null) {
        break missingId;
      }

      id = 2131296637;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131296638;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = 2131296661;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131296678;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = 2131296716;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131296729;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296730;
      MaterialCardView materialCard = ViewBindings.findChildViewById(rootView, id);
      if (materialCard == null) {
        break missingId;
      }

      id = 2131296731;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296732;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = 2131296823;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131296848;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296902;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = 2131296922;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131297052;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297102;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The null check on the included root comes first because IncludedBinding.bind needs a real
      // view to work from.
      id = 2131297312;
      View including = ViewBindings.findChildViewById(rootView, id);
      if (including == null) {
        break missingId;
      }
      // Nothing here catches an exception from IncludedBinding.bind. So a failure inside the
      // included block leaves this method directly and skips the missingId message below.
      IncludedBinding binding_including = IncludedBinding.bind(including);

      // The lookups continue after the nested bind. A failure from here on comes after
      // IncludedBinding.bind has already run, and that nested binding is then dropped along with
      // the exception.
      id = 2131297389;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297390;
      RecyclerView valueList = ViewBindings.findChildViewById(rootView, id);
      if (valueList == null) {
        break missingId;
      }

      // This point is reached only when every lookup has returned a view. The root cast is the
      // last check performed.
      return new DetailScreenBinding2((LinearLayout) rootView, badgeText, bodyText, captionText,
          cautionText, confirmLabelText, layoutGuide, confirmText, viewGroup, countText,
          clearButton, continueButton, downloadButton, scrollView, emptyLabelText, emptyText,
          helperText, hintText, mainText, priceText, primaryButton, materialCard, recyclerView,
          rateText, statusText, subtitleText, resetButton, secondaryButton, titleText,
          submitButton, binding_including, valueText, valueList);
    }
    // getResourceName maps the last assigned id back to its resource name. Every break in the
    // block above lands here, so the message always names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
