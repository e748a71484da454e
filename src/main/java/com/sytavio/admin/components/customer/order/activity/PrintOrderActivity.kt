/*
 * Shows one order's waybills as a printable list and lets the user print all of them or only the
 * checked ones. onCreate fills the binding, then initView attaches the presenter, and only then
 * does initData register the printer broadcast receiver and start loading. showOrderDetail turns
 * the loaded order into list entries and then requests print records. Those records, and each
 * ORDER_PRINTED broadcast, mark matching entries as printed. The receiverRegistered flag links
 * registration in initData to the matching unregister in onDestroy.
 */
package com.sytavio.admin.components.customer.order.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import app.ui.binding.DialogBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.bean.Contact
import com.sytavio.admin.common.db.entities.PrintRecord
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.widget.LoadingDialog
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.customer.order.adapter.PrintOrderAdapter
import com.sytavio.admin.components.customer.order.bean.OrderDetail
import com.sytavio.admin.components.customer.order.bean.PrintOrderBean
import com.sytavio.admin.components.customer.order.presenter.PrintOrderPresenter
import dispatch.view.PrintRecordView

/**
 * 订单打印
 */
class PrintOrderActivity : BaseActivity(), PrintRecordView {

    /**
     * Set only once initData registers the receiver, because a blank order id returns early.
     * onDestroy checks it since unregistering a receiver that was never registered throws.
     */
    private var receiverRegistered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                intent.action == "com.sytavio.admin.printer.action.STATE_CHANGED" -> {
                    // 打印机状态为 4 时关闭加载框
                    if (intent.getIntExtra("extra_state", -1) == 4) {
                        hideProgress()
                    }
                }

