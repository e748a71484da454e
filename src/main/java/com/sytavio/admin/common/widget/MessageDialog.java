package com.sytavio.admin.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.KeyboardUtils;

import app.ui.binding.ButtonPanelBinding;

@SuppressWarnings("unused")
public class MessageDialog extends Dialog {

  // Properties
  private int iconResId = 0;
  private Drawable icon;
  private CharSequence title;
  private CharSequence message;
  private int messageGravity = Gravity.CENTER_HORIZONTAL;
  private CharSequence positiveText;
  private CharSequence negativeText;
  private DialogInterface.OnClickListener positiveListener;
  private DialogInterface.OnClickListener negativeListener;
  private int customLayoutId;
  private View customView;

  // Dismiss the dialog when one of its buttons is clicked
  private boolean cancelable = true;

  // Children
  private ButtonPanelBinding binding;

  /**
   * Construct a dialog
   */
  public MessageDialog(Context context) {
    this(context, R.style.LightDialogTheme);
  }

  /**
   * Construct a dialog
   */
  public MessageDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  @SuppressWarnings("WeakerAccess")
  public static class Builder {

    private final Params params;

    public Builder(Context context) {
      params = new Params(context);
    }

    /**
     * Creates an {@link MessageDialog} with the arguments supplied to this builder.
     *
     * @return the created dialog
     */
    public MessageDialog create() {
      final MessageDialog dialog = new MessageDialog(this.params.context);
      this.params.apply(dialog);
      dialog.setCancelable(this.params.cancelOnTouchOutside);
      if (this.params.cancelOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(true);
      }
      dialog.setOnCancelListener(this.params.cancelListener);
      dialog.setOnDismissListener(this.params.dismissListener);
      if (this.params.keyListener != null) {
        dialog.setOnKeyListener(this.params.keyListener);
      }
      return dialog;
    }

    public Builder setCancelable(boolean cancelable) {
      this.params.cancelable = cancelable;
      return this;
    }

    /**
     * Sets whether the dialog can be canceled, including when touched outside
     * the window's bounds.
     *
     * @param cancelable Whether the dialog can be canceled
     */
    public Builder setCancelableOnTouchOutside(boolean cancelable) {
      this.params.cancelOnTouchOutside = cancelable;
      return this;
    }

    public Builder setIconResource(int resourceId) {
      this.params.iconResId = resourceId;
      return this;
    }

    public Builder setMessage(int messageId) {
      this.params.message = this.params.context.getText(messageId);
      return this;
    }

    public Builder setMessage(CharSequence message) {
      this.params.message = message;
      return this;
    }

    public Builder setMessageGravity(int gravity) {
      this.params.gravity = gravity;
      return this;
    }

    public Builder setNegativeButton(int textId,
        DialogInterface.OnClickListener listener) {
      this.params.negativeText = this.params.context.getText(textId);
      this.params.negativeListener = listener;
      return this;
    }

    public Builder setOnCancelListener(OnCancelListener onCancelListener) {
      this.params.cancelListener = onCancelListener;
      return this;
    }

    public Builder setPositiveButton(int textId,
        final DialogInterface.OnClickListener listener) {
      this.params.positiveText = this.params.context.getText(textId);
      this.params.positiveListener = listener;
      return this;
    }

    /**
     * Set the title using its resource id.
     */
    public Builder setTitle(int titleId) {
      return this.setTitle(this.params.context.getString(titleId));
    }

    public Builder setTitle(CharSequence title) {
      this.params.title = title;
      return this;
    }

    // Other names callers use for setTitle(int), setCancelable and setIconResource.
    public Builder setTitle3(int titleId) {
      return this.setTitle(titleId);
    }

    public Builder setCancelableFlag(boolean cancelable) {
      return this.setCancelable(cancelable);
    }

    public Builder setIcon(int resourceId) {
      return this.setIconResource(resourceId);
    }

    /**
     * Set a custom dialog content view for the dialog.  If a custom view or custom layout
     * id is set, any message will be ignored.
     *
     * @param layoutResId Resource id of layout to be inflated into the dialog's
     * content area.
     */
    public Builder setCustomLayoutId(int layoutResId) {
      this.params.customView = null;
      this.params.customLayoutId = layoutResId;
      return this;
    }

    /**
     * Set a custom dialog content view for the dialog.  If a custom view or custom layout
     * id is set, any message will be ignored.
     *
     * @param view the view to be inflated into the dialog's content area.
     */
    public Builder setCustomView(View view) {
      this.params.customView = view;
      this.params.customLayoutId = 0;
      return this;
    }

