/*
 * Collects the fields of a new transport task, looks up the prices and carriers that fit them, and
 * submits the task through CreateTaskPresenter. The screen opens with a PacketDetail that prefills
 * the project, line, task count and car types, and then asks the presenter for the line info.
 * Presenter callbacks (onLineInfoLoaded, onChargeRulesLoaded, onTransportInfoLoaded,
 * onOtherCarTypesLoaded, onTaskIdsLoaded) fill the rest of the form. State lives partly in fields
 * and partly in the text and tag of each view, and picking a project or line clears everything
 * below it. Submitting first checks the sub-task numbers, queries their task ids when there are
 * any, and only then builds the price lines and calls createTask.
 */
package com.sytavio.admin.components.task.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import app.ui.base.BaseActivity
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.utils.UserSession
import com.sytavio.admin.common.utils.formatDate
import com.sytavio.admin.common.utils.obtainRequestString
import com.sytavio.admin.common.utils.startOfDay
import com.sytavio.admin.common.widget.MessageDialog
import com.lxj.xpopup.core.BasePopupView as PictureScanner
import com.sytavio.admin.components.common.adapter.SimpleSelectAdapter
import com.sytavio.admin.components.common.model.bean.CarType
import com.sytavio.admin.components.common.model.bean.Carrier
import com.sytavio.admin.components.common.model.bean.Driver
import com.sytavio.admin.components.common.model.bean.Line
import com.sytavio.admin.components.common.model.bean.LineInfo
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.model.bean.Project
import com.sytavio.admin.components.common.model.bean.TransportInfo
import com.sytavio.admin.components.common.utils.DecimalInputWatcher
import com.sytavio.admin.components.common.utils.showMultiDateDialog
import com.sytavio.admin.components.common.utils.showMultipleSelectGridDialog
import com.sytavio.admin.components.common.utils.showPairListDialog
import com.sytavio.admin.components.common.utils.showSearchDialog
import com.sytavio.admin.components.common.utils.showSingleDatePickerDialog
import com.sytavio.admin.components.common.utils.showSingleSelectGridDialog
import com.sytavio.admin.components.common.webview.WebViewActivity
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew
import com.sytavio.admin.components.task.bean.DriverInfo
import com.sytavio.admin.components.task.bean.FeederDateNoInfo
import com.sytavio.admin.components.task.bean.PacketDetail
import com.sytavio.admin.components.task.bean.PacketLineInfo
import com.sytavio.admin.components.task.bean.TaskIdInfo
import com.sytavio.admin.components.task.bean.request.TaskIdReq
import com.sytavio.admin.components.task.presenter.CreateTaskPresenter
import com.sytavio.admin.components.task.ui.adapter.ChineseNumberAdapter
import com.sytavio.admin.components.task.ui.adapter.PriceAdapter
import app.config.DateFormats
import app.config.ServerConfig
import contract.CreateTaskView
import app.ui.binding.MainPanelBinding
import recycler.BaseListAdapter
import com.lxj.xpopup.XPopup.Builder as DialogBuilder
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * View tags carry the values behind the shown text: label12.tag is the project id String,
 * label11.tag the line id String, label4.tag a List of Date, label5.tag a Date and label6.tag an
 * IntArray of car type ids.
 */
class CreateTaskActivity : BaseActivity(), CreateTaskView {

    companion object {

        /**
         * The PacketDetail goes under the key "data", which is the key loadIntentData reads back
         * with getSerializableExtra.
         */
        fun start(context: Context, detail: PacketDetail) {
            val intent = Intent(context, CreateTaskActivity::class.java)
            intent.putExtra("data", detail)
            context.startActivity(intent)
        }

        /**
         * In this class only AN's code 10 is compared, in loadIntentData. A packetType of 10 keeps
         * the task count editable, and any other value forces it to "1".
         */
        private enum class PacketType(val typeCode: Int) {
            AN(10), AB(20);
        }
    }

    private lateinit var binding: MainPanelBinding

    /**
     * This is replaced each time a search dialog opens. suggestItemType is still null before the
     * first search, so no load callback reaches setItems before this is assigned.
     */
    private lateinit var suggestAdapter: SimpleSelectAdapter
    // The item type of the open search dialog: a late reply of another search is not shown in it.
    private var suggestItemType: Class<*>? = null

    /**
     * Created at the end of onCreate. onChargeRulesLoaded fills it with the base price rules, and
     * submitTask walks its items to build packetLines.
     */
    private lateinit var priceAdapter: PriceAdapter

    /**
     * Holds the last image viewer popup so that onBackPressed can close it before leaving the
     * screen.
     */
    private var pictureScanner: PictureScanner? = null

    /**
     * Comes from the chosen project or from the intent, with 0 when absent. Together with
     * routingType it decides in selectCarBeginDate whether the sub-task number list is shown.
     */
    private var overallProjectType: Int = 0

    /**
     * Null means no driver is chosen. loadChargeRules sends "0" in its place.
     */
    private var driverId: String? = null

    /**
     * Null means no carrier is chosen. A non-null value makes date, time, car type and toggle
     * changes drop the chosen drivers, and selectDriver's multi-select path refuses to start
     * without it.
     */
    private var carrierId: String? = null

    /**
     * This is the line's chargeCarType with its first and last character removed. It is the
     * leading part of car_type in selectDriver and is sent as otherCarType in submitTask.
     */
    private var chargeCarType: String? = null
    /**
     * Passed to loadCarTypes, with 0 when null.
     */
    private var chargeCarTypeId: Int? = null
    /**
     * The text between its parentheses limits the attribute values kept in onOtherCarTypesLoaded.
     */
    private var chargeCarTypeDisplay: String? = null

    /**
     * Taken from the line, where 1 means true. It enables the label5 time picker and chooses the
     * branch in calculateRunningEnd.
     */
    private var emergencyVehicle: Boolean = false

    /**
     * resetForm does not clear this. selectCarBeginDate stops before requesting recommended
     * transports while it is still null.
     */
    private var lineInfo: LineInfo? = null

    /**
     * lineId is the line's numeric id, used in requests. runningRange is sent as time_cost.
     */
    private var lineId: Int? = null
    private var runningRange: Int? = null

    /**
     * This is parsed with dateTimeFormat and handed to showMultiDateDialog together with the
     * chosen dates.
     */
    private var runningEnd: String? = null

    /**
     * Defaults to 10 until a line says otherwise. Only 10 allows the sub-task list, and only 10
     * sends the entered price as perPrice in submitTask.
     */
    private var routingType = 10

    // 运输类型
    private var transportList: List<TransportInfo> = emptyList()

