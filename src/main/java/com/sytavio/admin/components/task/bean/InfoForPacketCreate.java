/*
 * Request body with setters only. A caller fills in the business type, carrier, task, driver, car,
 * line code, line id and work start dates, and Gson writes them under the snake_case keys given by
 * the annotations.
 */
package com.sytavio.admin.components.task.bean;

import com.sytavio.admin.common.bean.BaseBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InfoForPacketCreate extends BaseBean {

    /**
     * A business type that is never set is serialized as 0.
     */
    @SerializedName("business_type")
    private int businessType;
    /**
     * Held as a String here, while DriverInfo reads carrier_id as an int.
     */
    @SerializedName("carrier_id")
    private String carrierId;
    @SerializedName("ct_task_id")
    private String ctTaskId;
    @SerializedName("driver_id")
    private String driverId;
    @SerializedName("ground_car_id")
    private String groundCarId;
    @SerializedName("ground_line_code")
    private String groundLineCode;
    @SerializedName("line_id")
    private String lineId;
    /**
     * The setter stores the caller's list reference, so later changes the caller makes to that
     * list appear in what gets serialized.
     */
    @SerializedName("work_begin_dates")
    private List<String> workBeginDates;

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public void setCtTaskId(String ctTaskId) {
        this.ctTaskId = ctTaskId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setGroundCarId(String groundCarId) {
        this.groundCarId = groundCarId;
    }

    public void setGroundLineCode(String groundLineCode) {
        this.groundLineCode = groundLineCode;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setWorkBeginDates(List<String> workBeginDates) {
        this.workBeginDates = workBeginDates;
    }
}
