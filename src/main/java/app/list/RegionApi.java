package app.list;

import com.sytavio.admin.common.view.list.CityListBean;

import i9.i_2;
import com.sytavio.admin.common.bean.ResponseData;

public interface RegionApi {

    /**
     * Takes no parameters; the response wraps a CityListBean.
     */
    @sb.f_2("/v1/common/region/list_with_cities")
    i_2<ResponseData<CityListBean>> listRegionsWithCities();
}
