/*
 * Retrofit endpoint that fetches regions with their cities as an RxJava Observable of a wrapped
 * response.
 */
package app.list;

import com.sytavio.admin.common.view.list.CityListBean;

import io.reactivex.Observable;
import com.sytavio.admin.common.bean.ResponseData;

public interface RegionApi {

    @retrofit2.http.GET("/v1/common/region/list_with_cities")
    Observable<ResponseData<CityListBean>> listRegionsWithCities();
}
