/*
 * Shows each listed BluetoothDevice as a label/value row, with the address as the label and the
 * device name as the value. List storage, item lookup and click handling come from
 * BaseListAdapter.
 */
package com.sytavio.admin.components.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LabelValueBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

class DeviceAdapter(context: Context) :
	BaseListAdapter<BluetoothDevice, DeviceAdapter.DeviceViewHolder>(context) {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
		val binding = LabelValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return DeviceViewHolder(this, binding)
	}

	class DeviceViewHolder(
		private val adapter: DeviceAdapter,
		private val binding: LabelValueBinding,
	) : BaseViewHolder<BluetoothDevice>(adapter, binding.root) {
		@SuppressLint("MissingPermission")
		override fun bind(data: BluetoothDevice) {
			// Both fields are set on every bind, so recycled rows never keep another device's
			// text; name can be null when no name is known.
			binding.valueText.text = data.name
			binding.labelText.text = data.address
		}
	}
}
