/*
 * Pages through MessageService.messageList into MessageAdapter. loadPage(1) replaces the list and
 * later pages append to it. The scroll listener asks for the next page once the last row is
 * visible and page is below totalPage. The loading flag lets only one list request run at a time.
 * openMessage marks an unread message read on the spot, tells the server in the background, and
 * opens MessageDetailActivity by id. Every request goes into disposables, which onDestroy
 * disposes.
 */
package com.sytavio.admin.components.personal.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.bean.BaseBean
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.personal.message.bean.MyMessage
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.net.ServiceCache
import com.sytavio.admin.net.exception.ResponseException
import io.reactivex.disposables.CompositeDisposable

/**
 * 我的消息: the user's messages, newest first, a page more each time the list reaches its end.
 * Tapping a message marks it read and opens its detail.
 */
class MessageListActivity1 : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageListActivity1::class.java))
        }
    }

    /**
     * The getter looks the service up again on every access instead of keeping a reference.
     */
    private val service: MessageService
        get() = ServiceCache.getService(MessageService::class.java)
    private val disposables = CompositeDisposable()
    private val adapter = MessageAdapter { message -> openMessage(message) }
    /**
     * page is the last page loaded successfully and totalPage the count from the server's
     * pagination. Both start at 1, so no paging happens before the first answer.
     */
    private var page = 1
    private var totalPage = 1
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)
        val recycler = findViewById<RecyclerView>(R.id.message_recycler)
        val layoutManager = LinearLayoutManager(this)
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll event. E.g. with 20 rows, the last visible index 19
                // reaches 19; if page 1 is below totalPage 3, page 2 loads. Repeat triggers during
                // a load are dropped by the loading flag.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1 && page < totalPage) {
                    loadPage(page + 1)
                }
            }
        })
        loadPage(1)
    }

    /**
     * A retry reloads from the first page, which replaces the whole list.
     */
    override fun onRetry() {
        loadPage(1)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun loadPage(pageToLoad: Int) {
        // Drops the call while a request is running, so no page is fetched twice or appended out
        // of order.
        if (loading) return
        loading = true
        showProgress()
        disposables.add(
            service.messageList(pageToLoad)
                .compose(RxSchedulers.schedulerTransformer())
                .subscribeWith(object : ResponseCallback<ListData<MyMessage>>() {
                    override fun onSuccess(responseData: ResponseData<ListData<MyMessage>>) {
                        val list = responseData.data?.list.orEmpty()
                        page = pageToLoad
                        // Without pagination totalPage becomes the page just loaded, which stops
                        // further paging.
                        totalPage = responseData.data?.pagination?.totalPage ?: pageToLoad
                        if (pageToLoad == 1) adapter.setItems(list) else adapter.addItems(list)
                        // Runs after every successful page, so the empty text hides once any rows
                        // exist.
                        showEmpty()
                    }

                    override fun onError(e: ResponseException) {
                        super.onError(e)
                        // Only a first-page error replaces the list area with text; a failed later
                        // page keeps the rows already shown.
                        if (pageToLoad == 1) showText(e.msg)
                    }

                    override fun onFinally() {
                        // Clearing the flag here, not in onSuccess, lets the next load start after
                        // a failure too.
                        loading = false
                        hideProgress()
                    }
                })
        )
    }

    private fun showEmpty() {
        val empty = findViewById<TextView>(R.id.message_text)
        // The empty text appears only when no rows are loaded at all.
        if (adapter.itemCount == 0) {
            showText(getString(R.string.message_empty))
        } else {
            empty.visibility = View.GONE
        }
    }

    private fun openMessage(message: MyMessage) {
        // A message without an id can neither be marked read nor opened.
        val id = message.messageId ?: return
        if (message.isRead == 0) {
            // The row is marked read locally before the server call. The server's answer and
            // errors are ignored, so after a failed call the message still looks read until the
            // list reloads.
            message.setIsRead(1)
            adapter.notifyDataSetChanged()
            disposables.add(
                service.readMessage(id)
                    .compose(RxSchedulers.schedulerTransformer())
                    .subscribeWith(object : ResponseCallback<BaseBean>() {
                        override fun onSuccess(responseData: ResponseData<BaseBean>) {}
                        override fun onError(e: ResponseException) {}
                    })
            )
        }
        MessageDetailActivity.startById(this, id)
    }

    class MessageAdapter(
        private val onClick: (MyMessage) -> Unit
    ) : RecyclerView.Adapter<MessageAdapter.Holder>() {

        private val items = ArrayList<MyMessage>()

        fun setItems(list: List<MyMessage>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        fun addItems(list: List<MyMessage>) {
            items.addAll(list)
            notifyDataSetChanged()
        }

        fun getItem(position: Int): MyMessage = items[position]

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_message, parent, false)
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = items[position]
            holder.title.text = message.title
            holder.time.text = message.createTime
            holder.content.text = message.content
            // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
            holder.unreadDot.visibility = if (message.isRead == 0) View.VISIBLE else View.INVISIBLE
            // The listener is set again on each bind, so a recycled row opens the message it now
            // shows.
            holder.itemView.setOnClickListener { onClick(message) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.message_title)
            val time: TextView = view.findViewById(R.id.message_time)
            val content: TextView = view.findViewById(R.id.message_content)
            val unreadDot: View = view.findViewById(R.id.message_unread_dot)
        }
    }
}