                // Marks only the first entry whose waybillNo equals the broadcast's extra, then
                // returns from onReceive.
                intent.action == "com.sytavio.admin.printer.action.ORDER_PRINTED" -> {
                    val waybillNo = intent.getStringExtra("extra_data")
                    // 已打印
                    adapter.getItems().forEach {
                        if (it.waybillNo == waybillNo) {
                            it.printed = true
                            adapter.notifyItemChanged(adapter.getItems().indexOf(it))
                            return
                        }
                    }
                }
            }
        }
    }

    private val presenter: PrintOrderPresenter by lazy { PrintOrderPresenter() }

    private val adapter: PrintOrderAdapter by lazy { PrintOrderAdapter(this) }

    private val progressDialog: LoadingDialog by lazy {
        LoadingDialog(this).apply { setCancelable(false) }
    }

    companion object {
        /**
         * Without an order id the screen loads nothing and shows an empty list.
         */
        @JvmStatic
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, PrintOrderActivity::class.java)
                .putExtra("order_id", orderId)
            context.startActivity(intent)
        }
    }

    private fun initData() {
        val orderId = intent.getStringExtra("order_id")
        // A missing or blank id skips receiver registration and all loading.
        if (orderId.isNullOrBlank()) return
        val intentFilter = IntentFilter().apply {
            addAction("com.sytavio.admin.printer.action.STATE_CHANGED")
            addAction("com.sytavio.admin.printer.action.ORDER_PRINTED")
        }
        registerReceiver(receiver, intentFilter)
        receiverRegistered = true
        // showPrintRecords only marks entries already in the adapter, so records that arrive
        // before the detail mark nothing. showOrderDetail requests records again after filling the
        // list.
        presenter.loadRecentPrintRecords(this)
        presenter.loadOrderDetail(orderId)
    }

    private lateinit var binding: DialogBinding

    private fun initView() {
        setTitle(R.string.order_print_order)
        binding.recyclerView.apply{
            layoutManager = LinearLayoutManager(this@PrintOrderActivity)
            adapter = this@PrintOrderActivity.adapter
        }
        binding.button1.setOnClickListener {
            // A click is ignored whenever the throttle returns false.
            if (!ClickThrottle.isNotRapidClick()) return@setOnClickListener
            // 全部打印
            showPrintConfirm()
        }
        binding.button2.setOnClickListener {
            if (!ClickThrottle.isNotRapidClick()) return@setOnClickListener
            // 打印勾选的
            presenter.printOrders(this, adapter.selectedBeans)
        }

        // Attached here because onCreate calls initView before initData, so the view exists before
        // any load starts.
        presenter.attachView(this)
    }

    private fun showPrintConfirm() {
        // Confirming prints every adapter item, checked or not.
        MessageDialog.Builder(this)
            .setMessage(R.string.order_print_confirm4)
            .setPositiveButton(R.string.confirm) { _, _ ->
                presenter.printOrders(this, adapter.getItems())
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun showPrintRecords(records: List<PrintRecord>) {
        // Compares every entry with every record and ends with one full refresh, and only if
        // something matched.
        var refresh = false
        adapter.getItems().forEach { order ->
            records.forEach {
                if (order.waybillNo == it.waybillNo) {
                    order.printed = true
                    refresh = true
                }
            }
        }
        if (refresh) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun showProgress() {
        // Guards against showing the same dialog twice.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be set before initView reads it.
        binding = DialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onDestroy() {
        // Detached first so late presenter results don't reach a destroyed screen.
        presenter.detachView()
        if (receiverRegistered) {
            unregisterReceiver(receiver)
            receiverRegistered = false
        }
        super.onDestroy()
    }

    override fun hideProgress() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * If basicInfo, waybillInfo or cargoInfo is missing, it returns without building a list or
     * querying print records.
     */
    override fun showOrderDetail(orderDetail: OrderDetail) {
        // 订单信息
        val basicInfo = orderDetail.basicInfo ?: return

        // 运单信息
        val waybillInfo = orderDetail.waybillInfo ?: return

        // 装货信息
        val cargoInfo = orderDetail.cargoInfo ?: return

        // 拼接打印列表：子运单可能分拆
        // 检查订单状态
        val needLoadingWaybill = when (basicInfo.customerOrderStatus) {
            // These statuses give a read-only list that loads print records per order. Any other
            // status turns on select mode and queries records.
            10, 50, 60 -> {
                false
            }

            else -> {
                true
            }
        }

        // 装货地信息
        val consignor = waybillInfo.list?.filter {
            // Only the first point of each type is used; if there is none, the contact is null.
            it.pointType == 10
        }?.firstOrNull()?.run {
            Contact(contactName, contactMobile, address)
        }

        // 卸货地信息
        val consignee = waybillInfo.list?.filter {
            it.pointType == 20
        }?.firstOrNull()?.run {
            Contact(contactName, contactMobile, address)
        }

        // 统计所有数据，拆分到所有子运单上面
        val orderList = mutableListOf<PrintOrderBean>().apply {

            // Keeps cargo lines with a positive actual amount. "2.5" has signum 1 and is kept;
            // "0.00" and "-1" are dropped; a null amount counts as 0 and is dropped. A non-numeric
            // string is compared as text with "0".
            cargoInfo.list?.filter {
                // 过滤掉没实配的子运单
                (it.actualCargoAmount?.let { amount -> amount.toBigDecimalOrNull()?.signum() ?: amount.compareTo("0") } ?: 0) > 0
            }?.forEach {
                val loadedWaybillNo = it.waybillNo
                val actualCargoName = it.cargoTypeDisplay
                // Amount and unit are joined as text, e.g. "3" and "t" give "3t".
                val actualCargoAmount = it.actualCargoAmount + it.cargoAmountUnit

                // The parent entry comes first. Each sub-waybill entry after it keeps its own
                // waybillNo and loadedTime but repeats the parent's contacts, cargo name, full
                // amount and loadedWaybillNo.
                add(
                    PrintOrderBean(
                        basicInfo.customerOrderId ?: "",
                        it.waybillNo ?: "",
                        loadedWaybillNo,
                        consignor,
                        consignee,
                        actualCargoName,
                        actualCargoAmount,
                        it.loadedTime,
                    )
                )

                // 拆分
                it.subWaybillList?.forEach { subWaybill ->
                    add(
                        PrintOrderBean(
                            basicInfo.customerOrderId ?: "",
                            subWaybill.waybillNo ?: "",
                            loadedWaybillNo,
                            consignor,
                            consignee,
                            actualCargoName,
                            actualCargoAmount,
                            subWaybill.loadedTime,
                        )
                    )
                }
            }
        }

        // 展示装货
        if (orderList.isNotEmpty()) {
            // Set before setItems so the adapter binds the new items in the right mode.
            adapter.selectMode = needLoadingWaybill
            adapter.setItems(orderList)

            // These views are only ever shown here; nothing in this code hides them again.
            if (needLoadingWaybill) {
                binding.textView1.visibility = View.VISIBLE
                binding.linearLayout.visibility = View.VISIBLE
            }
        }
        // 查询已打印的运单
        if (needLoadingWaybill) {
            // An empty string is sent when the order has no customerOrderId.
            presenter.queryPrintRecords(this, basicInfo.customerOrderId ?: "")
        } else {
            presenter.loadPrintRecordsForOrder(this, basicInfo.customerOrderId ?: "")
        }
    }
}
