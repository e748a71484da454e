/*
 * Serves as the launch screen that gates app startup on privacy consent, attaches a device-id
 * header, runs an update check and then moves on to the main or login screen. onCreate attaches
 * the presenter first. If consent is already stored it runs initAfterPrivacy and
 * handleLaunchIntent; otherwise the consent dialog's accept button saves the flag and runs
 * initAfterPrivacy. The device-id flow takes a saved id or an OAID lookup (falling back to a
 * generated id), adds it as the "imei" header and calls presenter.checkUpdate().
 * onUpdateCheckResult then shows an update dialog or posts navigateRunnable, which onDestroy
 * removes along with the presenter's view.
 */
package com.sytavio.admin.components.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog as b

import com.umeng.message.PushAgent
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.AppInitializer
import com.sytavio.admin.common.utils.ActivityTracker
import com.sytavio.admin.common.utils.DeviceIdUtil
import com.sytavio.admin.common.utils.DeviceInfoMap
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.Md5Util
import com.sytavio.admin.common.utils.SpUtil
import com.sytavio.admin.common.utils.UpdateManager
import com.sytavio.admin.common.utils.UriRouter
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.common.widget.NoUnderlineSpan
import com.sytavio.admin.components.account.LoginActivity
import com.sytavio.admin.components.common.WebViewActivity
import com.sytavio.admin.components.main.model.bean.UpdateBean
import com.sytavio.admin.components.main.presenter.UpdatePresenter

import app.callback.ConnectivityRegistrar
import app.callback.StateListener
import app.config.ServerConfig
import app.ui.base.BaseActivity
import app.ui.binding.DualImageBinding

import contract.PermissionCallback

import signing.DeviceParams

/**
 * The PermissionCallback methods receive permission results, and the BaseActivity overrides
 * receive the presenter's update result and messages.
 */
class LauncherActivity : BaseActivity(), PermissionCallback {

    /**
     * Assigned in onCreate; onDestroy reads it, so it depends on onCreate having run.
     */
    private lateinit var binding: DualImageBinding

    /**
     * These two markers locate the linked titles in the privacy text: the first pair marks the
     * agreement and the last pair marks the policy.
     */
    private val leftQuote = "\u300a"
    private val rightQuote = "\u300b"

    /**
     * onPermissionsGranted continues only when every entry here is in the granted list.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * First created by requestUpdateCheck during onCreate, so it exists before any checkUpdate
     * call.
     */
    private val presenter: UpdatePresenter by lazy {
        UpdatePresenter()
    }

    private var startTime = 0L

    /**
     * A single stored instance, so onDestroy can remove the exact Runnable that navigateDelayed
     * posted.
     */
    private val navigateRunnable = Runnable { navigateToMainOrLogin() }

    /**
     * A reported message is never displayed; it sends the user straight on so the launcher does
     * not get stuck.
     */
    override fun showMessage(msg: String) {
        navigateToMainOrLogin()
    }

    /**
     * A nested class, not an inner one, so it holds the activity only through the field and
     * reaches the presenter that way.
     */
    class OaidCallback(
        private val params: DeviceParams,
        private val activity: LauncherActivity
    ) : StateListener {

        /**
         * If an id was saved in the meantime, this callback returns without calling checkUpdate.
         */
        override fun onSuccess(oaid: String) {
            if (!TextUtils.isEmpty(DeviceIdUtil.getSavedDeviceId())) return

            // Placeholder or all-zero OAIDs are unusable, so a generated id is sent instead
            if (TextUtils.isEmpty(oaid) ||
                oaid == " " ||
                oaid == "0" ||
                oaid.contains("00000000-0000-0000-0000-000000000000") ||
                oaid.contains("00000000000")
            ) {
                // This branch sends a generated id and does not call saveDeviceId itself.
                val finalId = DeviceIdUtil.createDeviceId()
                params.addHeader("imei", finalId)
                activity.presenter.checkUpdate()
            } else {
                // The OAID is hashed before it is sent and stored, and the hash is what later
                // launches read back.
                val md5Id = Md5Util.md5(oaid)
                LogUtils.logInfo("OAID getOAID 异步 = $md5Id")
                params.addHeader("imei", md5Id!!)
                // After this is saved, later launches take the cached branch in requestDeviceId
                // and skip the OAID lookup.
                DeviceIdUtil.saveDeviceId(md5Id)
                activity.presenter.checkUpdate()
            }
        }

        /**
         * Same guard as onSuccess: a saved id ends the callback, and otherwise a generated id is
         * used.
         */
        override fun onError(e: Exception) {
            LogUtils.logError(e)
            if (!TextUtils.isEmpty(DeviceIdUtil.getSavedDeviceId())) return
            val id = DeviceIdUtil.createDeviceId()
            params.addHeader("imei", id)
            activity.presenter.checkUpdate()
        }
    }

