/*
 * Lists charge rules, one form row each, showing the rule's work start dates. A rule of recommend
 * type 10 shows only a label that opens its rule photo in a full-screen viewer. Any other type
 * shows an editable price field. Edits to that field are written straight back into the bound
 * ChargeRule, so the typed price lives in the data items rather than in the views. Images for the
 * viewer are fetched through Glide.
 */
package com.sytavio.admin.components.task.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.components.task.bean.ChargeRule
import app.ui.binding.FormRowBinding
import com.lxj.xpopup.XPopup.Builder as DialogBuilder
import com.lxj.xpopup.interfaces.XPopupImageLoader as ImageLoader
import recycler.BaseListAdapter
import recycler.BaseViewHolder
import java.io.File

class PriceAdapter(context: Context) : BaseListAdapter<ChargeRule, PriceAdapter.ViewHolder>(context) {
    /**
     * Reassigned to each newly created holder in onCreateViewHolder.
     */
    private var lastViewHolder: ViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FormRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        lastViewHolder = ViewHolder(context2, this, binding)
        return lastViewHolder!!
    }

    class ViewHolder(private var context: Context, adapter: BaseListAdapter<ChargeRule, ViewHolder>, val binding: FormRowBinding) : BaseViewHolder<ChargeRule>(adapter, binding.root) {
        /**
         * This is the watcher attached during the previous bind. It is kept so that a recycled
         * holder can detach it before the next bind, so that edits are not written into the rule
         * this row showed before.
         */
        private var priceWatcher: TextWatcher? = null
        /**
         * Wraps the rule's single photo path in a one-element list, which may hold null, for the
         * viewer.
         */
        private fun openPhotoPreview(data: ChargeRule, holder: ViewHolder, v: View?) {
            val imgs: MutableList<String?> = ArrayList()
            imgs.add(data.capacityRulesPhoto)
            holder.showPhotoPreview(imgs)
        }

        /**
         * Opens the XPopup image viewer over this holder's context, with GlidePhotoLoader
         * supplying the images.
         */
        private fun showPhotoPreview(imgs: List<String?>?) {
            DialogBuilder(context)
                    .asImageViewer(null, 0, imgs, false, -1, -1, -1, false, null, GlidePhotoLoader())
                    .show()
        }

        override fun bind(data: ChargeRule) {
            val dates = data.workBeginDates
            // The dates are joined with a comma and a line break, so ["a", "b", "c"] shows as
            // "a,\nb,\nc". A null list sets the label text to null.
            val days = if (dates != null) dates.reduce { s: String, s2: String -> s + ",\n" + s2 } else null
            binding.label2.text = days
            val recommendCostRuleType = data.recommendCostRuleType
            if (recommendCostRuleType == 10) {
                //只显示规则照片入口
                binding.label1.visibility = View.VISIBLE
                binding.label3.visibility = View.GONE
                binding.input.visibility = View.GONE
                binding.label4.visibility = View.GONE
            } else {
                //显示价格输入
                binding.label1.visibility = View.GONE
                binding.label3.visibility = View.VISIBLE
                binding.input.visibility = View.VISIBLE
                binding.label4.visibility = View.VISIBLE
                val price = data.driverTempPriceDisplay
                // The old watcher must come off before the text is set below. Otherwise setting
                // the text would fire that watcher and overwrite the previous rule's price with
                // this rule's value.
                priceWatcher?.let { binding.input.removeTextChangedListener(it) }
                // The input shows the stored price, or is cleared when none exists.
                if (!price.isNullOrEmpty()) {
                    binding.input.text = Editable.Factory.getInstance().newEditable(price)
                } else {
                    binding.input.text = Editable.Factory.getInstance().newEditable("")
                }
                // Each change stores the trimmed field text back into the rule. A rebind then
                // reads it again from driverTempPriceDisplay and restores what was typed.
                val textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        val priceStr = binding.input.text.toString().trim()
                        data.driverTempPriceDisplay = priceStr
                    }
                }
                priceWatcher = textWatcher
                binding.input.addTextChangedListener(textWatcher)
            }
            // The click listener is set for every rule type, but label1 is visible only for type
            // 10.
            binding.label1.setOnClickListener { v: View? -> openPhotoPreview(data, this, v) }
        }

        /**
         * Bridges the XPopup image loader interface to Glide, both for displaying images and for
         * resolving them to files.
         */
        internal class GlidePhotoLoader : ImageLoader {
            override fun getImageFile(context: Context, uri: Any): File? {
                var file: File? = null
                try {
                    // submit().get() blocks the calling thread until Glide delivers the file. On
                    // any exception the error is logged and null is returned.
                    file = Glide.with(context)
                            .asFile()
                            .load(uri)
                            .submit().get()
                } catch (e: Exception) {
                    LogUtils.logError(e)
                }
                return file
            }

            override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
                // Loads at original size, with a placeholder drawable shown while loading.
                Glide.with(imageView)
                        .load(uri)
                        .apply(RequestOptions()
                                .placeholder(2131231011)
                                .override(SIZE_ORIGINAL))
                        .into(imageView)
            }
        }
    }
}
