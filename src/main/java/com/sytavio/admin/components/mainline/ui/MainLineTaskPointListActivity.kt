/*
 * Shows the task points of one sub task whose ID arrives in the "sub_task_id" extra. onCreate
 * attaches this activity to a TaskPointPresenter, then requests the points for that ID. The
 * presenter answers through onGetTaskPoints, which fills the adapter, or onGetTaskPointsFailure,
 * which offers closing or retrying. The view is detached in onDestroy.
 */
package com.sytavio.admin.components.mainline.ui

import app.mainline.ui.MainLineTaskPointAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.components.mainline.bean.TaskPoint
import com.sytavio.admin.components.mainline.presenter.TaskPointPresenter
import app.ui.binding.ListBinding
import view.TaskPointView

/**
 * 干线运输查看任务点列表页面
 */
class MainLineTaskPointListActivity : BaseActivity(),
        TaskPointView/* 任务点数据的后端请求回调 */ {

    companion object LAUNCHER {
        /**
         * @param context 来源Activity
         * @param subTaskId 子任务ID
         */
        fun start(context: Context, subTaskId: String) {
            context.startActivity(Intent(
                    context, MainLineTaskPointListActivity::class.java)
                    .putExtra("sub_task_id", subTaskId))
        }
    }

    private lateinit var binding: ListBinding

    /**
     * 列表数据适配器
     */
    private val adapter by lazy {
        MainLineTaskPointAdapter(this)
    }

    /**
     * 子任务ID
     */
    private lateinit var subTaskId: String

    /**
     * 任务点信息后端请求管理类
     */
    private val presenter by lazy {
        // Created on first access in initViews, where the activity is attached as its view.
        TaskPointPresenter()
    }

    /**
     * 数据加载
     */
    private fun loadData() {
        val subTaskId = intent.getStringExtra("sub_task_id")
        when {
            // A missing or blank ID closes the page without any request, leaving subTaskId unset.
            subTaskId.isNullOrBlank() -> finish()
            else -> {
                // Stored before the request so the retry in onGetTaskPointsFailure can reuse it.
                this.subTaskId = subTaskId
                presenter.loadTaskPoints(subTaskId)
            }
        }
    }

    /**
     * 界面初始化
     */
    private fun initViews() {
        // Attached before loadData sends the request, so the presenter has a view to deliver
        // results to.
        presenter.attachView(this)
        setTitle(R.string.task_point)
        binding.listView.setAdapter(adapter)
    }

    /**
     * 获取任务点列表失败回调
     *
     * @param error 错误提示
     */
    override fun onGetTaskPointsFailure(error: String?) {
        // The first listener closes the page and the second repeats the request with the stored
        // subTaskId.
        showConfirmDialog(
                error,
                DialogInterface.OnClickListener(
                {_, _ ->
                    // 关闭查看页面
                    finish()
                }
                ),
                DialogInterface.OnClickListener{_, _ ->
                    // 重新加载
                    presenter.loadTaskPoints(subTaskId)
                }
        )
    }

    /**
     * 获取任务点列表成功回调
     *
     * @param list 任务点列表
     */
    override fun onGetTaskPoints(list: List<TaskPoint>) {
        adapter.setItems(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