    /**
     * Creates an {@link MessageDialog} with the arguments supplied to this builder and
     * {@link Dialog#show()}'s the dialog.
     */
    public MessageDialog show() {
      final MessageDialog dialog = this.create();
      dialog.show();
      return dialog;
    }
  }

  private static class Params {

    private Context context;
    private boolean cancelable = true;
    private boolean cancelOnTouchOutside;
    private DialogInterface.OnKeyListener keyListener;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;

    private CharSequence title;
    private CharSequence message;
    private int gravity = -1;

    private int iconResId = 0;
    private Drawable icon;

    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private int customLayoutId;
    private View customView = null;

    public Params(Context context) {
      this.context = context;
      this.cancelOnTouchOutside = true;
    }

    /**
     * Apply parameter values to dialog.
     */
    private void apply(MessageDialog dialog) {
      dialog.setCancelableFlag(this.cancelable);

      // Set what's in the params
      if (this.icon != null) {
        dialog.setIcon(this.icon);
      }
      if (this.iconResId >= 0) {
        dialog.setIconResource(this.iconResId);
      }
      if (this.title != null) {
        dialog.setTitle(this.title);
      }
      if (this.message != null) {
        dialog.setMessage(this.message);
      }
      if (this.gravity > 0) {
        dialog.setMessageGravity(this.gravity);
      }
      if (this.positiveText != null) {
        dialog.setButtonAction(DialogInterface.BUTTON_POSITIVE, this.positiveText,
            this.positiveListener);
      }
      if (this.negativeText != null) {
        dialog.setButtonAction(DialogInterface.BUTTON_NEGATIVE, this.negativeText,
            this.negativeListener);
      }

      // View has priority over resource id so use one of them only
      if (this.customView != null) {
        dialog.setCustomView(this.customView);
      } else if (this.customLayoutId != 0) {
        dialog.setCustomLayoutId(this.customLayoutId);
      }
    }
  }

  private boolean updateButtons() {
    int idx = 0;

    if (TextUtils.isEmpty(this.positiveText)) {
      this.binding.negativeButton.setVisibility(View.GONE);
    } else {
      this.binding.negativeButton.setText(this.positiveText);
      this.binding.negativeButton.setVisibility(View.VISIBLE);
      idx |= 1;
    }

    if (TextUtils.isEmpty(this.negativeText)) {
      this.binding.positiveButton.setVisibility(View.GONE);
    } else {
      this.binding.positiveButton.setText(this.negativeText);
      this.binding.positiveButton.setVisibility(View.VISIBLE);
      idx |= 2;
    }

    this.binding.positiveButton.setOnClickListener(this::onButtonClick);
    this.binding.negativeButton.setOnClickListener(this::onButtonClick);

    return idx != 0;
  }

  private void updateContent() {
    if (this.iconResId != 0) {
      this.binding.logoImage.setImageResource(this.iconResId);
    } else if (this.icon != null) {
      this.binding.logoImage.setImageDrawable(this.icon);
    } else {
      this.binding.logoImage.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(this.title)) {
      this.binding.titleText.setText(this.title);
    } else {
      this.binding.titleText.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(this.message)) {
      this.binding.messageText.setText(this.message);
      if (this.messageGravity != Gravity.NO_GRAVITY) {
        this.binding.messageText.setGravity(this.messageGravity);
      }
    } else {
      this.binding.messageText.setVisibility(View.GONE);
    }

    // Fix margin of the message text view
    this.updateMessageMargin();
  }

  private void updateMessageMargin() {
    final boolean hasTitle = !TextUtils.isEmpty(this.title);
    if (!TextUtils.isEmpty(this.message)) {
      final LinearLayout.LayoutParams params =
          (LinearLayout.LayoutParams) this.binding.messageText.getLayoutParams();
      params.topMargin = hasTitle ? KeyboardUtils.INSTANCE.dpToPx(12.0F) : 0;
      this.binding.messageText.setLayoutParams(params);

      // Long messages are aligned to the start, short ones centered
      if (this.messageGravity == Gravity.NO_GRAVITY) {
        boolean left = (this.message.length() > 14);
        this.binding.messageText.setGravity(left ? Gravity.START : Gravity.CENTER_HORIZONTAL);
      }
    }
  }

  private void updateWidth() {
    final LinearLayout ll = this.findViewById(R.id.content_container);
    final WindowManager wm = this.getWindow().getWindowManager();
    final Display display = wm.getDefaultDisplay();
    final Point size = new Point();
    display.getSize(size);
    final int width = Math.min(size.x, size.y);
    final ViewGroup.LayoutParams lp = ll.getLayoutParams();
    lp.width = (int) (width * 0.75);
    ll.setLayoutParams(lp);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    this.binding = ButtonPanelBinding.inflate(this.getLayoutInflater());
    setContentView(this.binding.getRoot());

    this.initViews();
  }

