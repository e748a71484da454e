/*
 * Runs a background Android service that connects to a bonded Bluetooth label printer and prints
 * shipping labels for a list of orders. Callers use startConnection or startPrinting, which start
 * the service with an action code. onStartCommand queues each intent for MessageHandler on one
 * worker thread, so connectPrinter and printBatch never run at the same time. printBatch connects
 * when needed, checks printer status before each label, lays the label out with printLabel and
 * logs it with recordPrint. Progress goes out as STATE_CHANGED broadcasts carrying extra_state 1
 * to 4. The service stops itself three minutes after the last handled message.
 */
package com.sytavio.admin.service

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import bluetooth.BluetoothConnection
import com.snbc.sdk.barcode.enumeration.Area
import com.snbc.sdk.barcode.enumeration.BarCodeType
import com.snbc.sdk.barcode.enumeration.HRIPosition
import com.snbc.sdk.barcode.enumeration.InstructionType
import com.snbc.sdk.barcode.enumeration.Rotation
import com.sytavio.admin.R
import com.sytavio.admin.common.db.AppDatabase
import com.sytavio.admin.common.db.entities.PrintRecord
import com.sytavio.admin.common.utils.ActivityTracker
import com.sytavio.admin.common.utils.AppUtil
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.utils.ResourceUtils
import com.sytavio.admin.common.utils.SpUtil
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.bluetooth.BluetoothDevicesActivity
import com.sytavio.admin.components.customer.order.bean.PrintOrderBean
import app.printer.bpl.CommandSet
import connection.PrinterConnection
import java.util.concurrent.atomic.AtomicBoolean

class PrinterService : Service() {

    /**
     * Kept so onDestroy can quit the worker thread that onCreate starts.
     */
    private var looper: Looper? = null
    private var handler: MessageHandler? = null
    /**
     * Volatile because the worker thread sets printer and connection, while stateReceiver clears
     * them through disconnect on the main thread.
     */
    @Volatile
    private var printer: CommandSet? = null
    @Volatile
    private var connection: PrinterConnection? = null
    /**
     * Adapter off or a dropped ACL link to the printer clears the connection, so the next batch reconnects.
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    // do nothing
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // A disconnect event with no device counts as a drop of the printer link.
                    // Events for other devices are ignored.
                    if (device == null || device.address == lastAddress) disconnect()
                }
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // Only STATE_OFF matters. The -1 default never equals it, so an intent without
                    // the extra is ignored.
                    if (intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            -1
                        ) == BluetoothAdapter.STATE_OFF
                    ) {
                        disconnect()
                    }
                }
            }
        }
    }
    /**
     * Posted by resetIdleTimer. stopSelf() without a start id stops the service even if more
     * intents were delivered, and onDestroy then drops any messages still queued.
     */
    private val idleTimeoutTask = Runnable { stopSelf() }
    /**
     * Set while connectPrinter runs. printBatch refuses to start while it is set.
     */
    private val busy = AtomicBoolean(false)
    /**
     * Loaded from SharedPreferences under bluetooth_address with an empty default. printBatch
     * treats an empty value as no printer chosen yet, and saveAddress keeps this field in step
     * with the stored value.
     */
    private var lastAddress = SpUtil.getString2("bluetooth_address", "")

    companion object {
        // Action code 1 routes to connectPrinter in MessageHandler.
        fun startConnection(context: Context, address: String) {
            context.startService(
                Intent(context, PrinterService::class.java)
                    .putExtra("action", 1)
                    .putExtra("address", address)
            )
        }

        // Action code 2. The list is copied into an ArrayList so it travels as the Serializable
        // extra that MessageHandler reads back with getSerializableExtra.
        fun startPrinting(context: Context, orders: List<PrintOrderBean>) {
            context.startService(
                Intent(context, PrinterService::class.java)
                    .putExtra("action", 2)
                    .putExtra("orders", ArrayList(orders))
            )
        }
    }