    private fun requestDeviceId() {
        val params = DeviceParams()
        // Old headers are cleared and replaced with the device info map before "imei" is added on
        // top.
        params.clearHeaders()
        params.headers = DeviceInfoMap.getDeviceInfo()
        val cachedId = DeviceIdUtil.getSavedDeviceId()
        if (TextUtils.isEmpty(cachedId)) {
            // Asynchronous: in this branch checkUpdate runs only from inside OaidCallback.
            ConnectivityRegistrar.getOaid(this, OaidCallback(params, this))
        } else {
            LogUtils.logInfo("OAID deviceId = $cachedId")
            // Synchronous path: the cached id is used as is, without hashing it again.
            params.addHeader("imei", cachedId!!)
            presenter.checkUpdate()
        }
    }

    /**
     * Reached from initAfterPrivacy and from onPermissionsGranted.
     */
    private fun startDeviceIdFlow() {
        startTime = System.currentTimeMillis()
        requestDeviceId()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DualImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter must be attached before initAfterPrivacy can trigger checkUpdate.
        requestUpdateCheck()
        // Defaults to false on first run; the dialog's accept button writes the same key.
        if (!SpUtil.getBoolean2("privacy_protocol", false)) {
            showPrivacyDialog()
        } else {
            initAfterPrivacy()
            // Runs only when consent was already stored; accepting in the dialog does not route
            // the launch intent.
            handleLaunchIntent()
        }
    }

    /**
     * Without a super call, Back does nothing while the launcher is showing.
     */
    override fun onBackPressed() {
        LogUtils.logInfo("onBackPressed")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending delayed navigation from starting an activity after this one is gone.
        binding.imageTwo.removeCallbacks(navigateRunnable)
        presenter.detachView()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Example: request code 0 with only two of the three permissions granted does nothing.
        if (requestCode == 0 && perms.containsAll(permissions.toList())) {
            startDeviceIdFlow()
        }
    }

