/*
 * Fetches regions with their cities from RegionApi and feeds them to a SelectListActivity as one
 * flat list. load picks the source by the option type. loadCities runs the request with
 * RxSchedulers' transformer and passes it through the activity's bindLifecycle. On success,
 * bindCities flattens the regions, marks the default city as selected and hands the list to the
 * activity.
 */
package com.sytavio.admin.common.view.list;

import com.sytavio.admin.common.bean.City;
import com.sytavio.admin.common.bean.IListItem;
import com.sytavio.admin.common.utils.RxSchedulers;

import com.sytavio.admin.net.ServiceCache;

import app.list.RegionApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.sytavio.admin.common.bean.ResponseData;
import com.sytavio.admin.net.ResponseCallback;

public class CityListLoader {
    private static void loadCities(SelectListActivity activity, int defaultId) {
        ServiceCache.INSTANCE
                .getService(RegionApi.class)
                .listRegionsWithCities()
                .compose(RxSchedulers.INSTANCE.schedulerTransformer())
                .as(activity.bindLifecycle())
                .subscribe(new ResponseCallback<CityListBean>() {
                    @Override
                    protected void onSuccess(ResponseData<CityListBean> response) {
                        CityListBean bean = response.getData();
                        bindCities(activity, bean, defaultId);
                    }
                });
    }

    /**
     * Only the type "open_city" starts a request, so any other type leaves the list empty; param
     * is never read here.
     */
    public static void load(String type, IListItem param, SelectListActivity activity, int defaultId) {
        switch (type) {
            case "open_city":
                loadCities(activity, defaultId);
                break;
        }
    }

    private static void bindCities(SelectListActivity activity, CityListBean bean, int defaultId) {
        if (bean == null) {
            return;
        }
        // Regions that are null, or whose city list is null, are skipped, so an empty list can
        // still reach the activity.
        List<City> cityList = new ArrayList<>();
        for (CityListBean.RegionBean item : bean.getList()) {
            if (item != null && item.getCities() != null) {
                cityList.addAll(item.getCities());
            }
        }
        if (!cityList.isEmpty()) {
            for (int i = 0; i < cityList.size(); i++) {
                City city = cityList.get(i);
                // Every city whose adcode equals defaultId is marked, so if several cities share
                // that adcode they all show as selected.
                if (city.getAdcode() == defaultId) {
                    city.setSelected(true);
                }
            }
        }
        WeakReference<SelectListActivity> activityRef = new WeakReference<SelectListActivity>(activity);
        SelectListActivity act = activityRef.get();
        if (act != null) {
            act.setListItems(cityList);
        }
    }
}
