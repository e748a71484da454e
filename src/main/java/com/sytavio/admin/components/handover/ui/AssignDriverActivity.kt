/*
 * Drives a screen for assigning a driver to a handover task. The caller passes a task id through
 * start, then onCreate binds the views, attaches the presenter and asks it for the handovers. The
 * AssignDriverView overrides take the results: onHandoverLoaded binds the matching handover,
 * saveSelection then asks for recommended drivers by the project and line ids kept in view tags,
 * and onDriversLoaded fills the driver list. A driver can come from that list or from a search
 * dialog that fills the footer card, and the footer checkbox decides which one confirmAssign
 * sends. All three search dialogs share mSuggestAdapter and mSuggestDialog, and each new dialog
 * replaces them.
 */
package com.sytavio.admin.components.handover.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.AnalyticsTracker
import app.ui.base.BaseActivity
import app.ui.binding.MainScreenBinding
import com.sytavio.admin.R
import com.sytavio.admin.app.MyApplication
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.DialUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.common.adapter.SimpleSelectAdapter
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.Project
import com.sytavio.admin.components.common.utils.showSearchDialog
import com.sytavio.admin.components.handover.bean.Handover
import com.sytavio.admin.components.handover.bean.RecommendDriver
import com.sytavio.admin.components.handover.presenter.AssignDriverPresenter
import item.ItemNameProvider
import recycler.BaseListAdapter
import ui.adapter.HandoverAdapter
import ui.adapter.RecommendDriverAdapter
import contract.AssignDriverView

/**
 * Gets its data through the AssignDriverView overrides once the presenter is attached in
 * initViews, and detaches it again in onDestroy.
 */
class AssignDriverActivity : BaseActivity(), AssignDriverView {

    private lateinit var binding: MainScreenBinding

    private val presenter: AssignDriverPresenter by lazy {
        AssignDriverPresenter()
    }

    /**
     * Set in loadHandover before any presenter request. Reading it earlier throws, since it is
     * lateinit.
     */
    private lateinit var handoverId: String
    private val taskAdapter: HandoverAdapter by lazy {
        HandoverAdapter(this)
    }
    private val driverAdapter: RecommendDriverAdapter by lazy {
        RecommendDriverAdapter(this)
    }

    /**
     * Both fields always refer to the most recently opened search dialog. Item click listeners
     * read them when the click happens, not when they were created.
     */
    private lateinit var mSuggestAdapter: SimpleSelectAdapter
    private lateinit var mSuggestDialog: MessageDialog

    /**
     * Comes from the first handover's projectCityCode in bindHandovers. It stays null until then
     * and is passed to searchDrivers.
     */
    private var cityCode: Int? = null
    /**
     * Holds the driver picked in the search dialog and shown in the footer card. It is separate
     * from driverAdapter.selectedDriver, which holds the pick from the recommended list.
     */
    private var selectedDriver: RecommendDriver? = null

    companion object Navigator {
        fun start(context: Context, taskId: String, batchNo: String?) {
            val intent = Intent(context, AssignDriverActivity::class.java)
            intent.putExtra("taskId", taskId)
            intent.putExtra("batch_no", batchNo)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadHandover()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    private fun initViews() {
        binding.detailList.layoutManager = LinearLayoutManager(this)
        binding.detailList.adapter = taskAdapter
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = driverAdapter

        // Tapping a recommended row makes it the pick and unchecks the footer checkbox, so
        // confirmAssign uses the list pick instead of the searched driver.
        driverAdapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val driver = driverAdapter.getItem(position)
                driverAdapter.selectedDriver = driver
                binding.footer.checkBox.isChecked = false
            }
        })

        // disabled until the handover is loaded
        binding.note.isEnabled = false
        binding.labelTwo.isEnabled = false
        binding.icon.isEnabled = false
        binding.footer.root.isEnabled = false
        binding.cancelButton.isEnabled = false
        // Every click goes through onClick, so the same rapid-click throttle applies to all of
        // them.
        binding.note.setOnClickListener { onClick(it) }
        binding.labelTwo.setOnClickListener { onClick(it) }
        binding.footer.root.setOnClickListener { onClick(it) }
        binding.footer.clearButton.setOnClickListener { onClick(it) }
        binding.confirmButton.setOnClickListener { onClick(it) }
        binding.cancelButton.setOnClickListener { onClick(it) }
        binding.icon.setOnClickListener { onClick(it) }

