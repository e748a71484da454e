/*
 * Binds an already inflated LinearLayout row. There is no inflate method, so callers inflate it
 * elsewhere and pass the root to bind. bind requires a header, an image and five text views in a
 * fixed order, and wraps the header with HeaderBinding.bind as soon as it is found. After
 * construction, seven further fields, including a nested MonitorOkButtonsBinding, are filled from
 * R.id lookups that never break out of the block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageRowBinding implements ViewBinding {
  /**
   * These seven fields are not final and are not set by the constructor. Only bind writes them,
   * after every required child has been found.
   */
  @NonNull
  public MonitorOkButtonsBinding buttons;
  @NonNull
  public android.widget.EditText driverNameTv;
  @NonNull
  public android.widget.ImageView imgClearDriverName;
  @NonNull
  public android.widget.TextView monitorDateTv;
  @NonNull
  public android.widget.TextView projectName;
  @NonNull
  public android.widget.TextView timeEndTv;
  @NonNull
  public android.widget.TextView timeStartTv;

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView badge;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView extra;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    @NonNull
    public final HeaderBinding rowHeader;

    /**
     * The parameter order matches the order in which bind finds and passes the children. With five
     * consecutive TextView parameters, a swap would compile silently.
     */
    private ImageRowBinding(@NonNull LinearLayout root, @NonNull HeaderBinding rowHeader,
            @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView description,
            @NonNull TextView price, @NonNull TextView badge, @NonNull TextView extra) {
        this.root = root;
        this.rowHeader = rowHeader;
        this.icon = icon;
        this.name = name;
        this.description = description;
        this.price = price;
        this.badge = badge;
        this.extra = extra;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageRowBinding bind(@NonNull View rootView) {
        // Stops at the first required child that is missing and reports its ID.
        int id;
        missingId: {
            // Uses the same numeric ID as the header in ContentPanelBinding, and both bindings
            // wrap it with HeaderBinding.
            View rowHeader = ViewBindings.findChildViewById(rootView, 2131296462);
            if (rowHeader == null) {
                id = 2131296462;
                break missingId;
            }
            HeaderBinding rowHeaderBinding = HeaderBinding.bind(rowHeader);
            ImageView icon = ViewBindings.findChildViewById(rootView, 2131296649);
            if (icon == null) {
                id = 2131296649;
                break missingId;
            }
            TextView name = ViewBindings.findChildViewById(rootView, 2131296659);
            if (name == null) {
                id = 2131296659;
                break missingId;
            }
            TextView description = ViewBindings.findChildViewById(rootView, 2131296896);
            if (description == null) {
                id = 2131296896;
                break missingId;
            }
            // price is found under the same numeric ID that ContentPanelBinding uses for tag.
            TextView price = ViewBindings.findChildViewById(rootView, 2131297050);
            if (price == null) {
                id = 2131297050;
                break missingId;
            }
            TextView badge = ViewBindings.findChildViewById(rootView, 2131297300);
            if (badge == null) {
                id = 2131297300;
                break missingId;
            }
            TextView extra = ViewBindings.findChildViewById(rootView, 2131297301);
            if (extra == null) {
                id = 2131297301;
                break missingId;
            }
            ImageRowBinding binding = new ImageRowBinding((LinearLayout) rootView, rowHeaderBinding, icon, name, 
        description, price, badge, extra);
            // These lookups cannot trigger the missing-view exception. An absent view does not
            // stop bind.
            binding.driverNameTv = rootView.findViewById(R.id.driver_name_tv);
            binding.imgClearDriverName = rootView.findViewById(R.id.img_clear_driver_name);
            binding.monitorDateTv = rootView.findViewById(R.id.tv_monitor_date);
            binding.projectName = rootView.findViewById(R.id.project_name);
            binding.timeEndTv = rootView.findViewById(R.id.time_end_tv);
            binding.timeStartTv = rootView.findViewById(R.id.time_start_tv);
      // Finds the buttons container and wraps it in one step, so the nested binding's own lookups
      // run as the last part of bind.
      binding.buttons = MonitorOkButtonsBinding.bind(rootView.findViewById(R.id.buttons));
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
