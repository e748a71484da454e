/*
 * Row widget for choosing one cargo's quantity. bind shows a Cargo's display name and amount, the
 * add and reduce buttons step an internal counter and write it to the edit box, and every text
 * change in that box notifies the registered CountChangeListener. The edit box text is the value
 * read back: getCount parses it, and getCargoInfo copies it into the bound Cargo. The reduce
 * button is greyed out and disabled when bind or the buttons bring the counter to 0.
 */
package order.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.LogUtils;
import com.sytavio.admin.components.customer.order.bean.Cargo;

/**
 * 选择货物数量的控件
 */
public class CargoCountView extends LinearLayout {

  private Cargo cargo;
  /**
   * Counter stepped by the buttons and set by bind; typing in countEdit does not update it, so the
   * next button press starts from this value, not from the typed one.
   */
  private int count;

  private TextView titleView;
  private ImageView reduceButton;
  private ImageView addButton;
  private EditText countEdit;
  private View dividerView;

  private CountChangeListener countListener;

  public CargoCountView(Context context) {
    super(context, null);
    initViews(context);
  }


  private void initViews(Context context) {
    inflate(context, 2131493143, this);//布局
    setOrientation(LinearLayout.HORIZONTAL);//水平
    setGravity(Gravity.CENTER_VERTICAL);
    LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    setLayoutParams(layoutParams);
    titleView = findViewById(2131297351);
    reduceButton = findViewById(2131296806);
    addButton = findViewById(2131296805);
    countEdit = findViewById(2131296677);
    dividerView = findViewById(R.id.divider);


    reduceButton.setOnClickListener(this::onReduceClick);//减按钮点击
    countEdit.addTextChangedListener(new TextWatcher() { // 为编辑框添加监听事件
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change, including the setText calls made by the buttons and bind, so
        // listeners also hear about programmatic updates.
        if (countListener != null) {//内容变化 为 不为null 则调用监听函数
          countListener.onCountChanged();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    addButton.setOnClickListener(this::onAddClick);//增加按钮点击
  }

  /**
   * 减一点击
   */
  private void onReduceClick(View view) {
    // Going below 1 clamps to 0 and disables the button: from 1 the count becomes 0, and a press
    // at 0 also ends at 0.
    count--;
    if (count <= 0) {
      setReduceImgEnabled(false);
      count = 0;
    } else {
      setReduceImgEnabled(true);
    }
    countEdit.setText(String.valueOf(count));//更新编辑文字
  }

  /**
   * 加一按钮点击
   */
  private void onAddClick(View view) {
    count++;
    countEdit.setText(String.valueOf(count));
    setReduceImgEnabled(true);
  }

  /**
   * 设置减一按钮根据启用状态使用不同的按钮图
   *
   * @param enable 启用状态
   */
  private void setReduceImgEnabled(boolean enable) {
    // 使用图片设置按钮的状态
    if (enable) {
      reduceButton.setImageResource(2131231000);//使用不用的图片
    } else {
      reduceButton.setImageResource(2131231001);
    }
    // 对于ImageView，需要显式设置enable属性
    reduceButton.setEnabled(enable);
  }

  /**
   * 绑定货物数据
   *
   * @param cargo   货物数据
   * @param visible 为 false 时数量置 0 且减按钮不可用
   */
  public void bind(Cargo cargo, boolean visible) {
    this.cargo = cargo;
    titleView.setText(cargo.getCargoTypeDisplay());//货物的显示名称

    if (!visible) {
      countEdit.setText("0");//数量文本为0
      reduceButton.setImageResource(2131231001);//设置减按钮图片（不可用）
      reduceButton.setEnabled(false);//设置减按钮为 不可用状态
      count = 0;
    } else {
      // An unparsable amount is logged and treated as 0, which also disables the reduce button.
      int cargoCount = 0;
      try {
        cargoCount = Integer.parseInt(cargo.getCargoAmount());
      } catch (NumberFormatException exception) {
        LogUtils.INSTANCE.logError(exception);
      }
      count = cargoCount;
      countEdit.setText(String.valueOf(cargoCount));//文本更新为数量
      setReduceImgEnabled(cargoCount > 0);
    }
  }

  /**
   * 获取绑定的货物信息
   *
   * @return 绑定的货物信息
   */
  public Cargo getCargoInfo() {
    if (cargo == null) {
      return null;
    }
    // Writes the current text back into the bound Cargo, so the returned object is the same one
    // passed to bind, now changed.
    cargo.setCargoAmount(countEdit.getText().toString());//货物数量 为 文本内容
    return cargo;
  }

  public int getCount() {
    int c = 0;
    try {
      // Empty or non-numeric text is logged and reported as 0.
      c = Integer.parseInt(countEdit.getText().toString());
    } catch (NumberFormatException exception) {
      LogUtils.INSTANCE.logError(exception);
    }
    return c;
  }

  public void setCountChangeListener(CountChangeListener countChangeListener) {
    this.countListener = countChangeListener;
  }

  public void setDividerVisible(boolean visible) {
    dividerView.setVisibility(visible ? VISIBLE : GONE);
  }

  public interface CountChangeListener {
    /**
     * 当货物数量改变时，调用此方法
     */
    void onCountChanged();
  }
}
