/*
 * Shows the task points of one sub-task. onCreate inflates the layout, and setupViews attaches the
 * presenter and binds the list adapter. loadSubTask then reads the sub-task id from the intent and
 * asks the presenter for points. The presenter answers through TaskPointView: showTaskPoints
 * replaces the list contents, and showTaskError offers to close the page or retry with the stored
 * id.
 */
package com.sytavio.admin.components.customertask.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import app.ui.binding.RecyclerPanelBinding
import adapter.CustomerTaskPointAdapter
import com.sytavio.admin.R
import com.sytavio.admin.components.customertask.bean.TaskPoint
import com.sytavio.admin.components.customertask.presenter.TaskPointPresenter
import views.TaskPointView

/**
 * 待处理点列表页面
 */
class HandlingPointListActivity : BaseActivity(), TaskPointView {

    private val adapter: CustomerTaskPointAdapter by lazy {
        CustomerTaskPointAdapter(this)
    }

    private val presenter by lazy {
        TaskPointPresenter()
    }

    /**
     * Assigned only after a non-blank id is read; the retry in showTaskError reuses it.
     */
    private lateinit var subTaskId: String

    private lateinit var binding: RecyclerPanelBinding

    /**
     * 加载子任务信息
     */
    private fun loadSubTask() {
        val id = intent.getStringExtra("sub_task_id")
        // A missing or blank id closes the page before any request is made.
        if (id.isNullOrBlank()) {
            finish()
            return
        }

        subTaskId = id
        presenter.loadTaskPoints(id)
    }

    /**
     * 配置页面显示
     */
    private fun setupViews() {
        presenter.attachView(this)
        setTitle(R.string.title_task_point_unhandled)

        binding.list.adapter = adapter
    }

    override fun showTaskError(message: String) {
        // One listener finishes the page, and the other repeats the load for the same sub-task.
        showConfirmDialog(message,
            DialogInterface.OnClickListener { _, _ ->
                finish()
            },
            DialogInterface.OnClickListener { _, _ ->
                // 重试加载数据
                presenter.loadTaskPoints(subTaskId)
            })
    }

    override fun showTaskPoints(list: List<TaskPoint>) {
        adapter.setItems(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecyclerPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupViews runs first so the presenter already has its view when loadSubTask starts the
        // request.
        setupViews()
        loadSubTask()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with attachView in setupViews.
        presenter.detachView()
    }

    companion object {

        /**
         * 启动页面
         * @param subTaskId 子任务ID
         */
        fun start(context: Context, subTaskId: String) {
            val intent = Intent(context, HandlingPointListActivity::class.java)
                .putExtra("sub_task_id", subTaskId)

            context.startActivity(intent)
        }
    }
}
