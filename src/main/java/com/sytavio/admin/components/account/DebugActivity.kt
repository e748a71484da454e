/*
 * Lets the user choose or type the server address and the page address the app should use, then
 * store both and restart the app. start puts the caller's process id in the intent, and initData
 * reads it back and fills both fields from ServerConfig. The preset buttons overwrite one or both
 * fields; fieldTwo holds the server address and fieldOne the page address. Saving goes through the
 * title bar's right action or onRetry, asks for confirmation, writes both trimmed values to SpUtil
 * and opens the app's launch intent.
 */
package com.sytavio.admin.components.account

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.SpUtil
import app.config.ServerConfig
import app.ui.binding.KeypadBinding

class DebugActivity : BaseActivity() {

    companion object {
        /**
         * LoginActivity calls this on a long press. It stores the current process id under "pid"
         * so the save step can end that process.
         */
        fun start(context: Context) {
            val intent = Intent(context, DebugActivity::class.java)
            intent.putExtra("pid", android.os.Process.myPid())
            context.startActivity(intent)
        }
    }

    /**
     * Stays -1 until initData runs, and stays -1 for good if the intent has no "pid" extra.
     */
    private var pid = -1

    private lateinit var binding: KeypadBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KeypadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initData()
    }

    private fun initData() {
        // Both fields start from the current ServerConfig values, so saving without edits stores
        // the same addresses again.
        setServerAddress(ServerConfig.serverAddress)
        setHtmlAddress(ServerConfig.htmlAddress)

        pid = intent.getIntExtra("pid", -1)
    }

    private fun initViews() {
        showTextRes(R.string.serve_config)
        // Title bar: back leaves, the right action saves.
        findViewById<View>(R.id.back_icon).setOnClickListener { onLeftClick() }
        findViewById<View>(R.id.btn_title_right).setOnClickListener { onRightClick() }

        // Buttons five to eight set a matching server and page pair. Buttons one to four below
        // change only the page address and leave the server field as it is.
        binding.buttonFive.setOnClickListener {
            setServerAddress("http://203.0.113.1:11403/")
            setHtmlAddress("http://203.0.113.1:11111/mobile/")
        }

        binding.buttonSix.setOnClickListener {
            setServerAddress("http://203.0.113.2:11403/")
            setHtmlAddress("http://203.0.113.2:11111/mobile/")
        }

        binding.buttonEight.setOnClickListener {
            setServerAddress("https://admin-web-uat.example/")
            setHtmlAddress("https://admin-web-uat.example/mobile/")
        }

        binding.buttonSeven.setOnClickListener {
            setServerAddress("https://admin-web.example/")
            setHtmlAddress("https://admin-web.example/mobile/")
        }

        binding.buttonOne.setOnClickListener {
            setHtmlAddress("http://203.0.113.1:11111/mobile/")
        }

        binding.buttonTwo.setOnClickListener {
            setHtmlAddress("http://203.0.113.2:11111/mobile/")
        }

        binding.buttonFour.setOnClickListener {
            setHtmlAddress("https://admin-web-uat.example/mobile/")
        }

        binding.buttonThree.setOnClickListener {
            setHtmlAddress("https://admin-web.example/mobile/")
        }
    }

    /**
     * The cursor is moved to the end of the new text, so further typing appends to the address
     * rather than inserting at the start.
     */
    private fun setServerAddress(addr: String) {
        binding.fieldTwo.setText(addr)
        binding.fieldTwo.setSelection(binding.fieldTwo.length())
    }

    private fun setHtmlAddress(addr: String) {
        binding.fieldOne.setText(addr)
        binding.fieldOne.setSelection(binding.fieldOne.length())
    }

    // The bar's 保存 (set by showTextRes) is the message text, whose tap comes here.
    override fun onRetry() = onRightClick()

    private fun onLeftClick() {
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        KeyboardUtils.hideKeyboard(binding.fieldTwo)
        onBackPressed()
    }

    private fun onRightClick() {
        KeyboardUtils.hideKeyboard(binding.fieldTwo)
        // Saves both addresses, kills the calling process and relaunches the app
        AlertDialog.Builder(this)
            .setMessage(R.string.wheather_save)
            .setPositiveButton(R.string.save) { _: DialogInterface?, _: Int ->
                android.os.Process.killProcess(pid)
                // Both values are trimmed, so spaces typed around an address are not stored.
                val serverAddr = binding.fieldTwo.text.toString().trim()
                val htmlAddr = binding.fieldOne.text.toString().trim()
                SpUtil.putString("server_address", serverAddr)
                SpUtil.putString("html_address", htmlAddr)
                // Runs before startActivity, so the writes are made before the app relaunches and
                // reads its settings.
                SpUtil.commitSync()
                // getLaunchIntentForPackage gives the app's own launcher entry, so the app
                // restarts at its first screen; finish then closes this one.
                startActivity(packageManager.getLaunchIntentForPackage(packageName))
                finish()
            }
            .setNegativeButton(R.string.cancel, null)
            .create().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