    // 单价
    private var perPrice: Double? = 0.0

    // 车型
    private var carTypes: List<CarType> = emptyList()

    // 同项目折扣
    private val sameProjectAdapter = ChineseNumberAdapter(this)

    // 跨项目折扣
    private val diffProjectAdapter = ChineseNumberAdapter(this)

    /**
     * The ids 0 and 1 are the typePosition that applyTransportType receives: 0 assigns a carrier
     * from transportList, and 1 selects by group. Elsewhere the mode is read back by comparing
     * label13's text with assign_carrier_tip.
     */
    private val selectTypes by lazy {
        listOf(
            PairBean(0, getString(R.string.assign_carrier_tip)),
            PairBean(1, getString(R.string.assign_group_tip))
        )
    }

    /**
     * Attached in initView and detached in onDestroy.
     */
    private val presenter by lazy { CreateTaskPresenter() }

    /**
     * Photo addresses from the extra cost rules. label10 opens them in the image viewer.
     */
    private val extraPhotos = arrayListOf<String>()

    private val cityNames = hashSetOf<String>()
    /**
     * Holds the project's city code. Choosing a project replaces it, but loadIntentData adds to it
     * without clearing. It is sent with driver searches and as city_ids[].
     */
    private val cityIds = arrayListOf<Int>()

    // 司机信息
    private var driverInfoList = ArrayList<DriverInfo>()

    // 批量任务
    private val feederDates = mutableListOf<FeederDateNoInfo>()

    // 提交的单价明细
    private val packetLines = arrayListOf<PacketLineInfo>()

