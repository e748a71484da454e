/*
 * Shows the task points that belong to one sub-task in a list. onCreate inflates the layout,
 * attaches this activity to the presenter as its TaskPointView, and then reads the sub-task id
 * from the launch intent and asks the presenter for that sub-task's points. The result comes back
 * either through onGetTaskPoints, which fills the adapter, or through onGetTaskPointsFailure,
 * which offers to close the screen or retry. The view is detached in onDestroy, and callers open
 * the screen through PointListLauncher.start, which puts the id under the extra key.
 */
package com.sytavio.admin.components.handover2.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.transport.view.TaskPointView
import app.ui.base.BaseActivity
import app.ui.binding.ListBinding
import app.ui.stringlist.TaskPointAdapter
import com.sytavio.admin.R
import com.sytavio.admin.components.handover2.bean.TaskPoint
import com.sytavio.admin.components.handover2.presenter.Handover2TaskPointPresenter

class Handover2PointListActivity : BaseActivity(), TaskPointView {

    private lateinit var binding: ListBinding

    private val adapter by lazy {
        TaskPointAdapter(this)
    }

    private val presenter by lazy {
        Handover2TaskPointPresenter()
    }

    private lateinit var subTaskId: String

    /**
     * A missing or blank id closes the screen before any load starts. Otherwise the id is stored
     * so that the retry in the failure dialog reloads the same sub-task.
     */
    private fun loadSubTask() {
        val taskId = intent.getStringExtra(EXTRA_SUB_TASK)
        if (taskId.isNullOrBlank()) {
            finish()
            return
        }

        subTaskId = taskId
        presenter.loadTaskPoints(taskId)
    }

    private fun setupView() {
        presenter.attachView(this)

        setTitle(R.string.task_points)

        binding.listView.adapter = adapter
    }

    override fun onGetTaskPointsFailure(message: String?) {
        // The first listener closes the screen, and the second repeats the load using the stored
        // subTaskId.
        showConfirmDialog(message,
                DialogInterface.OnClickListener { _, _ ->
                    finish()
                },
                DialogInterface.OnClickListener { _, _ ->
                    presenter.loadTaskPoints(subTaskId)
                }
        )
    }

    override fun onGetTaskPoints(list: List<TaskPoint>) {
        adapter.setItems(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view is attached before loadSubTask starts the request, so the presenter already has
        // a target for its callbacks.
        setupView()
        loadSubTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    companion object PointListLauncher {

        private const val EXTRA_SUB_TASK = "sub_task_id"

        fun start(context: Context, subTaskId: String) {
            val intent = Intent(context, Handover2PointListActivity::class.java)
                    .putExtra(EXTRA_SUB_TASK, subTaskId)
            context.startActivity(intent)
        }
    }
}
