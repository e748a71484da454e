/*
 * Shows the task points of one sub-task, whose id arrives as an Intent extra set by start.
 * onCreate inflates the list layout, attaches the presenter and adapter, then reads the id and
 * asks the presenter to load. The presenter answers through onGetTaskPoints, which fills the
 * adapter, or onGetTaskPointsFailure, which opens a dialog. In that dialog, cancel closes the
 * screen and confirm reloads with the stored id. The presenter is detached in onDestroy.
 */
package com.sytavio.admin.components.elreRa.ui

import app.ui.elrera.TaskPointAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.components.elreRa.bean.TaskPoint
import com.sytavio.admin.components.elreRa.presenter.ElreRaTaskPointPresenter
import app.ui.binding.ListBinding
import app.ralmetix.view.RalmetixTaskPointView as ShunluBTaskPointView

class ElreRaTaskPointListActivity : BaseActivity(), ShunluBTaskPointView {

    companion object {
        fun start(context: Context, subTaskId: String) {
            val intent = Intent(context, ElreRaTaskPointListActivity::class.java)
                .putExtra("sub_task_id", subTaskId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ListBinding
    private lateinit var subTaskId: String
    private val adapter by lazy { TaskPointAdapter(this) }
    private val presenter by lazy { ElreRaTaskPointPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before initSubTaskId so the presenter is attached and the list has its adapter
        // before the first load is requested.
        initView()
        initSubTaskId()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private fun initView() {
        presenter.attachView(this)
        setTitle(R.string.task_point_list)
        binding.listView.adapter = adapter
    }

    private fun initSubTaskId() {
        val subTaskId = intent.getStringExtra("sub_task_id")
        // A missing or blank id closes the screen without loading, and subTaskId stays unset; the
        // retry in onConfirmClick is only reached after a load has started.
        if (subTaskId.isNullOrBlank()) {
            finish()
            return
        }
        this.subTaskId = subTaskId
        presenter.loadTaskPoints(subTaskId)
    }

    override fun onGetTaskPoints(list: List<TaskPoint>) {
        adapter.setItems(list)
    }

    override fun onGetTaskPointsFailure(error: String?) {
        showConfirmDialog(error, ::onCancelClick, ::onConfirmClick)
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        finish()
    }

    private fun onConfirmClick(dialog: DialogInterface, which: Int) {
        // Retries with the id stored in initSubTaskId, which showed the same error dialog path
        // again if the load fails.
        presenter.loadTaskPoints(subTaskId)
    }
}
