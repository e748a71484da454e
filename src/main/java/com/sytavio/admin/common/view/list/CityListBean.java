/*
 * Holds a region-with-cities response as Gson maps it. It is an outer list of regions, each with
 * an id, a name and its own City list, and CityListLoader flattens these into one list.
 */
package com.sytavio.admin.common.view.list;

import com.sytavio.admin.common.bean.BaseBean;
import com.sytavio.admin.common.bean.City;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CityListBean extends BaseBean {
    private static final long serialVersionUID = -3961498860516791265L;

    private List<RegionBean> list;

    public List<RegionBean> getList() {
        return list;
    }

    public void setList(List<RegionBean> list) {
        this.list = list;
    }

    public static class RegionBean extends BaseBean {

        /**
         * Gson fills this from the JSON key region_name, while the other fields use their own
         * names as keys.
         */
        @SerializedName("region_name")
        private String  regionName;
        private List<City> cities;
        private int     id;

        public List<City> getCities() {
            return cities;
        }

        public int getId() {
            return id;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
