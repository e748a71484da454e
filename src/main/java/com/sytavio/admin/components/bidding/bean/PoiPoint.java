/*
 * Holds one geographic point: address parts, coordinates and a coordinate-system code, with the
 * two annotated fields read and written by Gson under the JSON names given. fromAddressInfo and
 * initWith fill it from another object, getDisplayString builds a one-line address text, and
 * toString writes out every field.
 */
package com.sytavio.admin.components.bidding.bean;

import android.text.TextUtils;

import com.sytavio.admin.common.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class PoiPoint extends BaseBean {

  /** 省份 */
  private String province;

  /** 城市 */
  private String city;

  /** 城市编码 */
  private String citycode;

  /** 区 */
  private String district;

  /** 街道 */
  private String street;

  /** 门牌名称 */
  private String number;

  /** 详细地址 */
  private String address;

  /** 所在乡镇 */
  private String township;

  /** 地址所在的区域编码 */
  private String adcode;

  /** 经度 */
  private double longitude;

  /** 纬度 */
  private double latitude;

  /** 地址所属商圈 */
  @SerializedName("business_area")
  private String businessArea;

  /** 坐标系，默认为1 */
  @SerializedName("coord_sys")
  private int coordSys;

  /**
   * Both fromAddressInfo and a bare new PoiPoint start with coordSys 1, and no method here changes
   * it; Gson also calls this no-argument constructor, so JSON without coord_sys yields 1.
   */
  public PoiPoint() {
    coordSys = 1;
  }

  /**
   * Returns null for a null info. Coordinates arrive as strings: null becomes 0, and text that is
   * not a number makes Double.parseDouble throw NumberFormatException; "31.2" gives 31.2. coordSys
   * is not taken from info.
   */
  public static PoiPoint fromAddressInfo(AddressInfo info) {
    if (info == null) return null;
    PoiPoint poiPoint = new PoiPoint();
    poiPoint.adcode = info.getAdcode();
    poiPoint.address = info.getAddress();
    poiPoint.businessArea = info.getBusinessArea();
    poiPoint.city = info.getCity();
    poiPoint.citycode = info.getCitycode();
    poiPoint.district = info.getDistrict();
    poiPoint.latitude = info.getLatitude() == null ? 0 : Double.parseDouble(info.getLatitude());
    poiPoint.longitude = info.getLongitude() == null ? 0 : Double.parseDouble(info.getLongitude());
    poiPoint.number = info.getNumber();
    poiPoint.province = info.getProvince();
    poiPoint.street = info.getStreet();
    poiPoint.township = info.getTownship();

    return poiPoint;
  }

  public String getAdcode() {
    return adcode;
  }

  public String getAddress() {
    return address;
  }

  public String getBusinessArea() {
    return businessArea;
  }

  public String getCity() {
    return city;
  }

  public String getCitycode() {
    return citycode;
  }

  /**
   * 获取地点的文案信息
   *
   * @return 格式化好的地点信息，省市区与详细地址拼装
   */
  public String getDisplayString() {
    // Joins province, city, district and address with no separator; street, number and township
    // are left out. Example: "A", "B", "C", "D" gives "ABCD". Empty parts, the address included,
    // are skipped.
    StringBuilder builder = new StringBuilder();
    if (!TextUtils.isEmpty(province)) {
      builder.append(province);
    }
    if (!TextUtils.isEmpty(city)) {
      builder.append(city);
    }
    if (!TextUtils.isEmpty(district)) {
      builder.append(district);
    }
    if (!TextUtils.isEmpty(address)) {
      builder.append(address);
    }
    return builder.toString();
  }

  public String getDistrict() {
    return district;
  }

  /**
   * Returns 0 when never set or when fromAddressInfo got a null latitude.
   */
  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getNumber() {
    return number;
  }

  public String getProvince() {
    return province;
  }

  public String getStreet() {
    return street;
  }

  public String getTownship() {
    return township;
  }

  /**
   * Copies every field of the given point except coordSys, which keeps this object's own value;
   * the argument must not be null.
   */
  protected void initWith(PoiPoint company) {
    this.province = company.getProvince();
    this.city = company.getCity();
    this.citycode = company.getCitycode();
    this.district = company.getDistrict();
    this.street = company.getStreet();
    this.address = company.getAddress();
    this.township = company.getTownship();
    this.number = company.getNumber();
    this.adcode = company.getAdcode();
    this.longitude = company.getLongitude();
    this.latitude = company.getLatitude();
    this.businessArea = company.getBusinessArea();
  }

  /**
   * Setters store the value as given, null included; getDisplayString skips null or empty parts.
   */
  public void setAdcode(String adcode) {
    this.adcode = adcode;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setBusinessArea(String businessArea) {
    this.businessArea = businessArea;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCitycode(String citycode) {
    this.citycode = citycode;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

  /**
   * No range check is made; any double is stored as given.
   */
  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  public void setTownship(String township) {
    this.township = township;
  }

  /**
   * Lists all thirteen fields, null ones as the text null.
   */
  @Override
  public String toString() {
    return "PoiPoint{"
        + "province='"
        + province
        + '\''
        + ", city='"
        + city
        + '\''
        + ", citycode='"
        + citycode
        + '\''
        + ", district='"
        + district
        + '\''
        + ", street='"
        + street
        + '\''
        + ", address='"
        + address
        + '\''
        + ", township='"
        + township
        + '\''
        + ", number='"
        + number
        + '\''
        + ", adcode='"
        + adcode
        + '\''
        + ", longitude="
        + longitude
        + ", latitude="
        + latitude
        + ", businessArea='"
        + businessArea
        + '\''
        + ", coordSys="
        + coordSys
        + '}';
  }
}
