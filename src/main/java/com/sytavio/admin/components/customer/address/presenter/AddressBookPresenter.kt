/*
 * Presenter that loads the address book list through a lazily created model and hands the items to
 * the attached view. loadAddressBook first checks that a view is attached, then subscribes the
 * model's request with an inner callback and gives the subscription to the base presenter to
 * manage. On success the callback sends the list to the view, or an empty list when the data or
 * its list is null.
 */
package com.sytavio.admin.components.customer.address.presenter

import app.address.AddressView
import addressmodel.AddressBookModel
import com.sytavio.admin.common.base.BasePresenter
import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.components.customer.address.bean.AddressItem
import com.sytavio.admin.net.ResponseCallback
import com.sytavio.admin.common.bean.ResponseData

/**
 * 地址簿Presenter
 */
class AddressBookPresenter : BasePresenter<AddressView>() {

    // by lazy 获取AddressBookModel
    private val addressBookModel: AddressBookModel by lazy {
        AddressBookModel()
    }

    /**
     * 获取地址簿列表
     *
     * @param params 参数
     */
    fun loadAddressBook(params: HashMap<String, String>) {
        checkViewAttached()
        val disposable = addressBookModel.fetchAddressBook(params)
            .subscribeWith(AddressListCallback())
        addDisposable(disposable)
    }

    /**
     * 地址簿列表回调
     */
    inner class AddressListCallback : ResponseCallback<ListData<AddressItem>>() {
        override fun onSuccess(responseData: ResponseData<ListData<AddressItem>>) {
            view?.showAddresses(responseData.data?.list ?: emptyList())
        }
    }

}
