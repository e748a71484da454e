/*
 * Takes an account name and a password, enables submit only while both are non-blank, and runs
 * login through LoginPresenter, with this activity as its CaptchaView. Submit asks the presenter
 * for the captcha config. showCaptcha then either starts verification, whose result returns to
 * onActivityResult under request code 1, or logs in directly with empty ticket fields. On success,
 * dismissCaptcha stores the mobile number, sets the statistics user id and opens MainActivity. The
 * presenter is attached in initViews and detached in onDestroy.
 */
package com.sytavio.admin.components.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import app.ui.base.BaseActivity
import captcha.CaptchaView
import com.baidu.mobstat.StatService
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.SpUtil
import com.sytavio.admin.common.utils.TextFormatter
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.common.widget.SeparatorEditText
import com.sytavio.admin.components.account.bean.CaptchaConfig
import com.sytavio.admin.components.account.bean.VerifyInfo
import com.sytavio.admin.components.account.presenter.LoginPresenter
import com.sytavio.admin.components.main.MainActivity
import app.ui.binding.LoginFormBinding
import app.push.PushAliasHelper
import kotlin.properties.Delegates

class LoginActivity : BaseActivity(), CaptchaView {

    /**
     * Created lazily on first use, which is the attachView call in initViews.
     */
    private val presenter: LoginPresenter by lazy { LoginPresenter() }
    /**
     * Starts true to match the empty fields at launch. The button is only toggled when the value
     * actually changes, so the watcher's repeated equal assignments do nothing. For example, with
     * the mobile filled, typing the first password character flips true to false and enables
     * submit.
     */
    private var isFieldEmpty: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            presenter.checkViewAttached()
            binding.submitButton.isEnabled = !newValue
        }
    }
    // Long press on the hint opens the server configuration screen
    private val debugRunnable = Runnable {
        DebugActivity.start(this@LoginActivity)
    }

    /**
     * Must be assigned before the watchers are added, because textWatcher iterates this list on
     * every edit.
     */
    private lateinit var editTexts: List<EditText>
    private lateinit var binding: LoginFormBinding


    private fun restoreSavedMobile() {
        val mobile = SpUtil.getString2("login_mobile", "")
        binding.separatorField.setText(mobile)
    }

    private fun initViews() {
        presenter.attachView(this)
        // Holding the hint for 5000 ms runs debugRunnable. Lifting or cancelling sooner removes
        // it, so short taps do nothing. Returning true consumes the events, so this view receives
        // the whole gesture.
        binding.hintText.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.postDelayed(debugRunnable, 5000L)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.removeCallbacks(debugRunnable)
            }
            true
        }

        editTexts = listOf(binding.separatorField, binding.inputField)
        binding.separatorField.setSequence(SeparatorEditText.getSequenceMobile())
        binding.agreeCheckBox.setOnCheckedChangeListener { _: CompoundButton?, checked: Boolean ->
            val index = binding.inputField.selectionEnd
            // When checked, the password shows as plain text. When unchecked, it is masked again.
            binding.inputField.transformationMethod = if (checked) null else PasswordTransformationMethod.getInstance()
            binding.inputField.setSelection(index)
        }
        for (editText in editTexts) {
            editText.addTextChangedListener(textWatcher)
        }
        binding.submitButton.setOnClickListener {
            // Taps that ClickThrottle reports as too rapid are ignored, so the captcha config is
            // not requested twice.
            if (!ClickThrottle.isNotRapidClick()) return@setOnClickListener

            KeyboardUtils.hideKeyboard(currentFocus)
            presenter.loadCaptchaConfig()
        }
    }

    /**
     * This is a property initializer, so it exists from construction onward and is ready when
     * initViews registers it.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // If either field is null, empty or whitespace only, the form counts as empty. For
            // example, "   " in the password keeps submit disabled.
            var empty = false
            for (editText in editTexts) {
                if (editText.editableText.isNullOrBlank()) {
                    empty = true
                    break
                }
            }
            isFieldEmpty = empty
        }
    }

    override fun showCaptcha(captchaConfig: CaptchaConfig?) {
        // A null config, or a null isEnabled, counts as disabled and leads to a direct login with
        // an empty ticket and randomStr.
        val shouldVerify = captchaConfig?.isEnabled ?: false
        LogUtils.logInfo("shouldVerify = $shouldVerify")
        // originText, not the displayed text, is sent as the account name; null becomes an empty
        // string.
        val accountName = binding.separatorField.originText ?: ""
        val password = binding.inputField.text?.toString() ?: ""
        if (shouldVerify) {
            // The 1 here is the request code that onActivityResult checks before reading the
            // verification result.
            presenter.verifyInput(this, 1, "wlst", accountName, password)
        } else {
            presenter.login("wlst", accountName, password, "", "")
        }
    }

    /**
     * There is only a confirm button, and it always calls unbindUser with the given userId.
     */
    override fun showMessage(userId: String, message: String?) {
        val msg = TextFormatter.linkifyPhoneNumbers(message ?: "")
        val dialog = MessageDialog.Builder(this)
            .setTitle(R.string.note)
            .setMessage(msg)
            .setMessageGravity(Gravity.LEFT)
            .setPositiveButton(R.string.confirm) { _: DialogInterface?, _: Int ->
                presenter.unbindUser(userId)
            }.show()
        // LinkMovementMethod makes the links from linkifyPhoneNumbers tappable. If the message
        // view is not found, this step is skipped.
        dialog.findViewById<TextView?>(R.id.dialog_message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showTip(message: String?) {
        val msg = TextFormatter.linkifyPhoneNumbers(message ?: "")
        val dialog = MessageDialog.Builder(this).setTitle(R.string.tips)
            .setMessage(msg)
            .setMessageGravity(Gravity.LEFT)
            .setNegativeButton(R.string.ok, null)
            .show()
        dialog.findViewById<TextView?>(R.id.dialog_message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Yes calls bindUser for userId; No only closes the dialog.
     */
    override fun showVerifyError(userId: String, msgText: String?) {
        val msg = TextFormatter.linkifyPhoneNumbers(msgText ?: "")
        val dialog = MessageDialog.Builder(this)
            .setTitle(R.string.cancel_bind)
            .setMessage(msg)
            .setMessageGravity(Gravity.LEFT)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes) { _: DialogInterface?, _: Int -> presenter.bindUser(userId) }
            .show()
        dialog.findViewById<TextView?>(R.id.dialog_message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun dismissCaptcha() {
        // The stored number is what restoreSavedMobile puts back the next time this screen is
        // created.
        SpUtil.putString("login_mobile", binding.separatorField.originText)
        StatService.setUserId(this, UserSession.uid)
        MainActivity.start(this)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 1, RESULT_OK and non-null data goes further; a cancelled
        // verification does nothing.
        if (data != null && requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val dataStr = data.getStringExtra("data")
            LogUtils.logInfo("dataStr = $dataStr")
            // Gson returns null for a null string, so a missing "data" extra skips the login.
            val verifyInfo = Gson().fromJson(dataStr, VerifyInfo::class.java)
            if (verifyInfo != null) {
                val accountName = binding.separatorField.originText ?: ""
                val password = binding.inputField.text?.toString() ?: ""
                presenter.login("wlst", accountName, password, verifyInfo.ticket, verifyInfo.randomStr)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // Runs after initViews, so the watcher sees the restored number and updates isFieldEmpty.
        restoreSavedMobile()
        PushAliasHelper.unbindAlias(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the attachView call in initViews, so the presenter stops calling back into a
        // destroyed activity.
        presenter.detachView()
    }

    companion object
}