        // Attached only after the listeners are set, and onCreate calls loadHandover only after
        // this.
        presenter.attachView(this)
    }

    private fun loadHandover() {
        val taskId = intent.getStringExtra("taskId")
        val batchNo = intent.getStringExtra("batch_no")
        // task ID should not be empty
        if (taskId.isNullOrBlank()) {
            finish()
            return
        }
        handoverId = taskId

        presenter.loadHandovers(handoverId)
    }

    override fun onHandoverLoaded(handoverList: List<Handover>) {
        // An empty reply closes the screen. Otherwise handovers whose id equals handoverId go to
        // the front: for [A, B, C] with handoverId B, result is [B, A, C].
        if (handoverList.isEmpty()) {
            finish()
            return
        }
        val result = mutableListOf<Handover>()
        for (handover in handoverList) {
            if (TextUtils.equals(handover.id, handoverId)) {
                result.add(0, handover)
            } else {
                result.add(handover)
            }
        }
        bindHandovers(result)
        // trigger load recommended drivers
        saveSelection()
    }

    override fun onDriversLoaded(driverList: List<RecommendDriver>) {
        driverAdapter.setItems(driverList)
        // A checked footer box means the searched driver is active, so no list row stays selected.
        // Otherwise the first recommended driver is preselected, or none if the list is empty.
        if (binding.footer.checkBox.isChecked) {
            driverAdapter.selectedDriver = null
        } else {
            driverAdapter.selectedDriver = driverList.firstOrNull()
        }
        // enable assign button if has selected driver
        binding.cancelButton.isEnabled = driverList.isNotEmpty() || selectedDriver != null

        // empty data hint
        binding.itemList.isVisible = driverList.isNotEmpty()
        binding.hint.isVisible = driverList.isEmpty()
    }

    override fun onAssignSuccess() {
        ToastUtils.showShortResource(R.string.assign_driver_success)
        finish()
    }

    private fun confirmAssign() {
        // Takes the first selected handover, both here and in the assign call below.
        val external = isExternalSource(taskAdapter.getSelectedHandovers().first())
        val footCheck = binding.footer.checkBox.isChecked
        val vehicleTypeId = when (binding.optionGroup.checkedRadioButtonId) {
            // optionOne is the semi-trailer, optionTwo the truck.
            R.id.option_one -> 2
            R.id.option_two -> 1
            else -> null
        }
        // External handovers need a vehicle type, so with no radio button checked the assignment
        // stops here with a toast.
        if (external && vehicleTypeId == null) {
            ToastUtils.showShortResource(R.string.assign_vehicle_type)
            return
        }
        // The footer checkbox picks the source: checked uses the searched driver, unchecked uses
        // the list pick.
        val selectedDriver: RecommendDriver? = if (footCheck) {
            this@AssignDriverActivity.selectedDriver
        } else {
            driverAdapter.selectedDriver
        }

        if (selectedDriver == null) {
            ToastUtils.showShortResource(R.string.assign_driver_placeholder)
            return
        }

        // track which driver was picked
        if (footCheck) {
            AnalyticsTracker.trackEvent(this, "handover_dispatch_driver", "pos_other")
        } else {
            // The event label is the pick's index in the list, so the third row gives "pos_2".
            AnalyticsTracker.trackEvent(this, "handover_dispatch_driver", "pos_" + (driverAdapter.items.indexOf(driverAdapter.selectedDriver)))
        }

        presenter.assignDriver(
            taskAdapter.getSelectedHandovers().first(),
            selectedDriver,
            vehicleTypeId
        )
    }

    private fun onClick(view: View) {
       // Clicks that the throttle rejects are dropped with no feedback.
       if (!ClickThrottle.isNotRapidClick()) {
          return
       }
        when (view.id) {
            // The ids of the views bound in initViews: icon clears the line, confirmButton
            // closes, note picks the project, the footer's clear button searches another driver,
            // labelTwo picks the line, cancelButton (enabled once a driver is chosen) assigns and
            // the footer card switches to the searched driver.
            R.id.icon_d2 -> clearLine()
            R.id.confirm_button -> finish()
            R.id.note_2da -> chooseProject()
            R.id.clear_button -> chooseOtherDriver()
            R.id.label_two -> chooseLine()
            R.id.action_button -> confirmAssign()
            // If a searched driver already exists, the footer card makes it active again.
            // Otherwise it opens the driver search.
            R.id.footer_2dc -> {
                if (selectedDriver != null) {
                    binding.footer.checkBox.isChecked = true
                    driverAdapter.selectedDriver = null
                } else {
                    chooseOtherDriver()
                }
            }
            else -> {}
        }
    }

    private fun chooseProject() {
        // The adapter is replaced on every dialog, and a search reply fills it only while the
        // dialog that asked for it is still the current one.
        mSuggestAdapter = SimpleSelectAdapter(this, object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The project id goes into the view's tag, where saveSelection reads it back to
                // request drivers.
                val project = mSuggestAdapter.getItem(position) as Project
                binding.note.tag = project.projectId
                binding.note.text = project.projectName
                mSuggestDialog.dismiss()
                saveSelection()
            }
        })
        val hintText = getString(R.string.handover_project)
        mSuggestDialog = showSearchDialog(this, hintText, mSuggestAdapter) { searchText ->
            if (searchText.isBlank()) {
                mSuggestAdapter.clearItems()
            } else {
                // The callback is tied to this exact adapter, so a late reply cannot fill a newer
                // dialog's list.
                presenter.searchProjects(searchText, suggestCallbackFor(mSuggestAdapter))
            }
        }
    }

    private fun chooseLine() {
        mSuggestAdapter = SimpleSelectAdapter(this, object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val line = mSuggestAdapter.getItem(position) as Line
                binding.labelTwo.tag = line.id
                binding.labelTwo.text = line.lineName
                // Shows the clear icon now that a line is set. clearLine hides it again.
                binding.icon.isVisible = true
                mSuggestDialog.dismiss()
                saveSelection()
            }
        })
        val hintText = getString(R.string.handover_line)
        mSuggestDialog = showSearchDialog(this, hintText, mSuggestAdapter) { searchText ->
            if (searchText.isBlank()) {
                mSuggestAdapter.clearItems()
            } else {
                presenter.searchLines(searchText, suggestCallbackFor(mSuggestAdapter))
            }
        }
    }

    private fun clearLine() {
        // After the tag is cleared, the drivers reload by project only. If no project is set
        // either, saveSelection returns early and the old list stays.
        binding.icon.isInvisible = true
        binding.labelTwo.setTag(null)
        binding.labelTwo.text = null
        saveSelection()
    }

    private fun saveSelection() {
        // The safe casts treat a missing tag, or one that is not a String, as unset.
        val projectId = binding.note.getTag() as? String
        val lineId = binding.labelTwo.getTag() as? String
        // project or line not selected
        if (projectId == null && lineId == null) return

        // For example, a project set and the line cleared sends the project id with a null line
        // id.
        presenter.loadRecommendDrivers(handoverId, projectId, lineId)
    }

    private fun chooseOtherDriver() {
        mSuggestAdapter = SimpleSelectAdapter(this, object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val driver = mSuggestAdapter.getItem(position) as RecommendDriver
                // A searched driver is accepted only with a non-blank waybillId and a routingType
                // equal to 30. Any other driver keeps the dialog open and shows a toast.
                if (driver.waybillId.isNullOrBlank() || driver.routingType == null || driver.routingType != 30) {
                    ToastUtils.showShortResource(R.string.handover_driver_no_waybill)
                    return
                }
                // select driver
                bindSelectedDriver(driver)
                mSuggestDialog.dismiss()
            }
        })
        val hintText = getString(R.string.handover_driver)
        mSuggestDialog = showSearchDialog(this, hintText, mSuggestAdapter) { searchText ->
            if (searchText.isBlank()) {
                mSuggestAdapter.clearItems()
            } else {
                val filters = HashSet<Int?>()
                filters.add(cityCode)
                presenter.searchDrivers(handoverId, searchText, cityCode, suggestCallbackFor(mSuggestAdapter))
            }
        }
    }

    private fun bindHandovers(list: List<Handover>) {
        // return if empty
        if (list.isEmpty()) return
        // bind details of the first handover
        val first = list[0]
        // A status of 2 gives the reassign title, and any other status gives the assign title.
        setTitle(if (first.status == 2) R.string.task_reassign else R.string.task_assign)
        binding.detailThree.text = first.taskTypeDisplay
        binding.subtitle.text = first.batchNo
        binding.labelFour.text = first.remarks

        binding.note.tag = first.projectId
        binding.note.text = first.projectName

        binding.labelTwo.tag = first.lineId
        binding.labelTwo.text = first.lineName
        // The clear icon stays invisible, though it still takes space, while the line name is
        // empty.
        binding.icon.isInvisible = binding.labelTwo.text.toString().isEmpty()

        // Changing the project is enabled only when UserSession grants the permission. The line
        // picker, clear icon and footer are always enabled here.
        binding.note.isEnabled = UserSession.hasPermission("任务管理.外部任务.修改项目")
        binding.labelTwo.isEnabled = true
        binding.icon.isEnabled = true
        binding.footer.root.isEnabled = true

        taskAdapter.setItems(list)
        // Selects the first entry, which is the one getSelectedHandovers later returns to
        // confirmAssign.
        taskAdapter.selectId(first.id)

        binding.optionGroup.isVisible = isExternalSource(first)
        cityCode = first.projectCityCode
    }

    private fun isExternalSource(handover: Handover): Boolean {
        // A sourcePlatform of 400, 500 or 600 counts as external. Any other value, such as 100,
        // does not.
        return handover.sourcePlatform.let { it == 400 || it == 500 } || (handover.sourcePlatform == 600)
    }

    /**
     * Null replies leave the current list unchanged.
     */
    private val updateSuggestData = { dataList: List<ItemNameProvider>? ->
        if (dataList != null)
            mSuggestAdapter.setItems(dataList)
    }

    /**
     * For example, if the project dialog is opened and then the line dialog, a late project reply
     * holds the old adapter, fails the identity check and is dropped.
     */
    private fun suggestCallbackFor(adapter: SimpleSelectAdapter) = { dataList: List<ItemNameProvider>? ->
        if (adapter === mSuggestAdapter)
            updateSuggestData(dataList)
    }

    /**
     * Makes the searched driver the active choice and enables the assign button. It also clears
     * the list pick, so only one source is active at a time.
     */
    private fun bindSelectedDriver(driver: RecommendDriver) {
        selectedDriver = driver
        binding.cancelButton.isEnabled = true
        binding.footer.checkBox.isChecked = true
        binding.footer.clearButton.isVisible = true
        binding.footer.driverCard.isVisible = true
        binding.footer.driverName.text = driver.driverName
        binding.footer.driverName.setOnClickListener { v ->
            dialDriver(driver,v)
        }
        binding.footer.carInfo.text = ResourceUtil.getFormattedString(R.string.car_info, driver.carNum ?: "", driver.carType ?: "")
        binding.footer.lineName.text = driver.lineName
        binding.footer.workDate.text = driver.workDate
        binding.footer.workTime.text =
            ResourceUtil.getFormattedString(R.string.date_range, driver.workStart?.substring(0, 5) ?: "", driver.workEnd?.substring(0, 5) ?: "")

        // clear previous selection if selected
        driverAdapter.selectedDriver = null
    }


    /**
     * 司机卡片呼叫司机
     */
    private fun dialDriver(driver: RecommendDriver, v: View) {
        // Dials only when a mobile number is present, using the application context instead of
        // this activity.
        driver.driverMobile?.let {
            DialUtils.dialPhone(MyApplication.getAppContext(), it)
        }

    }
}
