/*
 * Fetches address book entries by passing the caller's query map straight to the list endpoint.
 * The returned Observable already has RxSchedulers' transformer applied, so the caller only
 * subscribes.
 */
package addressmodel

import com.sytavio.admin.common.bean.ListData
import com.sytavio.admin.common.bean.ResponseData
import com.sytavio.admin.common.utils.RxSchedulers
import com.sytavio.admin.components.customer.address.bean.AddressItem
import com.sytavio.admin.net.ServiceCache
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 客户地址簿: searched by unload_contact_name_like or unload_contact_phone_like.
 */
class AddressBookModel {

    interface AddressBookApi {
        @GET("/v1/customer/address_book/list")
        fun getAddressBook(@QueryMap params: Map<String, String>): Observable<ResponseData<ListData<AddressItem>>>
    }

    fun fetchAddressBook(params: HashMap<String, String>): Observable<ResponseData<ListData<AddressItem>>> {
        // ServiceCache supplies the service for this interface class. As a Retrofit Observable,
        // the request is not sent until it is subscribed.
        return ServiceCache.getService(AddressBookApi::class.java)
            .getAddressBook(params)
            .compose(RxSchedulers.schedulerTransformer())
    }
}
