/*
 * Compound layout that shows one AddressItem: the constructors inflate a layout resource into this
 * RelativeLayout and look up four TextViews, and setData fills them, joining the end user's name
 * and phone through a formatted string resource.
 */
package order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavio.admin.common.utils.ResourceUtils;
import com.sytavio.admin.components.customer.address.bean.AddressItem;

public class AddressView extends RelativeLayout {

  private TextView phoneView;
  private TextView nameView;
  private TextView addressView;
  private TextView endUserView;


  public AddressView(Context context) {
    // Delegates to the two-argument constructor, so both paths run initViews before setData can be
    // called.
    this(context, null);
  }

  private void initViews(Context context) {
    inflate(context, 2131493138, this);
    setLayoutParams(new LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT)
    );
    phoneView = this.findViewById(2131297354);
    nameView = this.findViewById(2131297356);
    addressView = this.findViewById(2131297338);
    endUserView = this.findViewById(2131297337);
  }

  /**
   * Needs a non-null item; each call overwrites all four texts.
   */
  public void setData(AddressItem item) {

    phoneView.setText(item.getContactPhone());
    nameView.setText(item.getContactName());
    addressView.setText(item.getAddress());
    endUserView.setText(ResourceUtils.INSTANCE.getFormattedString(
        2131689503,
        item.getEndUserName(),
        item.getEndUserPhone())
    );
  }

  public AddressView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    initViews(context);
  }
}
