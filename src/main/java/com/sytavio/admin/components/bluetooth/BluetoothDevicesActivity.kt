/*
 * Lets the user pick a Bluetooth printer. Once permissions are in place, it registers one receiver
 * for adapter, discovery, pairing, bond and printer-service broadcasts, then lists bonded and
 * discovered devices that pass a filter. Tapping a device either starts bonding or asks
 * PrinterService to connect. From then on the receiver drives the screen: adapter state syncs the
 * on/off switch and restarts the scan, a finished bond hands off to PrinterService, and the
 * printer state broadcast closes the screen on success. seenAddresses and the list adapter are
 * kept in step, and both are cleared when Bluetooth turns off.
 */
package com.sytavio.admin.components.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import app.ui.binding.ProgressListBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.common.widget.LoadingDialog
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.service.PrinterService
import pub.devrel.easypermissions.EasyPermissions as PermissionHelper
import recycler.BaseListAdapter

class BluetoothDevicesActivity : BaseActivity() {
	/**
	 * Null on hardware without Bluetooth; registerDiscoveryReceiver then disables the switch and
	 * registers nothing.
	 */
	private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
	private val adapter by lazy { DeviceAdapter(this) }
	private val progressDialog by lazy { LoadingDialog(this).apply { setCancelable(false) } }
	/**
	 * Addresses already listed, so a device reported both by bondedDevices and by repeated
	 * ACTION_FOUND broadcasts appears once.
	 */
	private val seenAddresses = linkedSetOf<String>()
	private lateinit var binding: ProgressListBinding
	/**
	 * Set on item tap; pairing and bond broadcasts are acted on only when their device address
	 * matches this one.
	 */
	private var selectedDevice: BluetoothDevice? = null
	private var receiverRegistered = false

