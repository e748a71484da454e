/*
 * Binds a form layout rooted at a LinearLayout. bind first finds and checks ten required views,
 * one of them an included block wrapped in CheckedItemBinding, and only then builds the binding.
 * It then fills ten optional fields. An absent required view triggers a NullPointerException
 * naming its ID. Absent optional views leave their fields null, except buttons, which holds
 * whatever MonitorSearchButtonsBinding.bind makes of its lookup. The class has bind only, so the
 * root comes from an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.sytavio.admin.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding2 implements ViewBinding {
  /**
   * These optional fields are set in bind after construction and are not final. A field whose ID
   * is absent from the layout stays null.
   */
  @NonNull
  public MonitorSearchButtonsBinding buttons;
  @NonNull
  public android.widget.TextView clearDriver;
  @NonNull
  public android.widget.EditText driverNameTv;
  @NonNull
  public android.widget.TextView flightNo;
  @NonNull
  public android.widget.TextView monitorDateTv;
  @NonNull
  public android.widget.TextView projectName;
  @NonNull
  public android.widget.TextView status;
  @NonNull
  public android.widget.TextView subWaybillNo;
  @NonNull
  public android.widget.TextView timeEndTv;
  @NonNull
  public android.widget.TextView timeStartTv;

  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed CheckedItemBinding, a different class from CheckedItemBinding2. It wraps
   * the included view that bind finds by ID.
   */
  @NonNull
  public final CheckedItemBinding including;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final EditText nameTextbox;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView includingText;

  private FormBinding2(@NonNull LinearLayout rootView, @NonNull CheckedItemBinding including,
      @NonNull ImageView imageView, @NonNull TextView bodyText, @NonNull EditText contentInput,
      @NonNull TextView nameText, @NonNull EditText nameTextbox, @NonNull TextView phoneText,
      @NonNull TextView priceText, @NonNull TextView titleText,
      @NonNull TextView includingText) {
    this.rootView = rootView;
    this.including = including;
    this.imageView = imageView;
    this.bodyText = bodyText;
    this.contentInput = contentInput;
    this.nameText = nameText;
    this.nameTextbox = nameTextbox;
    this.phoneText = phoneText;
    this.priceText = priceText;
    this.titleText = titleText;
    this.includingText = includingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296462;
      View including = ViewBindings.findChildViewById(rootView, id);
      if (including == null) {
        break missingId;
      }
      // The included block is bound right after its root is found. Any exception from
      // CheckedItemBinding.bind propagates out of this method and skips the message below.
      CheckedItemBinding binding_including = CheckedItemBinding.bind(including);

      id = 2131296649;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296659;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131296710;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = 2131296896;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131296969;
      EditText nameTextbox = ViewBindings.findChildViewById(rootView, id);
      if (nameTextbox == null) {
        break missingId;
      }

      id = 2131296974;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131297050;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297300;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297301;
      TextView includingText = ViewBindings.findChildViewById(rootView, id);
      if (includingText == null) {
        break missingId;
      }

      // The root cast runs only after all ten required lookups pass. A root that is not a
      // LinearLayout throws ClassCastException at this point.
      FormBinding2 binding = new FormBinding2((LinearLayout) rootView, binding_including, imageView, bodyText,
          contentInput, nameText, nameTextbox, phoneText, priceText, titleText, includingText);
      // The lookup result goes to MonitorSearchButtonsBinding.bind as is. What this field holds
      // when the layout lacks the ID is decided by that method.
      binding.buttons = MonitorSearchButtonsBinding.bind(rootView.findViewById(R.id.buttons));
      // findViewById, unlike findChildViewById, also matches rootView itself. Its generic result
      // is cast to each field's declared type, so a view of another class under one of these IDs
      // makes bind throw ClassCastException.
      binding.clearDriver = rootView.findViewById(R.id.clear_driver);
      binding.driverNameTv = rootView.findViewById(R.id.driver_name_tv);
      binding.flightNo = rootView.findViewById(R.id.flight_no);
      binding.monitorDateTv = rootView.findViewById(R.id.tv_monitor_date);
      binding.projectName = rootView.findViewById(R.id.project_name);
      binding.status = rootView.findViewById(R.id.status);
      binding.subWaybillNo = rootView.findViewById(R.id.sub_waybill_no);
      binding.timeEndTv = rootView.findViewById(R.id.time_end_tv);
      binding.timeStartTv = rootView.findViewById(R.id.time_start_tv);
      return binding;
    }
    // This line is reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