    /**
     * Any denial, whatever the request code, leads to the quit-or-settings dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        showPermissionDeniedDialog()
    }

    override fun onUpdateCheckResult(updateBean: UpdateBean?) {
        // A null bean makes updateType null, which goes to else; type 2 gives an optional update
        // and 3 a forced one.
        when ( updateBean?.updateType) {
            2 -> showUpdateDialog(updateBean!!, false)
            3 -> showUpdateDialog(updateBean!!, true)
            else -> navigateDelayed()
        }
    }

    private fun handleLaunchIntent() {
        // When another screen of this app already holds the task, the launch URI is routed there
        // and the launcher closes, even though initAfterPrivacy has already started the device-id
        // flow.
        if (isAppTaskRunning()) {
            UriRouter.route(this, intent.data)
            finish()
        }
    }

    private fun isAppTaskRunning(): Boolean {
        val topActivity = ActivityTracker.getBottomActivity()
        if (topActivity != null) {
            try {
                val info = packageManager.getActivityInfo(topActivity.componentName, PackageManager.GET_META_DATA)
                // True only for an activity with this package's task affinity that is not a
                // LauncherActivity; a lookup failure gives false.
                return info.taskAffinity == packageName &&
                        !TextUtils.equals(topActivity.javaClass.name, LauncherActivity::class.java.name)
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtils.logError(e)
            }
        }
        return false
    }

    private fun initAfterPrivacy() {
        // Order: SDK setup, push start, then the device-id flow, which ends in the update check.
        AppInitializer.init(this)
        PushAgent.getInstance(this).onAppStart()
        startDeviceIdFlow()
    }

    private fun navigateDelayed() {
        // Posts on imageTwo with a 2000 ms delay; onDestroy removes the same Runnable from that
        // view.
        binding.imageTwo.postDelayed(navigateRunnable, 2000L)
    }

    private fun navigateToMainOrLogin() {
        val userSession = UserSession
        // Both conditions must hold for the main screen; a logged-in user whose login version is
        // old goes to login.
        val nextIntent = if (userSession.isLoggedIn && !userSession.isLoginVersionOld()) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, LoginActivity::class.java)
        }
        // Extras and data from the launch intent are copied, so a deep link reaches the next
        // screen.
        nextIntent.putExtras(intent)
        nextIntent.data = intent.data
        startActivity(nextIntent)
        finish()
    }

    private fun requestUpdateCheck() {
        // Attaches the view only; the actual check is started by the device-id flow.
        presenter.attachView(this)
    }

    private fun showPrivacyDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null)
        val message = view.findViewById<TextView>(R.id.tv_message)
        val fullText = getString(R.string.tip_confirm_privacy)
        val agreementStart = fullText.indexOf(leftQuote)
        // Example: for "x《A》y《B》", indexOf gives 1 and 3, so the span is 1–4 ("《A》"); the last
        // indexes give 5–8. The text must contain both markers, because -1 gives an invalid start.
        val agreementEnd = fullText.indexOf(rightQuote) + 1
        val policyStart = fullText.lastIndexOf(leftQuote)
        val policyEnd = fullText.lastIndexOf(rightQuote) + 1

        val span = SpannableString(fullText)
        span.setSpan(
            object : NoUnderlineSpan() {
                override fun onClick(widget: View) {
                    openUserAgreement()
                }
            },
            agreementStart, agreementEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            object : NoUnderlineSpan() {
                override fun onClick(widget: View) {
                    openPrivacyPolicy()
                }
            },
            policyStart, policyEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        message.text = span
        message.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps a tapped link from showing a colored background.
        message.highlightColor = Color.TRANSPARENT

        val dialog = MessageDialog.Builder(this)
            .setCustomView(view)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                // Declining leaves the flag unsaved, so the dialog shows again on the next launch.
                finish()
            }
            .setPositiveButton(R.string.got_it) { dialog, _ ->
                SpUtil.putBoolean("privacy_protocol", true)
                dialog.dismiss()
                // The flag is saved before init, so later launches skip the dialog.
                initAfterPrivacy()
            }
            .setCancelable(false)
            .create()
        // Cancelling is blocked both on the builder and on the dialog, so only the buttons can
        // close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun openUserAgreement() {
        WebViewActivity.start(
            this,
            getString(R.string.user_agreement),
            ServerConfig.userProtocolUrl
        )
    }

    private fun openPrivacyPolicy() {
        WebViewActivity.start(
            this,
            getString(R.string.privacy_policy),
            ServerConfig.privacyPolicyUrl
        )
    }

    private fun showPermissionDeniedDialog() {
        // Both buttons finish the launcher; the settings button also opens this app's details
        // page.
        b.Builder(this)
            .setMessage(R.string.reject_get_permission)
            .setCancelable(false)
            .setPositiveButton(R.string.quit) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setNegativeButton(R.string.setting) { dialog, _ ->
                dialog.dismiss()
                finish()
                openAppSettings()
            }
            .create()
            .show()
    }

    private fun showUpdateDialog(updateBean: UpdateBean, forceUpdate: Boolean) {
        UpdateManager.showUpdateDialog(
            this, updateBean.desc, forceUpdate,
            { _, _ ->
                if (forceUpdate) {
                    ActivityTracker.finishAll()
                } else {
                    navigateToMainOrLogin()
                }
            },
            { _, _ -> UpdateManager.downloadApk(this, updateBean.uri) },
            { }
        )
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The new-task flag lets this start after finish() has already been called on the
        // launcher.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // A "package" URI for this app opens its own details page.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    companion object
}
