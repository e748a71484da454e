/*
 * Binds a form whose root is a GridLayout. bind resolves nine required children, alternating label
 * TextViews with the LinearLayout rows that hold them. It stops at the first one missing and
 * throws with its resource name. After construction it fills nine mutable public fields with plain
 * findViewById lookups that are never checked. There is no inflate method, so the tree must be
 * inflated by the caller before bind.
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

public final class GridFormBinding implements ViewBinding {
  /**
   * These nine fields are assigned by bind after construction. They are public and not final, so
   * callers can also reassign them.
   */
  @NonNull
  public android.widget.TextView headerTitleText;
  @NonNull
  public android.widget.LinearLayout loadClickLayout;
  @NonNull
  public android.widget.LinearLayout loadLayout;
  @NonNull
  public android.widget.TextView loadWarnTv;
  @NonNull
  public android.widget.LinearLayout unloadLayout;
  @NonNull
  public android.widget.LinearLayout unloadTimeoutLayout;
  @NonNull
  public android.widget.TextView unloadTimeoutTv;
  @NonNull
  public android.widget.TextView unloadWarnTv;
  @NonNull
  public android.widget.TextView unloadedCountText;

    /**
     * bind casts the view it is given to GridLayout, so any other root type throws
     * ClassCastException once every required lookup has passed.
     */
    @NonNull
    private final GridLayout rootView;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout badgeRow;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout detailsRow;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final LinearLayout summaryRow;

    private GridFormBinding(
            @NonNull GridLayout rootView,
            @NonNull TextView badgeText,
            @NonNull TextView titleText,
            @NonNull LinearLayout badgeRow,
            @NonNull TextView footerText,
            @NonNull LinearLayout footerRow,
            @NonNull TextView subtitleText,
            @NonNull LinearLayout detailsRow,
            @NonNull TextView summaryText,
            @NonNull LinearLayout summaryRow) {
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.titleText = titleText;
        this.badgeRow = badgeRow;
        this.footerText = footerText;
        this.footerRow = footerRow;
        this.subtitleText = subtitleText;
        this.detailsRow = detailsRow;
        this.summaryText = summaryText;
        this.summaryRow = summaryRow;
    }

    @Override
    @NonNull
    public GridLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only way to get an instance. It expects a tree inflated elsewhere.
     */
    @NonNull
    public static GridFormBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // A failed lookup exits this block with id holding the missing view's ID. For example, if
        // only the summary row is absent, eight lookups pass and the message names the summary
        // row.
        missingId: {
            id = 2131296405;
            // A view with this ID but a different class throws ClassCastException here instead of
            // being reported as missing.
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = 2131296406;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131296407;
            LinearLayout badgeRow = ViewBindings.findChildViewById(rootView, id);
            if (badgeRow == null) {
                break missingId;
            }

            id = 2131296868;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131296869;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            id = 2131297382;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131297383;
            LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, id);
            if (detailsRow == null) {
                break missingId;
            }

            id = 2131297384;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = 2131297385;
            LinearLayout summaryRow = ViewBindings.findChildViewById(rootView, id);
            if (summaryRow == null) {
                break missingId;
            }

            // Reached only when all nine required views exist.
            GridFormBinding binding = new GridFormBinding((GridLayout) rootView, badgeText, titleText, badgeRow,
                    footerText, footerRow, subtitleText, detailsRow, summaryText, summaryRow);
            // These lookups use plain findViewById and are not null-checked. A view the layout
            // lacks leaves its field null while binding still succeeds.
            binding.headerTitleText = rootView.findViewById(R.id.header_title_text);
            binding.loadClickLayout = rootView.findViewById(R.id.load_click_layout);
            binding.loadLayout = rootView.findViewById(R.id.load_layout);
            binding.loadWarnTv = rootView.findViewById(R.id.load_warn_tv);
            binding.unloadLayout = rootView.findViewById(R.id.unload_layout);
            binding.unloadTimeoutLayout = rootView.findViewById(R.id.unload_timeout_layout);
            binding.unloadTimeoutTv = rootView.findViewById(R.id.unload_timeout_tv);
            binding.unloadWarnTv = rootView.findViewById(R.id.unload_warn_tv);
            binding.unloadedCountText = rootView.findViewById(R.id.unloaded_count_text);
            return binding;
        }
        // Converts the failing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
