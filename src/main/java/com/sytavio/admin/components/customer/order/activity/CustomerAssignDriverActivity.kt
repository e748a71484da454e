/*
 * Screen where customer service picks a recommended driver for an order's handover task. start
 * passes the order id as an extra. onCreate sets up the list and buttons, attaches the presenter,
 * then asks it for the order detail. showOrderDetail fills the header, stores basicInfo and
 * requests recommended drivers, which showRecommendDrivers then puts into the adapter. Tapping a
 * row only records the selection. The secondary button sends it through assign or reassign, and
 * onLoadComplete closes the screen. basicInfo stays null until a complete detail arrives, and
 * while it is null, dispatching does nothing.
 */
package com.sytavio.admin.components.customer.order.activity

import ui.adapter.RecommendDriverAdapter
import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.customer.order.bean.BasicInfo
import com.sytavio.admin.components.customer.order.bean.OrderDetail
import com.sytavio.admin.components.customer.order.presenter.CustomerAssignDriverPresenter
import com.sytavio.admin.components.handover.bean.RecommendDriver
import app.ui.binding.ListPageBinding
import dispatch.view.OrderDispatchView
import recycler.BaseListAdapter

/**
 * 客服指派司机详情页
 *
 */
class CustomerAssignDriverActivity : BaseActivity(), OrderDispatchView {
    companion object {
        /**
         * 启动页面
         */
        @JvmStatic
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, CustomerAssignDriverActivity::class.java)
            // The key "order_id" must match the one read in loadOrderFromIntent.
            intent.putExtra("order_id", orderId)
            context.startActivity(intent)
        }
    }

    /**
     * VBinding
     */
    private lateinit var binding: ListPageBinding

    /**
     * 基本信息
     */
    private var basicInfo: BasicInfo? = null

    /**
     * presenter
     */
    private val presenter: CustomerAssignDriverPresenter by lazy {
        CustomerAssignDriverPresenter()
    }

    /**
     * 司机列表适配器
     */
    private val driverAdapter: RecommendDriverAdapter by lazy {
        RecommendDriverAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initViews attaches the presenter, so it has to run before the detail request is made.
        initViews()
        loadOrderFromIntent()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * 载入订单详情
     */
    private fun loadOrderFromIntent() {
        val orderId = intent.getStringExtra("order_id")
        // With a missing or blank id the screen closes without making any request.
        if (orderId.isNullOrBlank()) {
            finish()
            return
        }

        presenter.loadOrderDetail(orderId)
    }

    /**
     * 初始化View
     */
    private fun initViews() {
        // 选择司机列表
        binding.itemList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.itemList.adapter = driverAdapter
        driverAdapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // This only records the choice on the adapter; dispatchDriver reads it later.
                driverAdapter.selectedDriver = driverAdapter.getItem(position)
            }
        })

        binding.primaryButton.setOnClickListener(this::onClick)
        binding.secondaryButton.setOnClickListener(this::onClick)

        presenter.attachView(this)
    }

    /**
     * 派单给司机
     */
    private fun dispatchDriver() {
        // Null until showOrderDetail gets all three sections, so a dispatch tap before then is
        // ignored.
        val info = basicInfo
        if (info == null) {
            return
        }
        val selectedDriver = driverAdapter.selectedDriver
        if (selectedDriver == null) {
            ToastUtils.showShortResource(R.string.message_choose_driver)
            return
        }

        // The label is the driver's index in the adapter's items, so the third row gives "pos_2".
        AnalyticsTracker.trackEvent(
            this,
            "customer_dispatch_driver",
            // 记录点击的第几个项目
            "pos_" +
                    driverAdapter.items.indexOf(selectedDriver)
        )

        // A missing task id is sent as an empty string.
        val taskId = info.handoverTaskId ?: ""
        // Status 2 calls assignDriver and any other status calls reassignDriver, the same split
        // that picks the title in showOrderDetail.
        if (info.handoverTaskStatus == 2) {
            presenter.assignDriver(taskId, selectedDriver)
        } else {
            presenter.reassignDriver(taskId, selectedDriver)
        }
    }

    /**
     * 按钮点击事件
     *
     * @param view 事件入口
     */
    fun onClick(view: View) {
        // Taps that the throttle counts as rapid are dropped.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }
        when (view) {
            binding.primaryButton -> finish()
            binding.secondaryButton -> dispatchDriver()
        }
    }

    override fun showOrderDetail(orderDetail: OrderDetail) {
        // If any of the three sections is null, nothing is shown, basicInfo stays null and no
        // drivers are requested.
        val info = orderDetail.basicInfo ?: return
        val waybillInfo = orderDetail.waybillInfo ?: return
        val cargoInfo = orderDetail.cargoInfo ?: return

        setTitle(when (info.handoverTaskStatus) {
            2 -> R.string.label_assign_driver
            else -> R.string.label_reassign_driver
        })

        // 按途经点类型显示地址
        waybillInfo.list?.find {
            // Only the first waybill point with this type is used; if none matches, the footer
            // keeps its old text.
            it.pointType == 10
        }?.let {
            binding.footerTwo.text = it.address
        }
        waybillInfo.list?.find {
            it.pointType == 20
        }?.let {
            binding.footerFive.text = it.address
        }
        // Cargo with a positive amount is kept, judged by BigDecimal sign or otherwise by string
        // comparison with "0". A null amount counts as 0. For amounts "5", "0" and null, only "5"
        // remains. takeIf turns an empty result into null so reduce never sees an empty list, and
        // the subtitle is then set to null.
        binding.subtitleView.text = cargoInfo.list?.filter {
            (it.actualCargoAmount?.let { amount -> amount.toBigDecimalOrNull()?.signum() ?: amount.compareTo("0") } ?: 0) > 0
        }?.takeIf {
            !it.isNullOrEmpty()
        }?.map {
            it.cargoTypeDisplay +
                    " " +
                    it.actualCargoAmount +
                    it.cargoAmountUnit
        }?.reduce { info, cargo ->
            // 逗号为中文分隔符
            info + "、" + cargo
        }

        // 刷新基础信息
        this.basicInfo = info
        // The header is shown only after the detail has been parsed.
        binding.headerLayout.visibility = View.VISIBLE

        // 推荐司机列表
        presenter.loadRecommendDrivers(
            info.handoverTaskId ?: "",
            info.projectId,
            info.lineId
        )
    }

    override fun onLoadComplete() {
        // The presenter calls this after an assign or reassign succeeds; the screen then closes.
        ToastUtils.showShortResource(R.string.msg_order_operation_succeeded)
        finish()
    }

    override fun showRecommendDrivers(driverList: List<RecommendDriver>) {
        // 刷新推荐司机列表
        driverAdapter.setItems(driverList)
        // The list and the status view are shown in turn, so an empty driver list shows only the
        // status view.
        binding.itemList.visibility = if (driverList.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.statusView.visibility = if (driverList.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
