/*
 * Shows one message, either from a PushMsgBean extra at once or fetched by id from MessageService.
 * Both paths end in show, which fills the title, time and content and binds the action button to a
 * route call. The fetched path first turns the typed params into a map with toMap. The fetch
 * subscription is held in disposables and disposed in onDestroy.
 */
package com.sytavio.admin.components.personal.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.push.route
import app.ui.base.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sytavio.admin.R
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.push.PushMsgBean
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.personal.message.bean.MyMessageDetail
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.net.ServiceCache
import io.reactivex.disposables.CompositeDisposable

/**
 * 消息详情: a pushed message (PushMsgBean) or a message of the list, loaded by id. When the
 * message carries an action button, tapping it routes the message's type and params with code 5
 * (e.g. 2002020 dials the driver).
 */
class MessageDetailActivity : BaseActivity() {

    companion object {
        private const val EXTRA_PUSH = "data"
        private const val EXTRA_ID = "id"
        /** Code passed to the push router for the detail's action button. */
        const val CODE_ACTION = 5

        /**
         * A null bean still opens the screen, but it then shows nothing.
         */
        fun start(activity: Activity, pushMsgBean: PushMsgBean?) {
            activity.startActivity(
                Intent(activity, MessageDetailActivity::class.java).putExtra(EXTRA_PUSH, pushMsgBean)
            )
        }

        fun startById(context: Context, id: String) {
            context.startActivity(
                Intent(context, MessageDetailActivity::class.java).putExtra(EXTRA_ID, id)
            )
        }
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_detail)
        val bean = intent.getSerializableExtra(EXTRA_PUSH) as? PushMsgBean
        val id = intent.getStringExtra(EXTRA_ID)
        // The push extra wins when both extras are present; with neither, the screen stays blank.
        when {
            bean != null -> show(bean.title, null, bean.content, bean.actionBtn) {
                // The push path passes the bean itself to route, while the fetched path passes
                // null.
                route(this, bean.type, bean.params, CODE_ACTION, bean)
            }
            id != null -> loadDetail(id)
        }
    }

    override fun onDestroy() {
        // Disposing before super keeps a late answer from touching the views of a finished
        // activity.
        disposables.dispose()
        super.onDestroy()
    }

    private fun loadDetail(id: String) {
        showProgress()
        disposables.add(
            ServiceCache.getService(MessageService::class.java).messageDetail(id)
                .compose(RxSchedulers.schedulerTransformer())
                .subscribeWith(object : ResponseCallback<MyMessageDetail>() {
                    override fun onSuccess(responseData: ResponseData<MyMessageDetail>) {
                        // Null data leaves the screen empty, and onFinally still hides the
                        // progress.
                        val detail = responseData.data ?: return
                        val ext = detail.messageExt
                        show(detail.title, detail.createTime, detail.content, ext?.actionBtn) {
                            // this@MessageDetailActivity is needed because inside the callback
                            // object this refers to the callback.
                            route(this@MessageDetailActivity, detail.appMessageType, toMap(ext?.params, detail.appMessageType), CODE_ACTION, null)
                        }
                    }

                    override fun onFinally() {
                        hideProgress()
                    }
                })
        )
    }

    /**
     * The typed params as the router's map (the JSON keys, e.g. "driver_mobile"). The typed params
     * keep an exception's id as "id"; the router reads it as "exception_id".
     */
    private fun toMap(params: Any?, type: Int): Map<String, Any>? {
        if (params == null) return null
        val gson = Gson()
        // Round-trips through JSON so the keys are the serialized names. Gson reads numbers in an
        // Any map as Double, e.g. 5 comes back as 5.0.
        val map: MutableMap<String, Any> = gson.fromJson(gson.toJson(params), object : TypeToken<MutableMap<String, Any>>() {}.type)
        // The id is copied, not moved, so both id and exception_id stay in the map.
        if (type == 2001020) map["id"]?.let { map["exception_id"] = it }
        return map
    }

    private fun show(title: String?, time: String?, content: String?, action: String?, onAction: () -> Unit) {
        findViewById<TextView>(R.id.detail_title).text = title
        findViewById<TextView>(R.id.detail_time).apply {
            text = time
            // An empty or null time hides its view rather than leaving a blank line.
            visibility = if (time.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.detail_content).text = content
        findViewById<Button>(R.id.detail_action).apply {
            if (action.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = action
                // The click listener is set only when the button is shown.
                setOnClickListener { onAction() }
            }
        }
    }
}