	private val receiver = object : BroadcastReceiver() {
		@SuppressLint("MissingPermission")
		override fun onReceive(context: Context, intent: Intent) {
			val action = intent.action ?: return
			when (action) {
				"com.sytavio.admin.printer.action.STATE_CHANGED" -> {
					// State codes from the printer service: 2 finishes with a success toast, 4
					// only dismisses the progress dialog, and any other value changes nothing.
					val state = intent.getIntExtra("extra_state", -1)
					if (state == 2) {
						hideProgress()
						ToastUtils.showShortResource(R.string.text_device_connect_succeed)
						finish()
					} else if (state == 4) {
						hideProgress()
					}
				}
				BluetoothAdapter.ACTION_STATE_CHANGED -> {
					val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
					updateUiForState(state)
				}
				BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
					binding.progressBar.visibility = View.VISIBLE
				}
				BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
					binding.progressBar.visibility = View.GONE
				}
				BluetoothDevice.ACTION_FOUND -> {
					intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)?.let {
						handleFoundDevice(it)
					}
				}
				BluetoothDevice.ACTION_PAIRING_REQUEST -> {
					val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
					if (device?.address == selectedDevice?.address) {
						val pairingVariant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, -1)
						// For pairing variant 0 a fixed PIN "0000" is supplied; aborting then
						// stops this ordered broadcast from reaching receivers further down the
						// chain.
						if (pairingVariant == 0 && device != null) {
							device.setPin("0000".toByteArray())
						}
						abortBroadcast()
					}
				}
				BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
					val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
					if (device?.address == selectedDevice?.address) {
						val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
						// BOND_NONE after a tap means the bond attempt ended without pairing, so
						// the wait ends with a failure toast.
						if (bondState == BluetoothDevice.BOND_NONE) {
							hideProgress()
							ToastUtils.showShortResource(R.string.text_device_connect_failed)
						} else if (bondState == BluetoothDevice.BOND_BONDED) {
							// Now paired: connected as a paired printer is; the printer state
							// then closes the screen.
							PrinterService.startConnection(this@BluetoothDevicesActivity, device!!.address)
						}
					}
				}
			}
		}
	}

	/**
	 * 处理发现的设备，过滤出自己需要的蓝牙打印机
	 */
	@SuppressLint("MissingPermission")
	private fun handleFoundDevice(device: BluetoothDevice) {
		// Only classic devices of the imaging major class whose name starts with BTP-, in any
		// case, are kept; a missing or blank name rejects the device.
		if (device.type != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
			return
		}
		if (device.bluetoothClass.majorDeviceClass != BluetoothClass.Device.Major.IMAGING) {
			return
		}
		if (device.name.isNullOrBlank() || !device.name.startsWith("BTP-", true)) {
			return
		}
		// Duplicates are dropped here; the set is cleared only when Bluetooth turns off, so a
		// later scan can list the device again.
		if (seenAddresses.contains(device.address)) {
			return
		}
		seenAddresses.add(device.address)
		adapter.addItem(device)
	}

	/**
	 * Kept as a field so updateUiForState can detach and reattach the same listener around
	 * programmatic isChecked changes.
	 */
	private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { button, on ->
		onBluetoothSwitchChanged(button, on)
	}

	private fun initialize() {
		setupViews()
		registerDiscoveryReceiver()
	}

	private fun checkPermissions() {
		// Request code 0 is the one onPermissionsGranted matches; initialize runs here only if
		// everything is already granted, otherwise from that callback.
		if (!PermissionHelper.hasPermissions(this, *REQUIRED_PERMISSIONS)) {
			PermissionHelper.requestPermissions(
				this, "应用需要以下权限，请允许", 0, *REQUIRED_PERMISSIONS
			)
		} else {
			initialize()
		}
	}

	@SuppressLint("MissingPermission")
	private fun scanDevices() {
		val adapter = bluetoothAdapter ?: return
		// Bonded devices pass through the same filter, so paired printers show up without waiting
		// for discovery results.
		adapter.bondedDevices?.forEach { handleFoundDevice(it) }
		adapter.startDiscovery()
	}

	@SuppressLint("MissingPermission")
	private fun registerDiscoveryReceiver() {
		// Without an adapter the receiver stays unregistered, which onDestroy checks through
		// receiverRegistered.
		if (bluetoothAdapter == null) {
			binding.toggle.isEnabled = false
			return
		}
		IntentFilter(BluetoothDevice.ACTION_FOUND).also {
			it.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
			it.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
			it.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
			it.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
			it.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
			it.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
			it.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
			it.addAction("com.sytavio.admin.printer.action.STATE_CHANGED")
			registerReceiver(receiver, it)
			receiverRegistered = true
			// Syncs the switch with the current adapter state right away; if Bluetooth is already
			// on, this also starts the first scan.
			updateUiForState(bluetoothAdapter.state)
		}
	}

	private fun onButtonClick(view: View) {
		when (view) {
		}
	}

	@SuppressLint("MissingPermission")
	private fun setupViews() {
		setTitle(R.string.title_select_device)

		binding.recyclerView.layoutManager = LinearLayoutManager(this)
		binding.recyclerView.adapter = adapter
		adapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
			override fun onItemClick(view: View, position: Int) {
				// 避免快速点击
				if (!ClickThrottle.isNotRapidClick()) {
					return
				}
				val item = adapter.getItem(position)
				if (item != null) {
					selectedDevice = item
					showProgress()
					// A device already bonded goes straight to PrinterService. Otherwise
					// createBond starts pairing, and its outcome arrives through the bond-state
					// broadcast. A false return means pairing never started, so the dialog closes
					// at once.
					val bonded =
						bluetoothAdapter?.bondedDevices?.firstOrNull { it.address == item.address }
					if (bonded == null) {
						if (!item.createBond()) {
							hideProgress()
						}
					} else {
						PrinterService.startConnection(this@BluetoothDevicesActivity, item.address)
					}
				}
			}
		})

		binding.toggle.setOnCheckedChangeListener(checkedChangeListener)
		binding.toggle.setOnClickListener(this::onButtonClick)
	}

	@SuppressLint("MissingPermission")
	private fun onBluetoothSwitchChanged(button: CompoundButton, on: Boolean) {
		bluetoothAdapter?.run {
			// A refused enable or disable puts the switch back; on success, the switch is settled
			// later by ACTION_STATE_CHANGED.
			val success = if (on) {
				enable()
			} else {
				disable()
			}
			if (!success) {
				button.isChecked = !on
			}
		}
	}

	/**
	 * A permission denial ends the screen once the user confirms the dialog.
	 */
	private fun onPermissionDialogDismiss(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
		finish()
	}

	@SuppressLint("MissingPermission")
	private fun updateUiForState(state: Int) {
		// The listener is removed while isChecked is set, so syncing the switch does not call
		// enable or disable again.
		binding.toggle.setOnCheckedChangeListener(null)
		when (state) {
			BluetoothAdapter.STATE_OFF -> {
				binding.toggle.isChecked = false
				binding.toggle.isEnabled = true
				// Turning off forgets every listed device, so the next scan rebuilds the list from
				// scratch.
				seenAddresses.clear()
				adapter.clearItems()
			}
			BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_TURNING_OFF -> {
				binding.toggle.isEnabled = false
			}
			BluetoothAdapter.STATE_ON -> {
				binding.toggle.isChecked = true
				binding.toggle.isEnabled = true
				scanDevices()
			}
		}
		binding.toggle.setOnCheckedChangeListener(checkedChangeListener)
	}

	@SuppressLint("MissingPermission")
	override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
		MessageDialog.Builder(this)
			.setMessage(R.string.tip_permission_limited)
			.setCancelableOnTouchOutside(false)
			.setPositiveButton(R.string.dialog_button_ok, this::onPermissionDialogDismiss)
			.create().show()
	}

	override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
		when (requestCode) {
			0 -> {
				// Initialization waits until every required permission is in the granted list; a
				// partial grant leaves the screen uninitialized.
				if (perms.containsAll(REQUIRED_PERMISSIONS.toList())) {
					initialize()
				}
			}
		}
	}

	override fun showProgress() {
		// Show and dismiss are guarded, so repeated calls from taps and broadcasts do not stack
		// dialogs.
		if (!progressDialog.isShowing) {
			progressDialog.show()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ProgressListBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// Runtime permissions exist only from Android 6 (M); older versions skip the request.
		// Android 12 (S) and later need the Bluetooth ones, earlier versions need location.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkPermissions()
		} else {
			initialize()
		}
	}

	@SuppressLint("MissingPermission")
	override fun onDestroy() {
		super.onDestroy()
		// The receiver is only registered once Bluetooth is present and permissions are granted
		if (receiverRegistered) {
			unregisterReceiver(receiver)
		}
		// Discovery runs in the adapter beyond this screen, so it is stopped here.
		bluetoothAdapter?.cancelDiscovery()
	}

	override fun hideProgress() {
		if (progressDialog.isShowing) {
			progressDialog.dismiss()
		}
	}

	companion object {
		private val REQUIRED_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
			Manifest.permission.BLUETOOTH_CONNECT,
			Manifest.permission.BLUETOOTH_SCAN,
		) else arrayOf(
			Manifest.permission.ACCESS_FINE_LOCATION,
		)

		/**
		 * Plain launch with no extras; the screen closes itself after a successful connection.
		 */
		fun start(context: Context) {
			val intent = Intent(context, BluetoothDevicesActivity::class.java)
			context.startActivity(intent)
		}
	}
}
