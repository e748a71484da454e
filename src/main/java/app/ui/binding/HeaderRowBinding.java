/*
 * Binds an already inflated view whose LinearLayout root holds an included header bar and three
 * text views, checking each in turn and throwing on the first id not found. After construction,
 * bind fills three more fields, addView, timeEndTv and timeStartTv, from plain findViewById
 * results that take no part in the missing-view check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytavio.admin.R;

public final class HeaderRowBinding implements ViewBinding {
  /**
   * These three fields are not final, and bind sets them only after the constructor has run.
   */
  @NonNull
  public android.view.View addView;
  @NonNull
  public android.widget.TextView timeEndTv;
  @NonNull
  public android.widget.TextView timeStartTv;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderBarBinding includedBar;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    private HeaderRowBinding(@NonNull LinearLayout rootView, @NonNull HeaderBarBinding includedBar,
            @NonNull TextView countView, @NonNull TextView subtitleView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.includedBar = includedBar;
        this.countView = countView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderRowBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.header;
            View includedBar = ViewBindings.findChildViewById(rootView, id);
            if (includedBar == null) {
                break missingId;
            }
            // The header view is passed to HeaderBarBinding.bind before the text views are
            // checked. Anything that call throws comes before a missing-view error for label_one,
            // row_subtitle or row_title.
            HeaderBarBinding binding_includedBar = HeaderBarBinding.bind(includedBar);
            id = R.id.label_one;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            id = R.id.row_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.row_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            HeaderRowBinding binding = new HeaderRowBinding((LinearLayout) rootView, binding_includedBar, countView,
                    subtitleView, titleView);
            // These lookups search the whole tree with findViewById and leave id unchanged, so
            // bind returns normally whether or not add_view, time_end_tv and time_start_tv exist.
            binding.addView = rootView.findViewById(R.id.add_view);
            binding.timeEndTv = rootView.findViewById(R.id.time_end_tv);
            binding.timeStartTv = rootView.findViewById(R.id.time_start_tv);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
