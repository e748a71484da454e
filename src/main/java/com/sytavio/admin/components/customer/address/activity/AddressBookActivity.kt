/*
 * Lets the user search saved addresses by phone or name and returns the tapped one to the caller.
 * Typing in the search field builds a filter map and asks AddressBookPresenter to load matches.
 * The presenter answers through showAddresses, which switches between the list and an empty-state
 * bar and keeps the list for click lookups. A tap puts that item in the result Intent and
 * finishes. The presenter is attached in initViews and detached in onDestroy, and callers open the
 * screen with start so the result comes back to their onActivityResult.
 */
package com.sytavio.admin.components.customer.address.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.address.AddressView
import app.address.adapter.AddressItemAdapter
import app.ui.base.BaseActivity
import app.ui.binding.SearchListBinding
import com.sytavio.admin.R
import com.sytavio.admin.common.utils.XRecyclerUtil
import com.sytavio.admin.components.customer.address.bean.AddressItem
import com.sytavio.admin.components.customer.address.presenter.AddressBookPresenter
import recycler.BaseListAdapter
import java.util.HashMap
import java.util.regex.Pattern

class AddressBookActivity : BaseActivity(), AddressView {
    /**
     * Holds the same list the adapter shows, so a clicked position picks the item shown at that
     * row.
     */
    private var items: List<AddressItem>? = null
    private lateinit var binding: SearchListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Text made only of digits filters by phone and queries from 4 characters; any other text
        // filters by name and queries from 2. Example: "1380" queries by phone, "138" sends
        // nothing, and "Li" queries by name. Input of only spaces trims to an empty string, which
        // matches the digit pattern but is too short to query.
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) return
            val text = s.toString().trim()
            val params = HashMap<String, String>()
            val pattern = Pattern.compile("[0-9]*")
            val matcher = pattern.matcher(text)
            if (matcher.matches()) {
                params["unload_contact_phone_like"] = text
                if (text.length >= 4) presenter.loadAddressBook(params)
            } else {
                params["unload_contact_name_like"] = text
                if (text.length >= 2) presenter.loadAddressBook(params)
            }
        }
    }

    private fun initViews() {
        presenter.attachView(this)
        binding.searchInput.addTextChangedListener(searchWatcher)
        setTitle(R.string.title_address_book)
        XRecyclerUtil.setup(this, binding.listView)
        XRecyclerUtil.setFootProgress(
            binding.listView,
            R.drawable.ic_loading_grey,
            R.string.label_loading_more
        )
        binding.listView.adapter = adapter
        binding.listView.setPullRefreshEnabled(false)
        binding.listView.setLoadingMoreEnabled(false)
        adapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                returnItem(items?.get(position))
            }
        })
    }

    private val adapter by lazy { AddressItemAdapter(this) }

    private fun returnItem(item: AddressItem?) {
        val data = Intent()
        // The item goes back under the "data" extra with RESULT_OK.
        data.putExtra("data", item)
        setResult(RESULT_OK, data)
        finish()
    }

    private val presenter: AddressBookPresenter by lazy { AddressBookPresenter() }

    /**
     * An empty result hides the list and shows the included bar; the empty image is hidden in both
     * cases.
     */
    override fun showAddresses(list: List<AddressItem>) {
        binding.emptyImage.visibility = View.GONE
        if (list.isEmpty()) {
            binding.listView.visibility = View.GONE
            binding.includedBar.root.visibility = View.VISIBLE
        } else {
            binding.listView.visibility = View.VISIBLE
            binding.includedBar.root.visibility = View.GONE
        }
        items = list
        adapter.setItems(list)
    }

    companion object {
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, AddressBookActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
