/*
 * Gson-mapped driver row that DriverMultipleSelectActivity lists, searches and returns. There, id
 * is the identity used to merge pages and search hits, doAccept of 0 blocks selection, and carNum
 * stops two selected drivers from sharing one car. The other status ints are only exposed through
 * getters.
 */
package com.sytavio.admin.components.task.bean;

import com.sytavio.admin.common.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class DriverInfo extends BaseBean {
    @SerializedName("car_num")
    private String carNum;
    @SerializedName("car_type_name")
    private String carTypeName;
    @SerializedName("carrier_id")
    private int carrierId;
    /**
     * A value of 0 makes the driver unselectable: both the list tap and the search tap in
     * DriverMultipleSelectActivity check it and show a toast.
     */
    @SerializedName("do_accept")
    private int doAccept;
    @SerializedName("do_accept_msg")
    private String doAcceptMsg;
    @SerializedName("driver_name")
    private String driverName;
    @SerializedName("has_bound_car_status")
    private int hasBoundCarStatus;
    /**
     * No annotation, so this maps the JSON key "id"; it is compared with == when deduplicating
     * drivers.
     */
    private int id;
    @SerializedName("info_verify_status")
    private int infoVerifyStatus;
    private String mobile;
    private int status;
    @SerializedName("train_status")
    private int trainStatus;

    public String getCarNum() {
        return carNum;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public int getCarrierId() {
        return carrierId;
    }

    public int getDoAccept() {
        return doAccept;
    }

    public String getDoAcceptMsg() {
        return doAcceptMsg;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getHasBoundCarStatus() {
        return hasBoundCarStatus;
    }

    public int getId() {
        return id;
    }

    public int getInfoVerifyStatus() {
        return infoVerifyStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public int getStatus() {
        return status;
    }

    public int getTrainStatus() {
        return trainStatus;
    }
}