  private void initViews() {
    // Adjust width
    this.updateWidth();

    // Setup buttons
    final boolean hasButtons = this.updateButtons();
    final View buttonArea = this.findViewById(R.id.button_area);
    if (!hasButtons) {
      buttonArea.setVisibility(View.GONE);
    }

    // Setup message/content area
    final LinearLayout messageWrapper = this.findViewById(R.id.message_wrapper);
    final FrameLayout contentWrapper = this.findViewById(R.id.content_wrapper);
    View view = this.customView;
    if (view == null && this.customLayoutId != 0) {
      final LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
      view = layoutInflater.inflate(this.customLayoutId, contentWrapper, false);
    }

    final boolean hasContent = (view != null);

    // Without a text editor the window does not need to interact with the input method
    if (!hasContent || !MessageDialog.hasTextEditor(view)) {
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
          WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    if (hasContent) {
      messageWrapper.setVisibility(View.GONE);
      final FrameLayout frameLayout = this.findViewById(R.id.custom_content);
      frameLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    } else {
      contentWrapper.setVisibility(View.GONE);
      this.updateContent();
    }
  }

  protected void onButtonClick(View v) {
    if (this.cancelable) {
      this.dismiss();
    }

    if (v == this.binding.positiveButton) {
      if (this.negativeListener != null) {
        this.negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
      }
    } else if (v == this.binding.negativeButton) {
      if (this.positiveListener != null) {
        this.positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
      }
    }

    if (this.cancelable) {
      this.dismiss();
    }
  }

  public void setCancelableFlag(boolean cancelable) {
    this.cancelable = cancelable;
  }

  public void setButtonAction(int which, CharSequence text,
      DialogInterface.OnClickListener listener) {
    switch (which) {
      case BUTTON_NEGATIVE:
        this.negativeText = text;
        this.negativeListener = listener;
        break;
      case BUTTON_POSITIVE:
        this.positiveText = text;
        this.positiveListener = listener;
        break;
      default:
        throw new IllegalArgumentException("Button does not exist");
    }
  }

  @SuppressWarnings("unused")
  public void setIconResource(int resId) {
    this.iconResId = resId;
    this.icon = null;
    if (this.binding != null) {
      if (resId != 0) {
        this.binding.logoImage.setImageResource(resId);
      } else {
        this.binding.logoImage.setVisibility(View.GONE);
      }
    }
  }

  public void setIcon(Drawable drawable) {
    this.icon = drawable;
    this.iconResId = 0;
    if (this.binding != null) {
      if (drawable != null) {
        this.binding.logoImage.setImageDrawable(drawable);
      } else {
        this.binding.logoImage.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void setTitle(CharSequence text) {
    this.title = text;
    if (this.binding != null) {
      this.binding.titleText.setText(text);
      this.updateMessageMargin();
    }
  }

  public void setMessage(CharSequence text) {
    this.message = text;
    if (this.binding != null) {
      this.binding.messageText.setText(text);
      this.updateMessageMargin();
    }
  }

  public void setMessageGravity(int gravity) {
    this.messageGravity = gravity;
    if (this.binding != null) {
      this.binding.messageText.setGravity(gravity);
    }
  }

  /**
   * Set a custom dialog content view for the dialog.  If a custom view or custom layout
   * id is set, any message will be ignored.
   *
   * @param layoutResId Resource id of layout to be inflated into the dialog's
   * content area.
   */
  public void setCustomLayoutId(int layoutResId) {
    this.customView = null;
    this.customLayoutId = layoutResId;
  }

  /**
   * Set a custom dialog content view for the dialog.  If a custom view or custom layout
   * id is set, any message will be ignored.
   *
   * @param view Dialog content view.
   */
  public void setCustomView(View view) {
    this.customView = view;
    this.customLayoutId = 0;
  }

  /**
   * See {@link android.view.View#onCheckIsTextEditor()}.
   */
  static boolean hasTextEditor(View view) {
    if (view.onCheckIsTextEditor()) {
      return true;
    }
    if (!(view instanceof ViewGroup)) {
      return false;
    }
    final ViewGroup vg = (ViewGroup) view;
    int childCount = vg.getChildCount();
    while (childCount > 0) {
      childCount--;
      if (hasTextEditor(vg.getChildAt(childCount))) {
        return true;
      }
    }
    return false;
  }
}
