/*
 * Renders a vertical timeline of approval nodes in a RecyclerView, one row per ApproveNode. Each
 * row shows a status icon and colour, an operate time, role and user-action lines, a nested list
 * of sub flows and an optional tips popup. Each row reads the following item to pick its icon and
 * connector colour, and to hide the connector under the last row. Sub flows go to a fresh
 * SubFlowAdapter on every bind; lists longer than three are cut to three until the row's check box
 * expands them. The popup is built lazily per holder and dims the activity window while shown, and
 * its dismiss listener restores full opacity.
 */
package com.sytavio.admin.components.approve

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.binding.CheckableRowBinding

import com.sytavio.admin.R
import com.sytavio.admin.common.utils.DateUtils
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.common.utils.ScreenUtil
import com.sytavio.admin.components.approve.bean.ApproveNode
import com.sytavio.admin.components.approve.bean.SubFlow

import recycler.BaseListAdapter
import recycler.BaseViewHolder

/**
 * Keeps the Activity so holders can build popups and change its window attributes;
 * onCreateViewHolder passes it, plus this adapter, to each holder, and the adapter reference lets
 * a holder read its neighbouring item.
 */
class ApproveNodeAdapter(private var activity: Activity) :
    BaseListAdapter<ApproveNode, ApproveNodeAdapter.ApproveNodeViewHolder>(activity) {

    /**
     * Binds one ApproveNode. Per-row state (expanded flag, sub-flow adapter, popup) lives here and
     * is either reset or reused when RecyclerView rebinds the holder to another node.
     */
    class ApproveNodeViewHolder(
        private val activity: Activity,
        private val adapter: ApproveNodeAdapter,
        private val binding: CheckableRowBinding
    ) : BaseViewHolder<ApproveNode>(adapter, binding.root) {

        /**
         * Kept per holder and reset in bind, so each node starts collapsed when the holder is
         * rebound to another node.
         */
        private var expanded = false
        /**
         * Assigned in each bind before bindSubFlows uses it; updateSubFlows runs only from the
         * check box click listener, which is set after that assignment.
         */
        private lateinit var subNodeAdapter: SubFlowAdapter
        /**
         * Format string with three arguments, filled in bindRoles with user name, action status
         * text and third column; loaded once per holder.
         */
        private val format: String = ResourceUtil.getString(R.string.title_user_action_instance)
        private val grayColor = Color.parseColor("#FF999999")
        private val redColor = Color.parseColor("#FFD23437")

        override fun bind(data: ApproveNode) {
            binding.chipList.layoutManager = LinearLayoutManager(activity)
            // Passes the item after this one so bindStatus can choose the connector style; a null
            // neighbour is handled as the last row.
            bindStatus(data, adapter.getItem(adapterPosition + 1))

            // Status 20 hides the time entirely; any other status shows it only when operateTime
            // is non-blank, converted from the full timestamp pattern to a month, day and minute
            // pattern.
            if (data.approveStatus == 20) {
                binding.timeText.visibility = View.GONE
            } else {
                val time = data.operateTime
                if (!time.isNullOrBlank()) {
                    binding.timeText.text = DateUtils.convertDateFormat(
                        time,
                        "yyyy-MM-dd HH:mm:ss",
                        "MM月dd日 HH:mm"
                    )
                    binding.timeText.visibility = View.VISIBLE
                } else {
                    binding.timeText.visibility = View.GONE
                }
            }

            if (data.approveStatus != 10) {
                binding.valueText.text = data.approveTypeDisplay
                binding.valueText.visibility = View.VISIBLE
            } else {
                binding.valueText.visibility = View.GONE
            }

            bindRoles(data)

            // A new adapter per bind, together with resetting expanded and the check box, stops a
            // recycled holder from showing the previous node's sub flows, expanded state or label.
            subNodeAdapter = SubFlowAdapter(activity)
            binding.chipList.adapter = subNodeAdapter
            expanded = false
            binding.checkBox.setChecked(false)
            binding.checkBox.text = "展开"
            bindSubFlows(data.subFLowList)
            // The listener captures this bind's node, so after a rebind the toggle works on the
            // new node's sub flows.
            binding.checkBox.setOnClickListener {
                onToggleClick(data, it)
            }
            val tips = data.tips
            if (tips == null || tips.isEmpty()) {
                binding.actionIcon.visibility = View.GONE
            } else {
                binding.actionIcon.visibility = View.VISIBLE
                // Each tip is followed by a newline, except leading empty tips, which leave the
                // builder empty; onTipClick strips the final one, so tips [a, b] become "a\nb\n"
                // here and "a\nb" in the popup.
                val tipds = StringBuilder()
                for (tip in tips) {
                    tipds.append(tip)
                    if (tipds.isNotEmpty()) {
                        tipds.append('\n')
                    }
                }
                binding.actionIcon.setOnClickListener {
                    onTipClick(tipds, it)
                }
            }
        }

        /**
         * The label switches to the opposite state first, then updateSubFlows gets the value
         * before flipping. The toggle is visible only with more than three sub flows, so
         * subFLowList is non-null and subList(0, 3) is in range here. Example: five sub flows,
         * collapsed; a click shows all five and sets expanded to true, and the next click goes
         * back to three.
         */
        private fun onToggleClick(data: ApproveNode, view: View) {
            if (expanded) {
                binding.checkBox.text = "展开"
            } else {
                binding.checkBox.text = "收起"
            }
            updateSubFlows(data.subFLowList!!, expanded)
            expanded = !expanded
            binding.checkBox.setChecked(expanded)
        }

        /**
         * Builds two texts: labelText lists role names one per line, and detailText joins every
         * action entry of every role. Each entry carries a 12dp size span and a red or gray colour
         * span over exactly its own character range.
         */
        private fun bindRoles(node: ApproveNode) {
            val labelBuilder = SpannableStringBuilder()
            val detailBuilder = SpannableStringBuilder()

            val roleMap = node.roleList
            if (roleMap != null) {
                for ((role, list) in roleMap) {
                    if (labelBuilder.isNotEmpty()) {
                        labelBuilder.append('\n')
                    }
                    labelBuilder.append(role)

                    val actions = list.list
                    if (actions != null) {
                        for (action in actions) {
                            val display = StringBuilder()
                            // A null third column becomes an empty string, so the formatted text
                            // does not print "null" in that slot.
                            val thirdColumn = action.thirdColumnDisplay ?: ""
                            display.append(
                                String.format(
                                    format,
                                    action.userName,
                                    action.userActionStatusDisplay,
                                    thirdColumn
                                )
                            )

                            val reason = action.reason
                            if (!reason.isNullOrBlank()) {
                                display.append('\n').append(reason)
                            }

                            if (role.isBlank() && display.isNotEmpty()) {
                                display.deleteCharAt(0)
                            }
                            if (display.isNotEmpty()) {
                                // start and end are taken before appending, so the spans cover
                                // only this entry; INCLUSIVE_EXCLUSIVE keeps them from growing
                                // over text appended later.
                                val start = detailBuilder.length
                                val end = detailBuilder.length + display.length
                                detailBuilder.append(display)
                                detailBuilder.setSpan(
                                    AbsoluteSizeSpan(12, true),
                                    start,
                                    end,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                // userActionStatus 130 colours the entry red; any other value
                                // colours it gray.
                                if (action.userActionStatus == 130) {
                                    detailBuilder.setSpan(
                                        ForegroundColorSpan(redColor),
                                        start,
                                        end,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                } else {
                                    detailBuilder.setSpan(
                                        ForegroundColorSpan(grayColor),
                                        start,
                                        end,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }
                    }
                }
            }

            binding.labelText.text = labelBuilder
            binding.detailText.text = detailBuilder
        }

        /**
         * Sets the status text, then picks icon and colours by approveStatus. Statuses 10, 30 and
         * 40 each get their own text colour and icon with a hint-coloured connector. Status 60
         * colours the connector like its text. Any other value uses the end colour, with icon and
         * connector chosen by the next node.
         */
        private fun bindStatus(node: ApproveNode, nextNode: ApproveNode?) {
            binding.trailingText.text = node.approveStatusDisplay
            when (node.approveStatus) {
                10 -> {
                    binding.trailingText.setTextColor(ResourceUtil.getColor(R.color.status_color_complete))
                    binding.leadingIcon.setImageResource(R.drawable.ic_approve_complete)
                    binding.separatorView.setBackgroundColor(ResourceUtil.getColor(R.color.hint_color))
                }

                30 -> {
                    binding.trailingText.setTextColor(ResourceUtil.getColor(R.color.status_color_wait))
                    binding.leadingIcon.setImageResource(R.drawable.ic_appove_to_me)
                    binding.separatorView.setBackgroundColor(ResourceUtil.getColor(R.color.hint_color))
                }

                40 -> {
                    binding.trailingText.setTextColor(ResourceUtil.getColor(R.color.status_color_doing))
                    binding.leadingIcon.setImageResource(R.drawable.ic_approve_on_you)
                    binding.separatorView.setBackgroundColor(ResourceUtil.getColor(R.color.hint_color))
                }

                60 -> {
                    binding.trailingText.setTextColor(ResourceUtil.getColor(R.color.status_color_doing))
                    binding.leadingIcon.setImageResource(R.drawable.ic_approve_run)
                    binding.separatorView.setBackgroundColor(ResourceUtil.getColor(R.color.status_color_doing))
                }

                else -> {
                    binding.trailingText.setTextColor(ResourceUtil.getColor(R.color.status_color_end))
                    // With no next node, or a next node in status 20, the row gets the to-start
                    // icon and the pending connector; otherwise it gets the to-done icon and the
                    // hint connector.
                    if (nextNode == null || nextNode.approveStatus == 20) {
                        binding.leadingIcon.setImageResource(R.drawable.ic_approve_to_start)
                        binding.separatorView.setBackgroundColor(ResourceUtil.getColor(R.color.pending_color))
                    } else {
                        binding.leadingIcon.setImageResource(R.drawable.ic_approve_to_done)
                        binding.separatorView.setBackgroundColor(ResourceUtil.getColor(R.color.hint_color))
                    }
                }
            }

            // INVISIBLE rather than GONE hides the last row's connector but keeps its space in the
            // layout.
            if (nextNode == null) {
                binding.separatorView.visibility = View.INVISIBLE
            } else {
                binding.separatorView.visibility = View.VISIBLE
            }
        }

        /**
         * Null or empty hides both the toggle and the list. More than three shows only the first
         * three and makes the toggle visible; three or fewer shows all and hides the toggle, since
         * there is nothing to expand.
         */
        private fun bindSubFlows(subFlows: List<SubFlow>?) {
            if (subFlows == null || subFlows.isEmpty()) {
                binding.checkBox.visibility = View.GONE
                binding.chipList.visibility = View.GONE
            } else {
                if (subFlows.size > 3) {
                    subNodeAdapter.setItems(subFlows.subList(0, 3))
                    binding.checkBox.visibility = View.VISIBLE
                } else {
                    subNodeAdapter.setItems(subFlows)
                    binding.checkBox.visibility = View.GONE
                }
                binding.chipList.visibility = View.VISIBLE
            }
        }

        /**
         * expanded is the state before the click: true collapses to the first three entries, false
         * shows the whole list.
         */
        private fun updateSubFlows(subFlows: List<SubFlow>, expanded: Boolean) {
            if (expanded) {
                subNodeAdapter.setItems(subFlows.subList(0, 3))
            } else {
                subNodeAdapter.setItems(subFlows)
            }
        }

        /**
         * Created on the first tip click and reused for later clicks on this holder; only its text
         * is replaced.
         */
        private var tipPopup: PopupWindow? = null

        private fun onTipClick(tips: java.lang.StringBuilder, view: View) {
            showTipPopup(binding.actionIcon, tips.removeSuffix("\n").toString())
        }

        /**
         * Focusable plus outside-touchable lets an outside touch or the back key close the popup.
         * It is anchored below actionIcon, shifted 107dp toward the start, and then the window
         * alpha drops to 0.8 to dim the activity until the popup is dismissed.
         */
        private fun showTipPopup(anchor: View, tipText: String) {
            if (tipPopup == null) {
                val tooltipView = View.inflate(activity, R.layout.popup_win_tool_tip, null)
                tipPopup = PopupWindow(activity)
                tipPopup!!.setBackgroundDrawable(
                    ColorDrawable(
                        activity.resources
                            .getColor(R.color.content_color)
                    )
                )
                tipPopup!!.contentView = tooltipView
                tipPopup!!.isFocusable = true
                tipPopup!!.isOutsideTouchable = true

                // Whichever way the popup closes, this listener runs, so the dimming set in
                // showTipPopup is undone.
                tipPopup!!.setOnDismissListener { restoreWindowAlpha() }
                tooltipView.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
                    onPopupKey(
                        v, keyCode, event
                    )
                }
            }

            // 根据传入的文本设置Tooltip内容
            val textTV = tipPopup!!.contentView.findViewById<TextView>(R.id.textView)
            textTV.text = tipText

            val container = ScreenUtil.dpToPx(107f)
            tipPopup!!.showAsDropDown(anchor, -container, 0, Gravity.START)
            // 修改窗口透明度为20%
            val layoutParams = activity.window.attributes
            layoutParams.alpha = 0.8f
            activity.window.attributes = layoutParams
        }

        private fun restoreWindowAlpha() {
            val layoutParams = activity.window.attributes
            layoutParams.alpha = 1f
            activity.window.attributes = layoutParams
        }

        /**
         * Back dismisses the popup and consumes the event; other keys return false so normal
         * handling continues.
         */
        private fun onPopupKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                tipPopup!!.dismiss()
                return true
            }
            return false
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApproveNodeViewHolder {
        val binding =
            CheckableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ApproveNodeViewHolder(activity, this, binding)
    }
}
