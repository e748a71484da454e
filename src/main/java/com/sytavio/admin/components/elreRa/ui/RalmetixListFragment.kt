/*
 * Hosts a web page and a right-hand drawer form that filters it. The form and the shared params
 * map pass data in a loop. Opening the drawer copies params into the fields. Confirming copies the
 * fields back into params, dropping blank entries, and onVisible then sends params as JSON to the
 * page's refreshPage function. onCreateView must run before anything touches binding or
 * filterBinding. onActivityCreated then wires the listeners, loads the URL from the arguments and
 * takes a first params snapshot. Tags on the driver, project and line views carry ids, while their
 * text carries the names.
 */
package com.sytavio.admin.components.elreRa.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.Gson
import com.sytavio.admin.R
import com.sytavio.admin.common.event.ElreRaTaskParamsEvent
import com.sytavio.admin.common.utils.ClickThrottle
import com.sytavio.admin.common.utils.KeyboardUtils
import com.sytavio.admin.common.utils.ToastUtils
import com.sytavio.admin.components.common.webview.JsBridge
import com.sytavio.admin.components.main.MainFragment
import app.ui.binding.SettingsFormBinding
import app.ui.binding.TaskFragmentBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RalmetixListFragment : MainFragment() {

    /**
     * Assigned in onCreateView, and filterBinding is the drawer form nested inside it, so neither
     * can be read before that call.
     */
    private lateinit var binding: TaskFragmentBinding
    private lateinit var filterBinding: SettingsFormBinding

    companion object {
        private const val EXT_URL = "ext_url"

        /**
         * Builds the fragment with the page URL stored in its arguments under EXT_URL.
         * onActivityCreated reads it back, and a missing value reaches loadUrl as null.
         */
        fun newInstance(url: String) = RalmetixListFragment().apply {
            arguments = Bundle().apply {
                putString(EXT_URL, url)
            }
        }
    }

    // Refill the filter form from the current params whenever the drawer opens.
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        // Because the form is refilled on every open, edits made without confirming are discarded
        // the next time the drawer opens.
        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            fillFilterFields()
        }
    }

    /**
     * The tag holds the driver id. An empty string is enough here because collectFilterParams
     * drops blank values, so driver_id leaves params on the next confirm.
     */
    private fun clearDriverSelection() {
        filterBinding.driverNameTv.setText("")
        filterBinding.driverNameTv.tag = ""
        filterBinding.driverClearImg.visibility = View.GONE
    }

    private fun applyFilter() {
        val textList = listOf(
            filterBinding.workTimeStart.text.toString(),
            filterBinding.workTimeEnd.text.toString(),
            filterBinding.notesLabel.text.toString(),
            filterBinding.emailText.text.toString(),
            filterBinding.receiveTimeStart.text.toString(),
            filterBinding.receiveTimeEnd.text.toString(),
        )

        // Only the six date fields are checked. A form holding just typed inputs, a driver, a line
        // or a project still shows the filter hint and leaves params unchanged.
        if (textList.all { it.isBlank() }) {
            ToastUtils.showShortResource(R.string.filter_hint)
            return
        }

        // Order matters: params must be rebuilt before onVisible, because onVisible serializes
        // whatever params holds at that moment.
        KeyboardUtils.hideKeyboard(activity?.currentFocus)
        binding.drawerLayout.closeDrawer(GravityCompat.END)
        collectFilterParams()
        onVisible()
    }

    private fun onFilterFieldClick(v: View) {
        // Returns early when ClickThrottle reports a rapid click, so one burst of taps handles at
        // most the first.
        if (!ClickThrottle.isNotRapidClick()) {
            return
        }

        // Branches match by view identity against the views registered in setupListeners. The six
        // clear icons set their field's text to null. For the four date fields that have a
        // ClearButtonWatcher, that watcher then hides the icon.
        when (v) {
            filterBinding.driverNameTv -> {
                suggestView.showDriverSuggest(
                    requireContext(),
                    getString(R.string.driver_filter),
                    emptyArray<Int>(),
                    filterBinding.driverNameTv,
                    filterBinding.driverClearImg,
                )
            }
            filterBinding.driverClearImg -> clearDriverSelection()
            filterBinding.workTimeStart, filterBinding.workTimeEnd -> {
                showDatePickerDialog(getString(R.string.endTime), v as TextView)
            }
            filterBinding.notesLabel, filterBinding.emailText -> {
                showDatePickerDialog(getString(R.string.valid_time_str2), v as TextView)
            }
            filterBinding.receiveTimeStart, filterBinding.receiveTimeEnd -> {
                showDatePickerDialog(getString(R.string.operatorTime), v as TextView)
            }
            filterBinding.phoneLabel -> {
                suggestView.lineSuggest(
                    requireContext(),
                    getString(R.string.crossline),
                    filterBinding.phoneLabel,
                )
            }
            filterBinding.addressLabel -> {
                suggestView.projectSuggest(
                    requireContext(),
                    getString(R.string.associated_projects),
                    filterBinding.addressLabel,
                )
            }
            filterBinding.clearWorkTimeStart -> filterBinding.workTimeStart.text = null
            filterBinding.clearWorkTimeEnd -> filterBinding.workTimeEnd.text = null
            filterBinding.fourthIcon -> filterBinding.notesLabel.text = null
            filterBinding.firstIcon -> filterBinding.emailText.text = null
            filterBinding.clearReceiveTimeStart -> filterBinding.receiveTimeStart.text = null
            filterBinding.clearReceiveTimeEnd -> filterBinding.receiveTimeEnd.text = null
            filterBinding.toolbarInclude.resetBtn -> resetFilterFields()
            filterBinding.toolbarInclude.confirmBtn -> applyFilter()
        }
    }

    /**
     * Any value that is missing or not a String becomes null and empties its view, so a null
     * params clears the whole form. Example: params {search_project_id: "0"} leaves addressLabel
     * empty and turns notifySwitch on.
     */
    private fun fillFilterFields() {
        (params ?: emptyMap()).let {
            // Free-text inputs use setText while picker labels assign text directly. Ids go into
            // tags so that collectFilterParams can read them back.
            filterBinding.addressInput.setText(it["third_packet_no"] as? String)
            filterBinding.phoneInput.setText(it["third_task_no"] as? String)
            filterBinding.birthdayInput.setText(it["line_code"] as? String)
            filterBinding.driverNameTv.tag = it["driver_id"] as? String
            filterBinding.driverNameTv.setText(it["driver_name"] as? String)
            filterBinding.driverClearImg.visibility =
                if (filterBinding.driverNameTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
            filterBinding.notesInput.setText(it["waybill_id"] as? String)
            filterBinding.workTimeStart.text = it["work_begin_time_start"] as? String
            filterBinding.workTimeEnd.text = it["work_begin_time_end"] as? String
            filterBinding.notesLabel.text = it["start_date_start"] as? String
            filterBinding.emailText.text = it["start_date_end"] as? String
            filterBinding.receiveTimeStart.text = it["created_at_start"] as? String
            filterBinding.receiveTimeEnd.text = it["created_at_end"] as? String
            filterBinding.addressLabel.tag = it["search_project_id"] as? String
            filterBinding.addressLabel.text = it["search_project_name"] as? String
            filterBinding.phoneLabel.tag = it["line_id"] as? String
            filterBinding.phoneLabel.text = it["line_name"] as? String
            filterBinding.nameInput.setText(it["dept_code"] as? String)

            // This runs after addressLabel is filled. Setting that label's text fires its watcher,
            // which unchecks the switch when the text is non-blank. Checking the switch here then
            // fires onAllProjectsToggled, which clears the project label.
            filterBinding.notifySwitch.isChecked =
                ((it["search_project_id"] as? String) ?: "") == "0"

        }
    }

    /**
     * Clears only the form. params keeps its old values until confirm, so closing and reopening
     * the drawer refills the fields and undoes the reset.
     */
    private fun resetFilterFields() {
        listOf<TextView>(
            filterBinding.addressInput,
            filterBinding.phoneInput,
            filterBinding.birthdayInput,
            filterBinding.driverNameTv,
            filterBinding.notesInput,
            filterBinding.workTimeStart,
            filterBinding.workTimeEnd,
            filterBinding.notesLabel,
            filterBinding.emailText,
            filterBinding.receiveTimeStart,
            filterBinding.receiveTimeEnd,
            filterBinding.addressLabel,
            filterBinding.phoneLabel,
            filterBinding.nameInput,
        ).forEach {
            it.tag = null
            it.text = null
        }
        filterBinding.driverClearImg.visibility = View.GONE
        // Unchecking the switch does not touch the project label, because onAllProjectsToggled
        // acts only when the switch is checked.
        filterBinding.notifySwitch.isChecked = false
    }

    private fun setupListeners() {
        binding.drawerLayout.addDrawerListener(drawerListener)

        filterBinding.workTimeStart.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.workTimeEnd.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.notesLabel.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.emailText.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.receiveTimeStart.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.receiveTimeEnd.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.driverNameTv.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.driverClearImg.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.addressLabel.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.phoneLabel.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.clearWorkTimeStart.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.clearWorkTimeEnd.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.fourthIcon.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.firstIcon.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.clearReceiveTimeStart.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.clearReceiveTimeEnd.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.toolbarInclude.resetBtn.setOnClickListener { onFilterFieldClick(it) }
        filterBinding.toolbarInclude.confirmBtn.setOnClickListener { onFilterFieldClick(it) }

        filterBinding.workTimeStart.addTextChangedListener(
            ClearButtonWatcher(filterBinding.workTimeStart, filterBinding.clearWorkTimeStart)
        )
        filterBinding.workTimeEnd.addTextChangedListener(
            ClearButtonWatcher(filterBinding.workTimeEnd, filterBinding.clearWorkTimeEnd)
        )
        filterBinding.receiveTimeStart.addTextChangedListener(
            ClearButtonWatcher(filterBinding.receiveTimeStart, filterBinding.clearReceiveTimeStart)
        )
        filterBinding.receiveTimeEnd.addTextChangedListener(
            ClearButtonWatcher(filterBinding.receiveTimeEnd, filterBinding.clearReceiveTimeEnd)
        )
        filterBinding.driverNameTv.addTextChangedListener(
            ClearButtonWatcher(filterBinding.driverNameTv, filterBinding.driverClearImg)
        )

        filterBinding.notifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAllProjectsToggled(buttonView, isChecked)
        }

        filterBinding.addressLabel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Picking a project turns the all-projects switch off, so the two choices exclude
                // each other. Clearing the label leaves the switch as it is.
                if (!s.toString().isBlank()) {
                    filterBinding.notifySwitch.isChecked = false
                }
            }
        })
    }

    /**
     * Checked means all projects, so the picked project's id and name are cleared and
     * collectFilterParams sends search_project_id "0" instead.
     */
    private fun onAllProjectsToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            filterBinding.addressLabel.tag = null
            filterBinding.addressLabel.text = null
        }
    }

    /**
     * Shows the clear icon only while the field has text. It also sets the right padding to 24dp
     * while the field has text and to 0 when it is empty.
     */
    class ClearButtonWatcher(
        private val textView: TextView,
        private val clearImg: ImageView,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * A null editable counts as empty, hiding the icon and removing the right padding.
         */
        override fun afterTextChanged(editable: Editable?) {
            val text: String? = editable?.toString()
            if (text.isNullOrEmpty()) {
                textView.setPadding(
                    textView.paddingLeft,
                    textView.paddingTop,
                    0,
                    textView.paddingBottom
                )
                clearImg.visibility = View.GONE
            } else {
                textView.setPadding(
                    textView.paddingLeft,
                    textView.paddingTop,
                    KeyboardUtils.dp2px(24f),
                    textView.paddingBottom
                )
                clearImg.visibility = View.VISIBLE
            }
        }

    }


    /**
     * Reads every field back under the same keys that fillFilterFields reads, so the two methods
     * must keep matching key lists for a round trip to work.
     */
    private fun collectFilterParams() {
        val paramsMap = hashMapOf(
            "third_packet_no" to filterBinding.addressInput.text.toString(),
            "third_task_no" to filterBinding.phoneInput.text.toString(),
            "line_code" to filterBinding.birthdayInput.text.toString(),
            "driver_id" to (filterBinding.driverNameTv.tag as? String),
            "driver_name" to filterBinding.driverNameTv.text.toString(),
            "waybill_id" to filterBinding.notesInput.text.toString(),
            "work_begin_time_start" to filterBinding.workTimeStart.text.toString(),
            "work_begin_time_end" to filterBinding.workTimeEnd.text.toString(),
            "start_date_start" to filterBinding.notesLabel.text.toString(),
            "start_date_end" to filterBinding.emailText.text.toString(),
            "created_at_start" to filterBinding.receiveTimeStart.text.toString(),
            "created_at_end" to filterBinding.receiveTimeEnd.text.toString(),
            "line_id" to (filterBinding.phoneLabel.tag as? String),
            "line_name" to filterBinding.phoneLabel.text.toString(),
            "dept_code" to filterBinding.nameInput.text.toString(),
        )
        // The switch overrides any picked project, giving id "0" with an empty name.
        if (filterBinding.notifySwitch.isChecked) {
            paramsMap["search_project_id"] = "0"
            paramsMap["search_project_name"] = ""
        } else {
            // The tag holds the id set by the project suggestion. A non-String tag becomes null
            // and is dropped below.
            paramsMap["search_project_id"] = filterBinding.addressLabel.tag as? String
            paramsMap["search_project_name"] = filterBinding.addressLabel.text.toString()
        }
        // Null and blank values are removed, so params holds only the filters that are set.
        // Example: with the switch on and every field empty the result is {search_project_id:
        // "0"}, since the empty name is dropped.
        params = paramsMap.filterValues { !it.isNullOrBlank() }

    }


    /**
     * Runs on the main thread. The event's contents are not read; it only opens the filter drawer,
     * which in turn refills the form from params.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handover2Params(event: ElreRaTaskParamsEvent) {
        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment returns it from onCreateView.
        binding = TaskFragmentBinding.inflate(inflater, container, false)
        filterBinding = binding.filterView
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupListeners()
        loadUrl(arguments?.getString(EXT_URL))
        // Takes the first params snapshot from the form as inflated, before the drawer has ever
        // been filled, so params starts with whatever that initial state yields.
        collectFilterParams()
    }

    /**
     * Calls the page's refreshPage JavaScript function with params serialized by Gson. A null
     * params is serialized as the JSON text null.
     */
    override fun onVisible() {
        JsBridge.callMethod(
            binding.webView,
            "refreshPage",
            Gson().toJson(params)
        )
    }


}
