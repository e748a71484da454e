/*
 * Screen for adding a visit record to a clue: the user picks a visit type from a resource-backed
 * list, types content, attaches up to three photos and submits. onCreate inflates the binding,
 * then initView attaches the presenter and wires the buttons, and initData reads the clue id and
 * builds the type pairs. Picked photos come back through onActivityResult and are tracked in
 * selectedPicUrls. On submit they are serialized to JSON and passed with the current location to
 * the presenter, and onSubmitSuccess closes the screen.
 */
package com.sytavio.admin.components.clue

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.ui.base.BaseActivity
import app.ui.binding.ProfileBinding
import com.amap.api.location.AMapLocation
import com.sytavio.admin.R
import com.google.gson.GsonBuilder
import com.sytavio.admin.common.utils.ImageLoader
import com.sytavio.admin.common.utils.LogUtils
import com.sytavio.admin.common.view.PhotoBrowseActivity
import com.sytavio.admin.common.view.PhotoItemView
import com.sytavio.admin.common.view.PickPhotoActivity
import com.sytavio.admin.common.widget.MessageDialog
import com.sytavio.admin.components.clue.model.bean.AddVisitRecordAttachmentBean
import com.sytavio.admin.components.clue.presenter.AddVisitRecordPresenter
import com.sytavio.admin.components.common.model.bean.PairBean
import com.sytavio.admin.components.common.utils.showPairListDialogWithDefaults
import com.sytavio.admin.service.LocationService
import clueview.AddVisitView
import app.permission.PermissionHelper

class AddVisitRecordActivity : BaseActivity(), AddVisitView {

    companion object {
        /**
         * Passes the clue id under the "clue_id" key, which initData reads back.
         */
        fun start(context: Context, clueId: Int) {
            context.startActivity(Intent(context, AddVisitRecordActivity::class.java).apply {
                putExtra("clue_id", clueId)
            })
        }
    }

    /**
     * clueId is replaced in initData; visitType stays -1 until a choice is made in the type
     * dialog.
     */
    private var clueId = -1
    private var visitType = -1
    /**
     * Being a set, the same URL picked twice counts once, both for the three-photo limit and in
     * the attachment JSON.
     */
    private val selectedPicUrls = mutableSetOf<String>()

    /**
     * Names, values and pairs are parallel: index i in each describes the same visit type.
     */
    private lateinit var mVisitTypeNames: Array<String>
    private lateinit var mVisitTypeValues: IntArray
    private lateinit var mVisitTypeArray: ArrayList<PairBean>

    private val mPresenter by lazy { AddVisitRecordPresenter() }

    private lateinit var binding: ProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attachView call in initView.
        getPresenter().detachView()
    }

    private fun getPresenter() = mPresenter

    private fun initData() {
        // Falls back to 0 when the extra is absent.
        clueId = intent.getIntExtra("clue_id", 0)
        mVisitTypeNames = resources.getStringArray(R.array.visit_type_names)
        mVisitTypeValues = resources.getIntArray(R.array.visit_type_values)
        mVisitTypeArray = arrayListOf()
        // Walks the names, so the values array must be at least as long or the lookup throws.
        for (i in mVisitTypeNames.indices) {
            mVisitTypeArray.add(PairBean(mVisitTypeValues[i], mVisitTypeNames[i]))
        }
    }

    private fun initView() {
        setTitle(2131689510)
        getPresenter().attachView(this)
        with(binding) {
            btnSubmit.setOnClickListener {
                submitVisitRecord()
            }
            btnAddPhoto.setOnClickListener {
                openPhotoPicker()
            }
            tvVisitType.setOnClickListener {
                showVisitTypeDialog()
            }
        }
    }

    private fun submitVisitRecord() {
        val gson = GsonBuilder().create()
        // File name is the text after the last '/', e.g. "dir/b.jpg" gives "b.jpg"; with no slash
        // lastIndexOf returns -1, so the whole string is kept.
        val attachmentList = selectedPicUrls.map { url ->
            val fileName = url.substring(url.lastIndexOf('/') + 1)
            AddVisitRecordAttachmentBean(url, fileName)
        }
        val urlString = gson.toJson(attachmentList)
        LogUtils.logInfo("urlString == $urlString")
        // When no location is available, nothing is submitted; getCurrentLocation has already
        // shown a dialog, asked for permission or started the location service.
        getCurrentLocation()?.let { location ->
            getPresenter().submitVisitRecord(
                clueId,
                visitType,
                binding.etContent.text.toString(),
                urlString,
                location.longitude,
                location.latitude
            )
        }
    }

    override fun onSubmitSuccess(message: String?) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one passed to PickPhotoActivity in openPhotoPicker.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // 选择照片后的回调
            val url = data?.getStringExtra("data")
            LogUtils.logInfo("url = $url")
            addPicView(url)
        }
    }

    private fun addPicView(url: String?) {
        // A null or blank URL is stored as an empty string, so it still takes one slot in the set.
        selectedPicUrls += url?.takeIf { it.isNotBlank() } ?: ""
        val photoView = PhotoItemView(this)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = 20
        }
        binding.llPhotos.addView(photoView, params)
        ImageLoader.display(this, url, photoView.imageView)
        photoView.setOnDeleteClickListener {
            // Removes with the same null/blank mapping used when adding, so the key matches.
            selectedPicUrls.remove(url?.takeIf { it.isNotBlank() } ?: "")
            binding.llPhotos.removeView(photoView)
            binding.btnAddPhoto.visibility = View.VISIBLE
        }
        photoView.setOnDetailClickListener {
            PhotoBrowseActivity.startWithUrl(this, url)
        }
        // Hides the add button once the set holds three entries and shows it again below that.
        if (selectedPicUrls.size == 3) {
            binding.btnAddPhoto.visibility = View.GONE
        } else {
            binding.btnAddPhoto.visibility = View.VISIBLE
        }
    }

    /**
     * 打开图片选择
     */
    private fun openPhotoPicker() {
        PickPhotoActivity.start(
            this,
            PickPhotoActivity.Options.Builder().setFolder("receipt").build(),
            1
        )
    }

    private fun getCurrentLocation(): AMapLocation? {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // GPS is checked first; if it is off, the user is offered the system location settings and
        // null is returned.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            MessageDialog.Builder(this)
                .setMessage(2131689777)
                .setPositiveButton(2131690351) { dialog, _ ->
                    dialog.dismiss()
                    startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(2131689587) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
            return null
        }

        if (!PermissionHelper.hasPermissions(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // Request code 1 here is for the permission callback, separate from the photo result.
            PermissionHelper.requestPermissions(
                this,
                "添加拜访记录需要开启定位权限",
                1,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            return null
        }
        // Uses the last cached fix; when there is none the service is started and null is
        // returned, so the user has to submit again later.
        var location = LocationService.getLastLocation()
        if (location == null) {
            LocationService.start(this)
        }
        return location
    }

    private fun showVisitTypeDialog() {
        // The dialog index is used on both arrays, which works because mVisitTypeArray was built
        // in the same order.
        showPairListDialogWithDefaults(this, mVisitTypeArray) { index ->
            binding.tvVisitType.text = mVisitTypeNames[index]
            visitType = mVisitTypeValues[index]
            LogUtils.logInfo("visitType ===$visitType")
        }
    }
}
