/*
 * Shows caller-supplied views in a full-height panel half the screen wide, placed at the end edge
 * and sliding in with the dialog animation style. Its layout and container are built in onCreate,
 * which runs on the first show, so views can only be added after that.
 */
package com.sytavio.admin.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.ScreenUtil;

@SuppressWarnings("unused")
public class ContainerDialog extends Dialog {
  private LinearLayout container; //dialog内容容器
  private View root;
  private boolean touchOutsideCancelable = true;
  private Context context;

  public ContainerDialog(Context context) {
    super(context, R.style.ProgressDialogTheme);
    this.context = context;
  }

  /**
   * Shows the dialog first because container is only assigned in onCreate, which runs on the first
   * show; views then stack in the order they are added.
   */
  public void addContent(View view) {
    if (!this.isShowing()) {
      show();
    }
    this.container.addView(view);
  }

  public void setTouchOutsideCancelable(boolean touchOutsideCancelable) {
    this.touchOutsideCancelable = touchOutsideCancelable;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Window window = this.getWindow();

    if (window != null) {
      window.requestFeature(Window.FEATURE_NO_TITLE);
      window.setWindowAnimations(R.style.DialogSlideAnimation);

      this.root = View.inflate(this.context, R.layout.dialog_container, null);
      this.container = this.root.findViewById(R.id.container);

      //绑定视图
      this.setContentView(this.root);

      final WindowManager.LayoutParams params = window.getAttributes();
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      // On a screen 1080 pixels wide this gives a 540-pixel panel.
      params.width = ScreenUtil.INSTANCE.getScreenWidth() / 2;
      params.gravity = Gravity.END;
      params.alpha = 1F;

      window.setAttributes(params);
      this.onWindowAttributesChanged(params);
    }

    // The flag is read only here, so setTouchOutsideCancelable takes effect only when called
    // before the first show.
    this.setCanceledOnTouchOutside(this.touchOutsideCancelable);
  }
}
