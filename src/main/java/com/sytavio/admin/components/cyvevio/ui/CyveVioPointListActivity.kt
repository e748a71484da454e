/*
 * Shows the points of one sub-task in a list. The sub-task ID comes in as an intent extra set by
 * start. onCreate attaches the presenter and binds the adapter before reading the ID, then asks
 * the presenter to load the points, which come back through showTaskPoints or showError. The
 * presenter is detached again in onDestroy.
 */
package com.sytavio.admin.components.cyvevio.ui

import adapter.TaskPointAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.components.cyvevio.bean.TaskPoint
import com.sytavio.admin.components.cyvevio.presenter.SubTaskPointPresenter
import contract.SubTaskPointView
import app.ui.binding.ListBinding

class CyveVioPointListActivity : BaseActivity(), SubTaskPointView {

    companion object Launcher {
        fun start(context: Context, subTaskId: String) {
            val intent =
                Intent(context, CyveVioPointListActivity::class.java).putExtra("sub_task_id", subTaskId)
            context.startActivity(intent)
        }
    }

    private val presenter: SubTaskPointPresenter by lazy { SubTaskPointPresenter() }
    private val adapter: TaskPointAdapter by lazy { TaskPointAdapter(this) }

    private lateinit var binding: ListBinding

    private lateinit var subTaskId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        readSubTaskId()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    private fun setupViews() {
        presenter.attachView(this)

        setTitle(R.string.subtask_point_list)
        binding.listView.adapter = adapter
    }

    private fun readSubTaskId() {
        val id = intent.getStringExtra("sub_task_id")
        // A missing or blank ID closes the screen at once and leaves subTaskId unset, so no load
        // is started.
        if (id.isNullOrBlank()) {
            finish()
        } else {
            subTaskId = id
            presenter.loadTaskPoints(id)
        }
    }

    override fun showTaskPoints(taskPoints: List<TaskPoint>) {
        adapter.setItems(taskPoints)
    }

    override fun showError(message: String?) {
        // The first dialog callback closes the screen and the second retries the load with the
        // stored ID.
        showConfirmDialog(message, { _, _ ->
            finish()
        }, { _, _ ->
            presenter.loadTaskPoints(subTaskId)
        })
    }
}
