/*
 * Binds AbnormalDetail.Point items to list rows. Each row shows the sequence, the address and a
 * thumbnail of the first proof photo. Offset and lateness labels appear only when they have
 * values, followed by predicted versus actual arrival and leave times. Tapping the thumbnail
 * passes the whole photo list to the showPhoto callback supplied by the owner, throttled against
 * rapid taps. onCreateViewHolder inflates each row, and onBindViewHolder also hides the divider on
 * the last row.
 */
package com.sytavio.admin.components.abnormal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sytavio.admin.R
import com.sytavio.admin.app.MyApplication
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.ImageLoader
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.abnormal.bean.AbnormalDetail
import databinding.AbnormalPointBinding
import recycler.BaseListAdapter
import recycler.BaseViewHolder

/**
 * 异常点位适配器
 */
class AbnormalPointAdapter(context: Context,
                          val showPhoto:(List<String>) -> Unit)
    : BaseListAdapter<AbnormalDetail.Point, AbnormalPointAdapter.PointViewHolder>(context) {

    /**
     * Built on first use and shared by every row, so all thumbnails use the same placeholder.
     */
    private val imageOptions: ImageLoader.ImageOptions by lazy {
        ImageLoader.ImageOptions.create().apply {
            placeholder = R.drawable.abnormal_default_item_picture
        }
    }

    /**
     * Declared inner so that bind can reach the enclosing adapter's showPhoto and imageOptions.
     */
    inner class PointViewHolder(adapter: AbnormalPointAdapter, val binding: AbnormalPointBinding) : BaseViewHolder<AbnormalDetail.Point>(adapter,binding.root) {

        override fun bind(data: AbnormalDetail.Point) {
            binding.tvSeq.text = data.seq
            binding.tvAddress.text = data.address
            // The listener captures this row's data and is replaced on each bind, so a recycled
            // row opens the photos of its current item.
            binding.ivPhoto.setOnClickListener {
                if (ClickThrottle.isNotRapidClick()){
                    if (!data.provePhotoUrl.isNullOrEmpty()) {
                        showPhoto.invoke(data.provePhotoUrl)
                    }
                }
            }
            val photos: List<String>? = data.provePhotoUrl
            // Every branch below sets visibility both ways, because a recycled row may still carry
            // the previous item's state.
            if (photos.isNullOrEmpty()) {
                binding.ivPhoto.visibility = View.GONE
            } else {
                ImageLoader.displayWithOptions(MyApplication.getAppContext(), photos[0], binding.ivPhoto, imageOptions)
                binding.ivPhoto.visibility = View.VISIBLE
            }
            val offsetDistance = data.offsetDistance
            // The offset is compared as text, so only a literal "0" is hidden; a value such as
            // "0.0" would still be shown.
            if (offsetDistance.isNullOrBlank() || offsetDistance == "0") {
                binding.tvOffset.visibility = View.GONE
            } else {
                binding.tvOffset.text = ResourceUtil.getFormattedString(R.string.abnormal_offset, data.offsetDistance)
                binding.tvOffset.visibility = View.VISIBLE
            }
            val arriveTimeLate = data.arrivedTimeLate
            if (arriveTimeLate.isNullOrBlank()) {
                binding.tvArriveLate.visibility = View.GONE
            } else {
                binding.tvArriveLate.text = ResourceUtil.getFormattedString(R.string.abnormal_time_late, data.arrivedTimeLate)
                binding.tvArriveLate.visibility = View.VISIBLE
            }
            val leaveTimeLate = data.leaveTimeLate
            if (leaveTimeLate.isNullOrBlank()) {
                binding.tvLeaveLate.visibility = View.GONE
            } else {
                binding.tvLeaveLate.text = ResourceUtil.getFormattedString(R.string.abnormal_time_late, data.leaveTimeLate)
                binding.tvLeaveLate.visibility = View.VISIBLE
            }
            // Missing times become empty strings so that the format arguments are never null.
            val predictArrive = data.predictArrivedTime ?: ""
            val factArrive = data.realArrivedTime ?: ""
            val predictLeave = data.predictLeaveTime ?: ""
            val factLeave = data.realLeaveTime ?: ""
            // A blank actual time shows only the prediction. Once an actual time is present, both
            // times go into the longer format string.
            if (factArrive.isBlank()) {
                binding.tvArriveTime.text = ResourceUtil.getFormattedString(R.string.abnormal_predict_time, predictArrive)
            } else {
                binding.tvArriveTime.text = ResourceUtil.getFormattedString(R.string.abnormal_predict_real_time, predictArrive, factArrive)
            }
            if (factLeave.isBlank()) {
                binding.tvLeaveTime.text = ResourceUtil.getFormattedString(R.string.abnormal_predict_time_no_img, predictLeave)
            } else {
                binding.tvLeaveTime.text = ResourceUtil.getFormattedString(R.string.abnormal_predict_real_time_no_img, predictLeave, factLeave)
            }
        }
    }


    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        // Calls the base implementation first, then sets the divider from the position. INVISIBLE
        // keeps the divider's space on the last row.
        super.onBindViewHolder(holder, position)
        // 隐藏最后一条分隔线
        holder.binding.divider.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
        val binding = AbnormalPointBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return PointViewHolder(this,binding)
    }
}