    /**
     * initView attaches the presenter and binds listeners before loadIntentData prefills the form,
     * and the prefill in turn needs binding to be inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        loadIntentData()
        priceAdapter = PriceAdapter(this)
    }

    private fun initView() {
        presenter.attachView(this)

        setTitle(R.string.create_task)
        showTextRes(R.string.submit)

        // The line detail container stays hidden until onLineInfoLoaded shows it.
        binding.innerBinding.container2.isVisible = false
        // 是否显示紧急用车
        binding.container4.isVisible = UserSession.instance.hasPermission("用车管理.任务管理.紧急上车")

        DecimalInputWatcher.addDecimalLimitWatcher(binding.input1, 2, 25000.0, 0.0)


        val arrayOfString =
            resources.getStringArray(R.array.business_types).toList()

        // The driver and charter flows compare label16's text with the service_driver and
        // service_charter strings, so they only apply when a business type entry equals one of
        // those. applyBusinessType updates the text but not this tag.
        binding.label16.text = arrayOfString[0]
        binding.label16.tag = 0
        binding.label16.setOnClickListener {
            val choices = arrayOfString.mapIndexed { index, s -> PairBean(index, s) }
            showPairListDialog(
                this,
                choices,
                onSelect = { pair, _ ->
                    applyBusinessType(arrayOfString[pair.id])
                }
            )
        }

        binding.list3.adapter = sameProjectAdapter
        binding.list1.adapter = diffProjectAdapter
        bindEvents()

        // 批量任务编号输入框焦点变化
        binding.feederList.setFeederNoEditFocusChangeListener {
            LogUtils.logInfo("===========11111====================3=")
        }
    }

    /**
     * suggestItemType is set before the adapter is replaced, so results that arrive later for
     * another kind of search are dropped. The listener reaches the dialog through the captured
     * variable, which is assigned once showSearchDialog returns.
     */
    private fun selectProject() {
        var dialog: MessageDialog? = null
        suggestItemType = Project::class.java
        suggestAdapter = SimpleSelectAdapter(this, object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val project = suggestAdapter.getItem(position) as Project

                // The form is reset only when a project was already shown and the new id differs.
                // Picking the same project again keeps all entries, and the first pick resets
                // nothing.
                if (binding.label12.text.isNotBlank()) {
                    val oldId = binding.label12.tag as? String
                    val newId = project.projectId
                    if (oldId != newId) {
                        resetForm()
                    }
                }

                binding.label12.text = project.projectName
                binding.label12.tag = project.projectId

                overallProjectType = project.overallProjectType ?: 0

                // 添加项目所在城市 ID
                cityIds.clear()
                project.locateCityAdcode?.let { cityIds.add(it) }

                // The sub-task list is hidden and emptied because its entries belong to the
                // previous project's dates.
                binding.feederList.isVisible = false
                binding.feederList.data.clear()

                dialog?.dismiss()
            }
        })

        dialog = showSearchDialog(
            this, getString(R.string.project_hint),
            suggestAdapter,
            onTextChanged = {
                if (it.isNotBlank()) {
                    // Only non-blank text triggers a search. Blank text leaves the previous
                    // results in the list.
                    presenter.loadProjects(it)
                }
            }
        )
    }

    /**
     * A line has to be chosen first. When no car types are cached it requests them with
     * alwaysShowDialog true, so onOtherCarTypesLoaded opens the dialog once they arrive.
     */
    private fun selectCarType() {
        val lineName = binding.label11.text
        if (lineName.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.select_line_first)
            return
        }

        if (carTypes.isEmpty()) {
            presenter.loadCarTypes(chargeCarTypeId ?: 0, true)
        } else {
            showCarTypeSelectDialog()
        }
    }

    private fun showCarTypeSelectDialog() {

        // The preselection is rebuilt by zipping the tag ids with the comma-split names, and zip
        // stops at the shorter list: 3 ids and 2 names give 2 preselected types.
        val cacheIds = binding.label6.tag as? IntArray
        val cacheCarTypes = mutableSetOf<CarType>()
        if (cacheIds != null) {
            val cacheNames = if (binding.label6.text.isNullOrBlank()) {
                emptyList()
            } else {
                binding.label6.text.split(",")
            }
            cacheIds.zip(cacheNames).forEach { (id, name) ->
                cacheCarTypes.add(CarType(id, name))
            }
        }

        showMultipleSelectGridDialog(
            this, carTypes, cacheCarTypes
        ) { items ->
            val names = items.map { it.name }
            // Names are joined with "," and no space, which matches the split at the top of this
            // method: A and B become "A,B". An empty selection gives "" and an empty IntArray.
            binding.label6.text = if (names.isNotEmpty()) names.reduce { a, b -> "$a,$b" } else ""
            binding.label6.tag =
                items.filterIsInstance<CarType>().map { it.carTypeId }.toIntArray()

            // A changed car type drops the chosen drivers, but only while a carrier is set.
            if (carrierId != null){
                clearDriverInfo()
            }
        }
    }

    /**
     * A line has to be chosen first. The callback stores the dates, updates the task count and run
     * end, clears drivers, requests recommended transports and rebuilds the sub-task list.
     */
    private fun selectCarBeginDate() {
        val lineName = binding.label11.text
        if (lineName.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.select_line_first)
            return
        }

        // 多选运行日期
        val oldBeginDates = (binding.label4.tag as? List<*>)?.filterIsInstance<Date>()?.toMutableSet()
            ?: mutableSetOf()

        showMultiDateDialog(
            this,
            runningEnd?.let { DateFormats.instance.dateTimeFormat.parse(it) },
            oldBeginDates
        ) { dates ->
            val datesList = dates.toList()
            // Dates are joined with ", ", for example "d1, d2". Later code splits on "," and
            // either trims, removes spaces or, in selectDriver, takes the first part as it stands.
            val beginDateText = if (datesList.isNotEmpty()) {
                datesList.map {
                    DateFormats.instance.simpleFormat.format(it)
                }.reduce { a, b -> a + ", " + b }
            } else ""

            binding.label4.text = beginDateText
            binding.label4.tag = datesList
            // More than one date locks the task count at "1". With zero or one date the field
            // stays editable and keeps its trimmed text.
            binding.input2.isEnabled = dates.size <= 1
            val taskCountText = binding.input2.text.toString().trim()
            binding.input2.setText(if (binding.input2.isEnabled) taskCountText else "1")

            // 工作开始时间
            val workBeginTime = binding.label5.tag as? Date
            if (beginDateText.isNotBlank() && !binding.label5.text.isNullOrBlank() && workBeginTime != null) {
                binding.label14.text = calculateRunningEnd(datesList[0], workBeginTime)
            }

            if (carrierId != null){
                clearDriverInfo()
            }

            // Without loaded line info the method stops here, skipping the transport request and
            // the sub-task list.
            val lineInfo = lineInfo ?: return@showMultiDateDialog
            // Gives back the separate date strings: "d1, d2" becomes [d1, d2]. When no date is
            // chosen it is null.
            val carBeginDateList: ArrayList<String>? =
                if (beginDateText.isBlank()) null else ArrayList(beginDateText.split(",")
                    .map { it.trim() })
            presenter.loadRecommendTransports(
                lineId ?: 0,
                lineInfo,
                carBeginDateList
            )
            LogUtils.logInfo("------1--------------------------")

            // The sub-task list appears only for routingType 10 and one of the listed
            // overallProjectType values. In every other case it is hidden and both it and
            // feederDates are emptied.
            if (routingType == 10
                && (overallProjectType == 50 || overallProjectType == 130 || overallProjectType == 140
                        || overallProjectType == 150 || overallProjectType == 160 || overallProjectType == 170
                        || overallProjectType == 180 || overallProjectType == 190)
            ) {
                binding.feederList.isVisible = true
                LogUtils.logInfo("------2--------------------------")
                val datas = arrayListOf<FeederDateNoInfo>()
                // 保留已录入的子任务编号
                if (carBeginDateList != null) for (i in carBeginDateList.indices) {
                    LogUtils.logInfo("------4--------------------------${carBeginDateList[i]}")
                    // The number is carried over by matching the date text. If d1 had "A" and d2
                    // had "B", then picking d2 and d3 gives d2 "B" and d3 "". The remaining fields
                    // start empty or false.
                    val feederNo = if (feederDates.isNotEmpty()) {
                        var number = ""
                        for (j in feederDates.indices) {
                            if (carBeginDateList[i] == feederDates[j].date) {
                                number = feederDates[j].number
                                break
                            }
                        }
                        FeederDateNoInfo(
                            carBeginDateList[i],
                            number,
                            "",
                            "",
                            false,
                            ""
                        )
                    } else {
                        FeederDateNoInfo(
                            carBeginDateList[i],
                            "",
                            "",
                            "",
                            false,
                            ""
                        )
                    }
                    datas.add(feederNo)
                }
                LogUtils.logInfo("------5--------------------------${datas.size}")
                // feederDates and the visible list are given the same rebuilt entries.
                feederDates.clear()
                feederDates.addAll(datas)
                binding.feederList.setData(datas)
            } else {
                LogUtils.logInfo("------3--------------------------")
                binding.feederList.isVisible = false
                feederDates.clear()
                binding.feederList.data.clear()
            }
        }
    }

    /**
     * A null date gives "". Otherwise the millisecond values of both dates are added and formatted
     * with dateTimeFormat. For lines without emergencyVehicle, the work time is moved one hour
     * earlier before the sum.
     */
    private fun calculateRunningEnd(beginDate: Date?, workBeginTime: Date): String {
        return if (beginDate != null) {
            if(emergencyVehicle){
                val runningTime = workBeginTime.time + beginDate.time
                val date = Date(runningTime)
                date.formatDate(DateFormats.instance.dateTimeFormat)
            }else{
                val calendar = Calendar.getInstance()
                calendar.time = workBeginTime
                calendar.add(Calendar.HOUR_OF_DAY, -1)
                val oneHourBeforeWorkBegin = calendar.time

                val runningTime = beginDate.time + oneHourBeforeWorkBegin.time
                val date = Date(runningTime)
                date.formatDate(DateFormats.instance.dateTimeFormat)
            }
        } else {
            ""
        }
    }

    /**
     * A line has to be chosen first. The picker starts at the time shown in label5, or at the
     * current time when label5 is blank.
     */
    private fun selectCarBeginTime() {
        val lineName = binding.label11.text
        if (lineName.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.select_line_first)
            return
        }

        val workTime = binding.label5.text?.toString()
        val workDate = if (workTime.isNullOrBlank()) {
            null
        } else {
            DateFormats.instance.timeSecondFormat.parse(workTime)
        }

        val calendar = Calendar.getInstance(Locale.CHINA)
        workDate?.let { calendar.time = it }

        val title = getString(R.string.select_car_time)
        val options = booleanArrayOf(false, false, false, true, true, true)

        showSingleDatePickerDialog(this, title, calendar, options) {
            binding.label5.text = it.formatDate(DateFormats.instance.timeSecondFormat)
            // The tag keeps startOfDay of the picked value, and the label shows the picked time.
            val date = it.startOfDay()
            binding.label5.tag = date

            // label14 becomes the first chosen date plus the new tag, with no one-hour shift here,
            // and only while dates are chosen.
            val dates = (binding.label4.tag as? List<*>)?.filterIsInstance<Date>()
            if (!dates.isNullOrEmpty() && !binding.label4.text.isNullOrBlank()) {
                binding.label14.text = Date(dates[0].time + date.time).formatDate(DateFormats.instance.dateTimeFormat)
            }
            if (carrierId != null){
                clearDriverInfo()
            }
        }
    }

    /**
     * The picker starts at the current run end in label14, or at the current time when label14 is
     * blank or empty. The chosen value replaces label14.
     */
    private fun selectRecruitDriverEndTime() {
        val workEndDate = binding.label14.text
        val workDate = if (workEndDate.isNullOrBlank()) {
            null
        } else {
            DateFormats.instance.dateTimeFormat.parse(workEndDate.toString())
        }

        val calendar = Calendar.getInstance(Locale.CHINA)
        workDate?.let { calendar.time = it }

        val title = getString(R.string.select_recruit_driver_end_time)
        val hourOnly = booleanArrayOf(true, true, true, true, true, true)

        showSingleDatePickerDialog(this, title, calendar, hourOnly) { date ->
            binding.label14.text = date.formatDate(DateFormats.instance.dateTimeFormat)
        }
    }

    /**
     * A project has to be chosen first, and its id tag is passed with every line search.
     */
    private fun selectLine() {
        val projectName = binding.label12.text
        if (projectName.isNullOrBlank()) {
            ToastUtils.showShortResource(R.string.select_project_first)
            return
        }
        var dialog: MessageDialog? = null
        suggestItemType = Line::class.java
        suggestAdapter = SimpleSelectAdapter(this, object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Picking a line resets the form and clears the dates here, because resetForm
                // leaves label4 alone. The line's details then arrive through onLineInfoLoaded.
                resetForm()
                val item = suggestAdapter.getItem(position) as Line
                binding.label4.text = null
                binding.label4.tag = null

                // A line without an id is requested as -1.
                presenter.loadLineInfo(item.id?.toInt() ?: -1)

                dialog?.dismiss()
            }
        })
        val title = getString(R.string.line_hint)

        dialog = showSearchDialog(
            this, title, suggestAdapter,
            onTextChanged = {
                if (it.isNotBlank()) {
                    presenter.loadLines(it, binding.label12.tag as? String)
                }
            }
        )
    }

    /**
     * The mode follows label13. In the assigned mode the carrier comes from transportList entries
     * whose carrierId is not 0, and otherwise from a carrier search.
     */
    private fun selectCarrier() {
        if (binding.label13.text.toString() == getString(R.string.assign_carrier_tip)) {
            val carrier = transportList.filter { it.carrierId != 0 }
            showSingleSelectGridDialog(this, carrier, null, 1) {
                val Transport = it as TransportInfo
                setCarrier(Transport.carrierId.toString(),Transport.name)
                // The price field stays editable unless the chosen entry's transportTypeDisplay
                // equals the fixed value checked here.
                binding.input1.isEnabled = Transport.transportTypeDisplay != "共建"
            }
        } else {
            var dialog: MessageDialog? = null
            suggestItemType = Carrier::class.java
            suggestAdapter = SimpleSelectAdapter(this, object : BaseListAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val item = suggestAdapter.getItem(position) as Carrier
                    setCarrier(item.carrierId,item.carrierName)
                    dialog?.dismiss()
                }
            })

            dialog = showSearchDialog(
                this, getString(R.string.search_hint), suggestAdapter,
                onTextChanged = {
                    if (it.isNotBlank()) {
                        presenter.loadCarriers(it)
                    }
                }
            )
        }
    }

    /**
     * The old driver choice is dropped before the charge rules are reloaded for the new carrier.
     */
    private fun setCarrier(id: String?, name: String?){
        binding.label1.text = name
        carrierId = id
        resetDriverSelection()
        loadChargeRules()
    }

    /**
     * Any earlier multi-selected drivers are dropped. The charge rules are reloaded only in the
     * service_driver business type.
     */
    private fun setDriver(id: String?, name: String?) {
        binding.label2.text = name
        driverId = id
        driverInfoList = ArrayList()
        if (binding.label16.text.toString() == getString(R.string.service_driver)) {
            loadChargeRules()
        }
    }

    /**
     * In the service_driver business type one driver is picked, either from transportList or from
     * a search. In any other type several drivers are chosen in DriverMultipleSelectActivity, and
     * the result comes back to onActivityResult with request code 1.
     */
    private fun selectDriver() {
        val serviceManager = binding.label16.text.toString()
        if (serviceManager == getString(R.string.service_driver)) {
            if (binding.label13.text.toString() == getString(R.string.assign_carrier_tip)) {
                val driver = transportList.filter { it.driverId != 0 }
                showSingleSelectGridDialog(this, driver, null, 1) {
                    val Transport = it as TransportInfo
                    setDriver(Transport.driverId.toString(), Transport.name)
                    binding.input1.isEnabled = Transport.transportTypeDisplay != "共建"
                }
            } else {
                var dialog: MessageDialog? = null
                suggestItemType = Driver::class.java
                suggestAdapter = SimpleSelectAdapter(this, object : BaseListAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        val item = suggestAdapter.getItem(position) as Driver
                        setDriver(item.driverId,item.driverName)
                        dialog?.dismiss()
                    }
                })

                dialog = showSearchDialog(
                    this, getString(R.string.search_hint), suggestAdapter,
                    onTextChanged = {

                        if (it.isNotBlank()) {
                            presenter.loadDrivers(it, cityIds.toTypedArray())
                        }
                    }
                )
            }
            return
        }

        // Text that is not a number is logged and counted as 0, so a count of 0 or less shows
        // invalid_car_count and stops.
        val num = binding.input2.text.toString()
        var carCount = 0
        try {
            carCount = if (num.isEmpty()) {
                0
            } else {
                num.toInt()
            }
            LogUtils.logInfo("carCount = $num:$carCount")
        } catch (e: NumberFormatException) {
            LogUtils.logError(e)
        }
        if (carCount <= 0) {
            ToastUtils.showShortResource(R.string.invalid_car_count)
            return
        }
        val beginDate = binding.label4.text.toString()
        if (beginDate.isEmpty()) {
            ToastUtils.showShortResource(R.string.select_car_begin_date)
            return
        }

        // 取开始日期中的第一个日期
        val beginDates = beginDate.split(",")
        val beginBe = beginDates[0]

        val beginTime = binding.label5.text.toString()
        if (beginTime.isEmpty()) {
            ToastUtils.showShortResource(R.string.select_car_begin_time)
            return
        }
        // 请选择承运商
        if (carrierId == null){
            ToastUtils.showShortResource(R.string.select_carrier)
            return
        }

        // 拼接车型信息
        val carTypeIds = binding.label6.tag as? IntArray
        val list = carTypes.filter {
            carTypeIds != null && it.carTypeId in carTypeIds
        }
        var carTypeStr = list.obtainRequestString()
        carTypeStr = "{${
            if(chargeCarType.isNullOrBlank()){
                carTypeStr
            }else if(carTypeStr.isNullOrBlank()){
                chargeCarType
            }else {
                "${chargeCarType},$carTypeStr"
            }
        }}"

        val params = HashMap<String, Any?>()
        params["carrier_id"] = carrierId
        params["is_emergency_transport"] = if (binding.toggle.isChecked) 1 else 0
        params["time_cost"] = runningRange
        // The first date and the work time, separated by a space.
        params["work_begin_time"] = "$beginBe $beginTime"
        params["car_type"] = carTypeStr
        params["line_ids[]"] = lineId
        LogUtils.logInfo("cityIds = $cityIds")
        // Only the first city id is sent, or null when the project has no city.
        params["city_ids[]"] = cityIds.firstOrNull()

        // Request code 1 is the code onActivityResult checks.
        DriverMultipleSelectActivity.start(this, params, carCount, 1)
    }

    /**
     * When sub-task entries exist, every number must be non-blank and unique before their task ids
     * are queried. onTaskIdsLoaded then continues to submitTask. With no entries the task is
     * submitted at once.
     */
    private fun submit() {
        LogUtils.logInfo("chargeCarType------1==$chargeCarType")
        LogUtils.logInfo("chargeCarType------other2==$carTypes")
        // 子任务编号
        if (binding.feederList.data.isNotEmpty()) {
            val feederNoInfo = binding.feederList.data
            val stringList = mutableListOf<String>()
            var isTrue = false
            for (i in feederNoInfo.indices) {
                if (feederNoInfo[i].number.isNullOrBlank()) {
                    isTrue = true
                    break
                }
                stringList.add(feederNoInfo[i].number)
            }
            if (isTrue) {
                LogUtils.logInfo("chargeCarType------请输入子任务编号")
                ToastUtils.showShortText("请输入子任务编号")
                return
            }
            // Each pair is compared once, and the later entry of a pair gets the message. With
            // numbers A, B, A only the third entry is marked.
            for (i in 0 until feederNoInfo.size - 1) {
                for (j in i + 1 until feederNoInfo.size) {
                    if (feederNoInfo[i].number == feederNoInfo[j].number) {
                        isTrue = true
                        feederNoInfo[j].msg = "重复输入"
                        LogUtils.logInfo("chargeCarType------重复输入----$i---$j")
                        LogUtils.logInfo("chargeCarType------重复输入----${feederNoInfo[i].number}---${feederNoInfo[j].number}")
                    }
                }
            }

            if (isTrue) {
                binding.feederList.refresh()
                LogUtils.logInfo("chargeCarType------重复输入")
                return
            }

            // Project and line id tags plus the numbers in list order. The reply comes through
            // onTaskIdsLoaded.
            presenter.queryTaskIds(
                TaskIdReq(
                    binding.label12.tag as? String,
                    binding.label11.tag as? String
                ).apply {
                    setThirdTaskNos(stringList)
                }
            )
        } else {
            submitTask()
        }
    }

    /**
     * Builds one PacketLineInfo for each work begin date of each price item and then calls
     * createTask. The first missing temporary price stops the whole submission.
     */
    private fun submitTask() {
        packetLines.clear()
        // This local is the line id tag String and shadows the Int field of the same name.
        val lineId = binding.label11.tag as? String

        // 单价输入框可见时校验并读取单价
        if (binding.container5.isVisible) {
            if (binding.input1.text.isNullOrBlank()) {
                ToastUtils.showShortResource(R.string.invalid_perprice)
                return
            }
            val text = binding.input1.text?.toString()
            // Prices travel in thousandths. An entered 12.5 is kept as 12.5 here, and
            // PacketLineInfo receives 12500 after scaling and toInt().
            perPrice = text?.toDouble()
        }

        // Despite the name, this is the work time from label5. Each price line gets "date time".
        val beginDate = binding.label5.text?.toString() ?: ""
        if (priceAdapter.items.isNotEmpty()){
            for (i in priceAdapter.items.indices) {
                // 获取单价类型
                val recommendCostRuleType = priceAdapter.items[i].recommendCostRuleType

                val item = priceAdapter.getItem(i)
                item ?: continue
                // Type 10 lines take perPrice scaled to thousandths when the item has no capacity
                // photo, and 0 when it has one. ctTaskId comes from the sub-task entry with the
                // same date, or stays "".
                if (recommendCostRuleType == 10) {
                    for (j in item.workBeginDates!!.indices) {
                        var ctTaskId: String? = ""
                        if (binding.feederList.data.isNotEmpty()) {
                            //获取子任务编号
                            for (id in binding.feederList.data) {
                                if (item.workBeginDates[j] == id.date) {
                                    ctTaskId = id.ctTaskId
                                    break
                                }
                            }
                        }
                        // 没有运力照片时使用录入的单价
                        if (item.capacityRulesPhoto.isNullOrBlank()) {
                            packetLines.add(
                                PacketLineInfo(
                                    lineId!!,
                                    "${item.workBeginDates[j]} $beginDate",
                                    (perPrice!! * 1000).toInt(),
                                    "",
                                    ctTaskId
                                )
                            )
                        } else {
                            packetLines.add(
                                PacketLineInfo(
                                    lineId!!,
                                    "${item.workBeginDates[j]} $beginDate",
                                    0,
                                    "",
                                    ctTaskId
                                )
                            )
                        }

                    }

                } else if (recommendCostRuleType == 30) {
                    val priceNoTax = priceAdapter.getItem(i)?.driverTempPriceDisplay
                    if (priceNoTax.isNullOrBlank()) {
                        ToastUtils.showShortText("请输入临时价格")
                        return
                    }
                    for (j in item.workBeginDates!!.indices) {
                        var ctTaskId: String? = ""
                        if (binding.feederList.data.isNotEmpty()) {
                            //获取子任务编号
                            for (id in binding.feederList.data) {
                                if (item.workBeginDates[j] == id.date) {
                                    ctTaskId = id.ctTaskId
                                    break
                                }
                            }
                        }
                        packetLines.add(
                            PacketLineInfo(
                                lineId!!,
                                "${item.workBeginDates[j]} $beginDate",
                                priceNoTax.toBigDecimalOrNull()!!.movePointRight(3).toInt(),
                                item.driverTempPriceId!!,
                                ctTaskId
                            )
                        )
                    }
                }
            }
        }


        val projectId = binding.label12.tag as? String
        val lineId2 = binding.label11.tag as? String
        val taskCount = binding.input2.text?.toString()?.toIntOrNull() // 任务数量
        // This local shadows the field of the same name. It holds the entered price unscaled (12.5
        // in the example above), while packetLines carry the field's value ×1000. For routingType
        // other than 10 it is fixed at 0.00.
        val perPrice = if (routingType == 10) {
            binding.input1.text?.toString()?.toDoubleOrNull()
        } else {
            0.00
        }
        val carBeginDate = binding.label4.text?.toString() ?: ""
        val carBeginTime = binding.label5.text?.toString() ?: ""
        val recruitEndTime = binding.label14.text?.toString() ?: ""

        // Ids that are not in the loaded carTypes are dropped. Ids prefilled from the intent
        // therefore send no types until carTypes has been loaded.
        val carTypeIds = binding.label6.tag as? IntArray // 出车要求 车型
        val chooseCarTypes = carTypes.filter {
            carTypeIds != null && it.carTypeId in carTypeIds
        }

        val otherCarType = chargeCarType ?:""

        presenter.createTask(
            projectId, lineId2,
            routingType,
            taskCount, perPrice,
            carBeginDate, carBeginTime, recruitEndTime,
            chooseCarTypes,otherCarType,
            transportList,
            Carrier(carrierId),
            Driver(driverId),
            binding.toggle.isChecked,
            driverInfoList,
            packetLines
        )
    }

    /**
     * Without a PacketDetail extra nothing is prefilled. A missing packetInfo, an empty taskInfo
     * list or a missing baseInfo shows invalid_condition and stops.
     */
    private fun loadIntentData() {
        val packetDetail = intent.getSerializableExtra("data") as? PacketDetail ?: return

        val packetInfo = packetDetail.packetInfo
        val taskInfoList = packetDetail.taskInfo
        if (packetInfo == null || taskInfoList == null || taskInfoList.isEmpty()) {
            ToastUtils.showShortResource(R.string.invalid_condition)
            return
        }
        // Only the first task entry is used.
        val taskInfo = taskInfoList[0]
        val baseInfo = taskInfo.baseInfo
        if (baseInfo == null) {
            ToastUtils.showShortResource(R.string.invalid_condition)
            return
        }

        baseInfo.projectLocateCityAdcode?.let {
            cityIds.add(it)
            LogUtils.logInfo("baseInfo.projectLocateCityAdcode = $it")
        }

        // 填入数据
        binding.label12.text = baseInfo.projectName
        binding.label12.tag = baseInfo.projectId
        overallProjectType=baseInfo.overallProjectType?:0

        binding.label11.text = baseInfo.lineName
        binding.label11.tag = baseInfo.lineId


        // For the AN code the stored task count is shown and stays editable. Other packet types
        // show "1" and disable the field.
        binding.input2.setText(
            if (packetInfo.packetType == PacketType.AN.typeCode) {
                packetInfo.taskCount?.toString()
            } else {
                "1"
            }
        )
        binding.input2.isEnabled = packetInfo.packetType == PacketType.AN.typeCode

        // carTypeIds is read as a JSON object of integer keys, with LinkedHashMap keeping their
        // order. The first key is dropped: keys 1, 5, 7 become [5, 7]. A missing value leaves the
        // tag null.
        val carTypes =
            GsonBuilder().create()
                .fromJson<LinkedHashMap<Int, String?>>(
                    taskInfo.requirement?.carTypeIds,
                    object : TypeToken<LinkedHashMap<Int, String?>>() {}.type
                )
                ?.keys?.drop(1)?.toIntArray()

        // The names drop their first entry too so that they line up with the ids: a, b, c become
        // "b,c", and a single name gives "".
        val carTypeNames = taskInfo.requirement?.carTypeIdsDisplay?.let {
            if (it.size > 1) it.drop(1).reduce { a, b -> "$a,$b" } else ""
        }
        // 添加车型
        binding.label6.text = carTypeNames
        binding.label6.tag = carTypes

        // A missing line id is requested as 0. The rest of the line fields arrive through
        // onLineInfoLoaded.
        presenter.loadLineInfo(baseInfo.lineId?.toInt() ?: 0)
    }

    /**
     * Clears everything that depends on the line: time, price, run end, car types, transport and
     * charge data, business type and carrier. The chosen dates in label4 are left for the caller.
     */
    private fun resetForm() {
        // 清空线路及相关输入
        binding.label11.text = null
        binding.label11.tag = null
        binding.innerBinding.container2.isVisible = false
        binding.label5.text = null
        binding.label5.tag = null
        binding.input1.text = null
        binding.input1.tag = null
        binding.label14.text = null
        binding.label14.tag = null
        binding.label6.text = null
        binding.label6.tag = null

        // 清空运输类型和车型信息
        transportList = emptyList()
        carTypes = emptyList()
        chargeCarType = null
        chargeCarTypeId = null
        chargeCarTypeDisplay = null
        emergencyVehicle = false
        binding.container3.isVisible = true
        binding.label16.text = null
        binding.label16.tag = null
        binding.label1.text = null
        binding.label1.tag = null
        binding.label13.text = null
        binding.label13.tag = null

        // 重置承运商和司机选择
        resetCarrierSelection()
    }

    private fun bindEvents() {

        // The task count is clamped to 1..100: "150" becomes "100" and "0" becomes "1". The
        // setText call runs this watcher again with an in-range value, so the clamping stops
        // there. Empty or non-numeric text is left as it is.
        binding.input2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (s != null){
                    val num = s.toString().toIntOrNull()
                    if (num != null) {
                        if (num > 100) {
                            binding.input2.setText("100")
                        }else if(num<1){
                            binding.input2.setText("1")
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        binding.label12.setOnClickListener { selectProject() }
        binding.label5.setOnClickListener { selectCarBeginTime() }
        binding.label6.setOnClickListener { selectCarType() }
        binding.label13.setOnClickListener {
            showPairListDialog(
                this,
                selectTypes
            ) { pair, _ ->
                applyTransportType(pair.id)
            }
        }

        // Switching the emergency toggle drops the chosen drivers while a carrier is set.
        binding.toggle.setOnCheckedChangeListener { _, _ ->
            // 切换紧急用车时重置已选司机
            if (carrierId != null){
                clearDriverInfo()
            }
        }
        binding.label10.setOnClickListener { showPhotoDialog(extraPhotos) }
        binding.label14.setOnClickListener { selectRecruitDriverEndTime() }
        binding.label11.setOnClickListener { selectLine() }
        binding.label4.setOnClickListener { selectCarBeginDate() }
        binding.label1.setOnClickListener { selectCarrier() }
        binding.actionButton.setOnClickListener { submit() }
        binding.label2.setOnClickListener { selectDriver() }

    }

    /**
     * The popup is kept in pictureScanner so that the back key can close it.
     */
    private fun showPhotoDialog(photos: List<String>) {
        pictureScanner = DialogBuilder(this)
            .asImageViewer(
                null, 0, photos, false,
                -1, -1, -1, false, null, GlideImageLoader()
            )
            .show()
    }

    /**
     * label2 is enabled again because onChargeRulesLoaded may have disabled it. container1 is
     * shown only for service_charter, and a new business type always clears the carrier and
     * driver.
     */
    private fun applyBusinessType(type: String?) {
        binding.label2.isEnabled = true
        binding.label16.text = type
        binding.container1.isVisible = type == getString(R.string.service_charter)
        // 业务类型变更时，重置承运商和司机信息
        resetCarrierSelection()
    }

    /**
     * Position 0 reads transportList[0]; with an empty list it is handled as position 1.
     * onNoTransportFound disables label13 before it switches to position 1.
     */
    private fun applyTransportType(typePosition: Int) {
        // With position 0 the first transport entry decides the business type: a non-zero driverId
        // selects the driver flow and sets that driver, and otherwise its carrier is set.
        // applyBusinessType clears the selection, so it has to run before setDriver or setCarrier.
        if (typePosition ==0 && transportList.isNotEmpty()){
            binding.label13.setText(R.string.assign_carrier_tip)
            val carrier = transportList[0]
            if (carrier.driverId != 0) {
                applyBusinessType(getString(R.string.service_driver))
                setDriver(carrier.driverId.toString(),carrier.name)
            } else {
                applyBusinessType(getString(R.string.service_charter))
                setCarrier(carrier.carrierId.toString(),carrier.name)
            }
        }else{
            // The group mode makes the price editable and fills it from perPrice.
            binding.input1.isEnabled = true
            binding.input1.setText(perPrice.toString())
            binding.label13.setText(R.string.assign_group_tip)
            applyBusinessType(getString(R.string.service_charter))
        }

    }

    /**
     * Clears the driver first and then the carrier.
     */
    private fun resetCarrierSelection() {
        resetDriverSelection()
        carrierId = null
        binding.label1.text = null
    }

    /**
     * Unlike clearDriverInfo, this also forgets driverId.
     */
    private fun resetDriverSelection() {
        driverId = null
        binding.label2.text = null
        clearDriverInfo()
    }

    /**
     * Keeps driverId and carrierId, and only drops the multi-selected drivers and the label text.
     */
    private fun clearDriverInfo() {
        driverInfoList = ArrayList()
        binding.label2.text = null
    }

    /**
     * Does nothing until dates are chosen. Spaces are removed from each date, so "d1, d2" sends
     * [d1, d2], and a missing driver, carrier or line is sent as "0".
     */
    private fun loadChargeRules() {
        val beginDates = binding.label4.tag as? List<*>
        if (beginDates.isNullOrEmpty()) {
            return
        }
        val dates = ArrayList<String>()
        binding.label4.text.toString().split(",").forEach {
            dates.add(it.replace(" ", ""))
        }

        presenter.loadChargeRules(
            driverId ?: "0",
            carrierId ?: "0",
            lineId?.toString() ?: "0",
            dates
        )
    }

    /**
     * Each load callback fills the list only when the open search is of the same item type.
     */
    override fun onCarriersLoaded(carriers: List<Carrier>) {
        if (suggestItemType == Carrier::class.java) suggestAdapter.setItems(carriers)
    }

    override fun onDriversLoaded(drivers: List<Driver>) {
        if (suggestItemType == Driver::class.java) suggestAdapter.setItems(drivers)
    }

    override fun onProjectsLoaded(projects: List<Project>) {
        if (suggestItemType == Project::class.java) suggestAdapter.setItems(projects)
    }

    override fun onLinesLoaded(lines: List<Line>) {
        if (suggestItemType == Line::class.java) suggestAdapter.setItems(lines)
    }

    /**
     * The screen closes once the task is created.
     */
    override fun onCreateSuccess() {
        ToastUtils.showShortResource(R.string.submit_success)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // Request code 1 carries the drivers chosen in DriverMultipleSelectActivity, and their
        // names are joined with ",".
        if (requestCode == 1) {// 绑定司机
            driverInfoList = data?.getSerializableExtra("data") as ArrayList<DriverInfo>
            binding.label2.text = driverInfoList.map { it.driverName }.reduce { a, b -> "$a,$b" }
        }
    }

    /**
     * When the image viewer is showing, back only closes the viewer.
     */
    override fun onBackPressed() {
        if (pictureScanner != null && pictureScanner!!.isShowing()) {
            pictureScanner?.dismiss()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * Opens the line detail page once a line id is known.
     */
    override fun onRetry() {
        super.onRetry()

        lineId?.let {
            WebViewActivity.start(
                this,
                ServerConfig.resolveHtmlPath("/task/lineDetail?lineid=${it}")
            )
        }
    }

    override fun onLineInfoLoaded(lineInfo: LineInfo) {
        this.lineInfo = lineInfo
        // The tag is overwritten with the loaded id as a String, which is the form submitTask and
        // the task id query read.
        binding.label11.tag = lineInfo.id.toString()
        binding.label11.text = lineInfo.lineName

        binding.innerBinding.container2.isVisible = true
        // The first and last character are removed: a value "{a,b}" becomes "a,b".
        chargeCarType = lineInfo.chargeCarType?.dropLast(1)?.drop(1)
        LogUtils.logInfo("chargeCarType------1==$chargeCarType")
        chargeCarTypeId = lineInfo.chargeCarTypeId
        chargeCarTypeDisplay = lineInfo.chargeCarTypeDisplay
        // A line without workStart starts at "00:00:00". The tag keeps startOfDay of the parsed
        // time.
        val beginTime = lineInfo.workStart ?: "00:00:00"
        binding.label5.text = beginTime
        // 车辆开始工作时间
        val beginDate = DateFormats.instance.timeSecondFormat.parse(beginTime)?.startOfDay()
        binding.label5.tag = beginDate


        // 路线类型
        routingType = lineInfo.routingType ?: 10


        emergencyVehicle = lineInfo.emergencyVehicle == 1

        // The work time can be changed only on emergency lines.
        binding.label5.isEnabled = emergencyVehicle

        // 已选的第一个出车日期
        val carBeginDates = binding.label4.tag as? List<*>
        val carBeginTime = carBeginDates?.filterIsInstance<Date>()?.firstOrNull()

        binding.label14.setText(calculateRunningEnd(carBeginTime, beginDate!!))

        // 请求参数
        lineId = lineInfo.id
        // 运输时效
        runningRange = lineInfo.runningRange
        // 预计运输结束时间
        runningEnd = lineInfo.runningEnd

        // 收集配送点城市
        val disPoints = lineInfo.disPoints ?: emptyList()
        for (i in disPoints.indices) {
            val city = disPoints[i].city
            if (city.isNullOrEmpty()) {
                continue
            }
            cityNames.add(city)
        }

        //选择路线清除承运商司机
        resetCarrierSelection()

        loadChargeRules()
    }

    /**
     * Fills the photo list, the driver field state, the discount lists and the price list from the
     * rules, and may set perPrice from a recommended price.
     */
    override fun onChargeRulesLoaded(chargeRulesInfo: ChargeRulesInfoNew) {
        val baseList = chargeRulesInfo.baseLineCostRules
        val extra = chargeRulesInfo.extraLineCostRules ?: emptyList()

        //显示车辆照片集
        extraPhotos.clear()

        for (i in extra.indices) {
            if (extra[i].capacityRulesPhoto.isNullOrEmpty()) {
                continue
            }
            LogUtils.logInfo("extra[i].capacityRulesPhoto ==${extra[i].capacityRulesPhoto}")
            extraPhotos.add(extra[i].capacityRulesPhoto!!)
        }
        binding.label10.isVisible = extraPhotos.isNotEmpty()

        // A chosen carrier without isAutoAcceptDispatch locks the driver field with a message and
        // drops the chosen drivers.
        if (carrierId!=null&&!chargeRulesInfo.isAutoAcceptDispatch) {
            driverInfoList = ArrayList()
            binding.label2.text = "该承运商未开启自动接单"
            binding.label2.isEnabled = false
        } else {
            binding.label2.isEnabled = true
        }
        sameProjectAdapter.setItems(chargeRulesInfo.sameProjectDiscounts ?: emptyList())
        diffProjectAdapter.setItems(chargeRulesInfo.diffProjectDiscounts ?: emptyList())
        binding.constraintPanel.isVisible = true

        // With no base rules the price list and the price input are both hidden, and priceAdapter
        // is emptied so that submitTask adds no lines.
        if (baseList.isNullOrEmpty()) {
            priceAdapter.setItems(emptyList())
            binding.list2.isVisible = false
            binding.container5.isVisible = false
            return
        }

        //价格区域显示刷新
        binding.list2.isVisible = true
        binding.list2.adapter = priceAdapter

        // 任务价格列表
        priceAdapter.setItems(baseList)

        var hasEmpty = false
        // 判断是单价或临时价格
        for (i in baseList.indices) {
            if (baseList[i].recommendCostRuleType == 10) {
                // 单价规则且没有运力照片时，使用推荐单价
                if (baseList[i].capacityRulesPhoto.isNullOrEmpty()) {
                    perPrice = baseList[i].recommendPriceDisplay?.toDouble()
                    hasEmpty = true
                    break
                }
            }
        }
        // 显示单价输入框
        if (hasEmpty) {
            binding.container5.isVisible = true
            binding.input1.setText(perPrice.toString())
            binding.input1.isEnabled = true
        }

        binding.list2.isVisible= true
    }

    /**
     * With no transports, label13 is locked and the group mode is applied.
     */
    override fun onNoTransportFound() {
        transportList = emptyList()
        binding.label13.isEnabled = false
        applyTransportType(1)
    }

    /**
     * An empty reply is handled as no transport. Otherwise the first entry is applied in the
     * assigned mode.
     */
    override fun onTransportInfoLoaded(transportInfo: List<TransportInfo>) {
        if (transportInfo.isEmpty()) {
            onNoTransportFound()
        } else {
            transportList = transportInfo
            binding.label13.isEnabled = true
            applyTransportType(0)
        }
    }

    override fun onOtherCarTypesLoaded(
        otherAcceptableCarTypes: List<CarType>,
        alwaysShowDialog: Boolean
    ) {
        // The greedy pattern takes the text between the first "(" and the last ")" and splits it
        // on ",": "X(a,b)" gives [a, b]. Without parentheses the list is empty, so every attribute
        // ends up with no values and is dropped.
        val list = """\((.*)\)""".toRegex().find(
            chargeCarTypeDisplay ?: ""
        )?.groupValues?.getOrNull(1)?.split(",") ?: emptyList()
        // Only attribute values named in that list are kept, and attributes left with no values
        // are removed. A null attribute list stays null.
        val carTypeList = otherAcceptableCarTypes.map {
            it.copy(
                attributes = it.attributes?.map { a ->
                    a.copy(values = a.values.filter { v -> v.valueName in list })
                }?.filter { a -> a.values.isNotEmpty() }
            )
        }

        carTypes = carTypeList
        LogUtils.logInfo("chargeCarType------other==$carTypes")

        // When the request came from selectCarType the dialog opens. Otherwise all types are
        // preselected, but only when label6 has no tag yet, so a prefill from the intent is kept.
        if (alwaysShowDialog) {
            showCarTypeSelectDialog()
        } else {
            if (carTypes.isNotEmpty() && binding.label6.tag == null) {
                binding.label6.tag = carTypes.map {
                    it.carTypeId
                }.toIntArray()
                binding.label6.text = carTypes.map { it.name }.reduce { a, b -> "$a,$b" }
            }
        }
    }

    /**
     * Copies each reply's msg, ctTaskId, line code flag and tips onto the sub-task entries with
     * the same number, and submitTask later reads ctTaskId. Any non-blank msg stops the submission
     * after the list refreshes.
     */
    override fun onTaskIdsLoaded(taskIds: List<TaskIdInfo>) {
        val taskData = binding.feederList.data
        var isTrue = false
        for (i in taskIds.indices) {
            if (!taskIds[i].msg.isNullOrBlank()) {
                isTrue = true
            }
            for (j in taskData.indices) {
                if (taskIds[i].thirdTaskNo == taskData[j].number) {
                    taskData[j].msg = taskIds[i].msg
                    taskData[j].ctTaskId = taskIds[i].ctTaskId
                    taskData[j].isLineCodeNotMatch = taskIds[i].isLineCodeNotMatch
                    taskData[j].tips = taskIds[i].tips
                }
            }
        }
        binding.feederList.refresh()

        if (isTrue) {
            return
        }
        //提交表单
        submitTask()
    }
}
