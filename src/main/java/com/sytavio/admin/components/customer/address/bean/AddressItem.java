/*
 * Plain data holder for one saved delivery address and its recipient, filled by Gson from JSON
 * through the @SerializedName keys and read through getters when an order request is built.
 * Because it extends BaseBean with a fixed serialVersionUID, it can travel between screens as a
 * Serializable intent extra, as the order screen does when the address book returns a choice.
 */
package com.sytavio.admin.components.customer.address.bean;

import com.sytavio.admin.common.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class AddressItem extends BaseBean {

    /**
     * Kept fixed so the serialized form stays compatible when the object is written into an Intent
     * extra and read back on another screen.
     */
    private static final long serialVersionUID = -3866012251909488185L;

    /**
     * Each JSON key differs from its Java field name, and the annotation is what lets Gson map
     * them, so a field can be renamed freely but changing a key string breaks parsing.
     */
    @SerializedName("unload_address")
    private String address;
    @SerializedName("unload_contact_name")
    private String contactName;
    @SerializedName("unload_contact_phone")
    private String contactPhone;
    @SerializedName("unload_address_province")
    private String addressProvince;

    @SerializedName("provincecode")
    private String provinceCode;
    @SerializedName("unload_address_city")
    private String addressCity;
    @SerializedName("citycode")
    private String cityCode;
    @SerializedName("unload_address_district")
    private String addressDistrict;
    @SerializedName("districtcode")
    private String districtCode;
    @SerializedName("unload_address_longitude")
    private String addressLongitude;
    @SerializedName("unload_address_latitude")
    private String addressLatitude;
    /**
     * Identity of the end user who owns the address, read from different keys than the contact
     * name and phone above, so the two pairs can hold different people.
     */
    @SerializedName("end_user_id")
    private String endUserId;
    @SerializedName("username")
    private String endUserName;
    @SerializedName("mobile")
    private String endUserPhone;

    public String getAddress() {
        return address;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getEndUserId() {
        return endUserId;
    }

    public String getEndUserName() {
        return endUserName;
    }

    public String getEndUserPhone() {
        return endUserPhone;
    }

    @Override
    public String toString() {
        // Includes every field, region codes too, and is used to log the address picked in the
        // address book.
        return "AddressItem{" +
                "address='" + address + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", addressProvince='" + addressProvince + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", addressCity='" + addressCity + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", addressDistrict='" + addressDistrict + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", addressLongitude='" + addressLongitude + '\'' +
                ", addressLatitude='" + addressLatitude + '\'' +
                ", endUserId='" + endUserId + '\'' +
                ", endUserName='" + endUserName + '\'' +
                ", endUserPhone='" + endUserPhone + '\'' +
                '}';
    }
}