    /**
     * Connects to the bonded device with this address and builds the CommandSet on top of it,
     * broadcasting state 1 on entry and 2 on success. If Bluetooth is off, or the address is not
     * bonded, it opens the device chooser instead. With retry set, an exception leads to exactly
     * one recursive second attempt.
     */
    private fun connectPrinter(address: String, retry: Boolean = true) {
        try {
            sendBroadcast(
                Intent("com.sytavio.admin.printer.action.STATE_CHANGED")
                    .putExtra("extra_state", 1)
            )
            // getAndSet checks the flag and claims it in one step, so a second caller sees true
            // and backs out with a toast.
            if (busy.getAndSet(true)) {
                ToastUtils.showShortText(ResourceUtils.getString3(R.string.message_printer_busy))
                return
            }
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter == null) {
                ToastUtils.showShortText(ResourceUtils.getString3(R.string.message_bluetooth_not_available))
                sendBroadcast(
                    Intent("com.sytavio.admin.printer.action.STATE_CHANGED")
                        .putExtra("extra_state", 4)
                )
                return
            }
            if (!adapter.isEnabled) {
                showDeviceChooser()
                return
            }
            // Only bonded devices are used. A null bondedDevices set opens the chooser, the same
            // as an unknown address.
            val device = adapter.bondedDevices?.firstOrNull { it.address == address }
            if (device == null) {
                showDeviceChooser()
                return
            }
            // Closes and clears any earlier link before the new one is made. cancelDiscovery
            // follows because an active discovery scan slows Bluetooth connections.
            disconnect()
            adapter.cancelDiscovery()
            val bluetoothConnection = BluetoothConnection(adapter, address).also {
                it.setEncoding("GB18030")
                it.connect()
            }
            val builder = CommandSet.Builder()
            builder.setStream(bluetoothConnection)
            builder.setInstruction(InstructionType.BPLC)
            // connection is assigned only after connect() returns. If connect throws, connection
            // is still null, and the catch block retries.
            connection = bluetoothConnection
            printer = builder.build()
            // Saving the address lets later batches reconnect to this printer without asking
            // again.
            saveAddress(address)
            sendBroadcast(
                Intent("com.sytavio.admin.printer.action.STATE_CHANGED")
                    .putExtra("extra_state", 2)
            )
        } catch (e: Exception) {
            LogUtils.logError(e)
            // Failure is reported only on the final attempt. Two failed attempts therefore give
            // one toast and one state 4 broadcast.
            if (!retry) {
                sendBroadcast(
                    Intent("com.sytavio.admin.printer.action.STATE_CHANGED")
                        .putExtra("extra_state", 4)
                )
                ToastUtils.showShortText(ResourceUtils.getString3(R.string.message_printer_connection_failure))
            }
            // Cleared before the retry, or the nested call would see busy still set and return at
            // once. Example: connect() throws twice. The first call logs, clears busy and calls
            // itself with retry false. That call logs, broadcasts 4, shows a toast and leaves
            // connection null for printBatch.
            busy.set(false)
            // a failed first attempt gets one more try
            if (connection == null && retry) connectPrinter(address, false)
        } finally {
            busy.set(false)
        }
    }

    /**
     * Removing the pending task first means only the latest message starts the 180000 ms countdown
     * to stopSelf.
     */
    private fun resetIdleTimer() {
        handler?.removeCallbacks(idleTimeoutTask)
        handler?.postDelayed(idleTimeoutTask, 180000L)
    }

    /**
     * Errors from closing are only logged. The finally block always clears both fields, so the
     * next batch sees connection == null and reconnects.
     */
    private fun disconnect() {
        try {
            connection?.disconnect()
        } catch (e: Exception) {
            LogUtils.logError(e)
        } finally {
            connection = null
            printer = null
        }
    }

    /**
     * Reads two status bytes and looks only at the first one. Bit 0 set gives the out-of-paper
     * toast, and bit 1 set gives the out-of-ribbon toast. Example: 0x03 fails at the paper check
     * and never reaches the ribbon check. A missing printer, or a read that returns -1, also gives
     * false.
     */
    private fun checkPrinterStatus(): Boolean {
        val status = printer?.status ?: return false
        val buffer = ByteArray(2)
        if (status.read(buffer) < 0) {
            ToastUtils.showShortResource(R.string.error_printer_status)
            return false
        }
        if ((buffer[0].toInt() and 0x01) == 1) {
            ToastUtils.showShortResource(R.string.error_out_of_paper)
            return false
        }
        if ((buffer[0].toInt() and 0x02) == 2) {
            ToastUtils.showShortResource(R.string.error_out_of_ribbon)
            return false
        }
        return true
    }

    private fun broadcastState(state: Int) {
        sendBroadcast(Intent("com.sytavio.admin.printer.action.STATE_CHANGED").putExtra("extra_state", state))
    }

    /**
     * Prints orders in list order and stops at the first order whose status check fails or whose
     * printing throws. Later orders are skipped, with no retry. Once the connection checks pass,
     * state 3 is broadcast before the loop and state 4 after it.
     */
    private fun printBatch(orders: List<PrintOrderBean>) {
        if (busy.get()) {
            ToastUtils.showShortResource(R.string.message_printer_busy)
            return
        }
        if (lastAddress.isEmpty()) {
            showDeviceChooser()
            return
        }
        // connectPrinter may retry once; if both attempts fail, connection stays null and the
        // chooser opens, unless connectPrinter opened it already (Bluetooth off or the printer no
        // longer bonded).
        if (connection == null) connectPrinter(lastAddress)
        if (connection == null) {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            // && binds tighter than ||, so this reads as adapter == null || (enabled && bonded).
            if (adapter == null || adapter.isEnabled && adapter.bondedDevices?.any { it.address == lastAddress } == true) showDeviceChooser()
            return
        }
        sendBroadcast(
            Intent("com.sytavio.admin.printer.action.STATE_CHANGED")
                .putExtra("extra_state", 3)
        )
        for (order in orders) {
            try {
                // Status is checked before every label, so a printer that runs out mid-batch stops
                // before the next order.
                if (!checkPrinterStatus()) break
                printLabel(order)
                // Logged only if printLabel returned without throwing.
                recordPrint(order)
            } catch (e: Exception) {
                ToastUtils.showShortResource(R.string.message_print_command_failure)
                break
            }
        }
        broadcastState(4)
    }

    /**
     * Lays out one 560 by 760 label from top to bottom: logo header, optional primary waybill
     * mark, Code128 barcode of waybillNo, receiver and sender box, cargo, signature, remarks and a
     * fixed footer. Full-width lines at y 66, 387, 513, 575, 637 and 700 separate the sections.
     * Throws IllegalStateException when no printer is connected, and printBatch handles that as a
     * print failure.
     */
    private fun printLabel(order: PrintOrderBean) {
        val p = printer ?: throw IllegalStateException("printer not connected")
        val layout = p.layout
        with(layout) { // 打印设置区
            setup(1, 0)
            setPageSize(560, 760) // 画纸大小
        }
        // The logo asset is opened and decoded again for every label. use closes the stream after
        // decoding.
        val path = ResourceUtils.openAsset("logo.bmp")
        val logo = path.use { BitmapFactory.decodeStream(it) }
        with(layout) { // 打印顶部区域
            drawBitmap(0, 0, logo)
            drawLine(0, 66, 560, 66, 2) // separator line
        }
        // The primary icon and the primary waybill number are drawn only when isPrimaryOrder()
        // returns false.
        if (!order.isPrimaryOrder()) {
            with(layout) { // 主运单标识
                val iconPrimary = ResourceUtils.openAsset("primary.bmp").use { BitmapFactory.decodeStream(it) }
                drawBitmap(10, 81, iconPrimary)
                order.primaryWaybillNo.let { primaryOrderNumber ->
                    if (!primaryOrderNumber.isNullOrBlank()) {
                        drawText(47, 85, "7", primaryOrderNumber, Rotation.Rotation0, 0, 0, 0)
                    }
                }
            }
        }
        with(layout) { // 条码区域
            drawBarCode(0, 106, 560, 254, Area.Middle, BarCodeType.Code128, Rotation.Rotation0,
                order.waybillNo, 96, HRIPosition.AlignCenter, 2, 4, true)
        }
        with(layout) { // 收发件人信息
            // The box from y 262 to 488 holds receiver rows at y 284 and 320 and sender rows at y
            // 407 and 443. The line at x 76 separates the label characters at x 16 from the
            // details, which start at x 92.
            drawRect(0, 262, 560, 488, 2)
            drawText(16, 275, "0", "收", Rotation.Rotation0, 0, 3, 0)
            drawText(16, 328, "0", "件", Rotation.Rotation0, 0, 3, 0)
            drawText(16, 400, "0", "寄", Rotation.Rotation0, 0, 3, 0)
            drawText(16, 453, "0", "件", Rotation.Rotation0, 0, 3, 0)
            drawLine(76, 262, 76, 513, 1) // 直线
            // Name and mobile are joined with a space, and nulls are skipped. Example: a null name
            // leaves just the mobile number. Nothing is drawn if the result is blank.
            listOfNotNull(order.receiver?.name, order.receiver?.mobile).joinToString(" ").let { senderInfo ->
                if (senderInfo.isNotBlank()) drawText(92, 284, "7", senderInfo, Rotation.Rotation0, 0, 0, 0)
            }
            order.receiver?.address.let { receiverAddress ->
                if (!receiverAddress.isNullOrBlank()) drawTextBlock(
                    92,
                    320,
                    order.receiver?.address ?: "---",
                    380,
                    66,
                    1,
                    false,
                    false,
                    10
                )
            }
            drawLine(0, 387, 560, 387, 2)
            listOfNotNull(order.sender?.name, order.sender?.mobile).joinToString(" ").let { senderInfo ->
                if (senderInfo.isNotBlank()) drawText(92, 407, "7", senderInfo, Rotation.Rotation0, 0, 0, 0)
            }
            order.sender?.address.let { senderAddress ->
                if (!senderAddress.isNullOrBlank()) drawTextBlock(
                    92,
                    443,
                    order.sender?.address ?: "---",
                    380,
                    66,
                    1,
                    false,
                    false,
                    10
                )
            }
        }
        layout.drawLine(0, 513, 560, 513, 2) // separator line
        with(layout) { // 货物信息区域
            drawText(16, 532, "7", "货物信息：", Rotation.Rotation0, 0, 0, 0)
            "${order.cargoType} 共${order.cargoAmount}".let { content ->
                if (content.isNotBlank()) drawText(140, 532, "7", content, Rotation.Rotation0, 0, 0, 0)
            }
        }
        layout.drawLine(0, 575, 560, 575, 2) // separator line
        with(layout) { // 签收区域
            drawText(16, 594, "7", "签收：", Rotation.Rotation0, 0, 0, 0)
        }
        layout.drawLine(0, 637, 560, 637, 2) // separator line
        with(layout) { // 备注区域
            drawText(16, 656, "7", "备注：", Rotation.Rotation0, 0, 0, 0)
            // loadedTime appears after the remarks label only when it is present and not blank.
            order.loadedTime.let { loadedTime ->
                if (!loadedTime.isNullOrBlank()) {
                    drawText(90, 656, "7", loadedTime, Rotation.Rotation0, 0, 0, 0)
                }
            }
        }
        layout.drawLine(0, 700, 560, 700, 2) // separator line
        with(layout) { // 底部区域
            drawText(16, 712, "7", "温馨提示：签收时，请确认包装完整。", Rotation.Rotation0, 0, 0, 0)
        }
        p.quantity.setCopies(1, 1) // 打印份数
    }

    /**
     * Broadcasts ORDER_PRINTED with the waybill number, then stores a PrintRecord with the current
     * time. Failures are only logged, so a database error never stops printBatch from moving on.
     * It runs on the worker thread, which keeps the insert off the main thread.
     */
    private fun recordPrint(order: PrintOrderBean) {
        try {
            sendBroadcast(Intent("com.sytavio.admin.printer.action.ORDER_PRINTED").putExtra("extra_data", order.waybillNo))
            val record = PrintRecord(
                waybillNo = order.waybillNo,
                orderId = order.customerOrderId,
                timestamp = System.currentTimeMillis(),
            )
            AppDatabase.getInstance(this).appDao().insert(record)
        } catch (e: Exception) {
            LogUtils.logError(e)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // One background thread serves every intent for the life of the service, and its looper
        // drives MessageHandler.
        val thread = HandlerThread("[PrinterService]", Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()
        looper = thread.looper
        handler = MessageHandler(thread.looper)
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        // Registered without a handler, so stateReceiver runs on the main thread while printing
        // runs on the worker thread.
        registerReceiver(stateReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacks(idleTimeoutTask)
        // quit discards messages not yet handled, so connect or print requests still queued are
        // dropped when the service stops.
        looper?.quit()
        disconnect()
        unregisterReceiver(stateReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The intent and startId are queued rather than handled here. This keeps Bluetooth I/O off
        // the main thread and handles requests one at a time in arrival order.
        handler?.obtainMessage()?.let {
            it.arg1 = startId
            it.obj = intent
            handler?.sendMessage(it)
        }
        // After the system kills the service it is not restarted with the lost intents.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Updates the field and SharedPreferences together, so the address survives the service
     * stopping.
     */
    private fun saveAddress(address: String) {
        lastAddress = address
        SpUtil.putString("bluetooth_address", address)
    }

    /**
     * Broadcasts state 4 first, then starts BluetoothDevicesActivity on the main thread from the
     * activity ActivityTracker reports. If there is none, nothing opens.
     */
    private fun showDeviceChooser() {
        broadcastState(4)
        AppUtil.mainHandler.post {
            (ActivityTracker.getCurrentActivity())?.let { activity ->
                BluetoothDevicesActivity.start(activity)
            }
        }
    }

    /**
     * Runs on the worker thread. Action 1 needs a non-null address and action 2 a non-null order
     * list, or nothing is done. Any action, even an unknown one, restarts the idle timer, but a
     * message without an intent returns before reaching it.
     */
    private inner class MessageHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val intent = msg.obj as? Intent ?: return
            when (intent.getIntExtra("action", 0)) {
                1 -> {
                    val address = intent.getStringExtra("address")
                    if (address != null) connectPrinter(address)
                }
                2 -> {
                    val orders = intent.getSerializableExtra("orders") as? ArrayList<PrintOrderBean>
                    if (orders != null) printBatch(orders)
                }
            }
            resetIdleTimer()
        }
    }
}
