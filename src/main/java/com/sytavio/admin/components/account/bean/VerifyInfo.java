/*
 * Read-only pair of a random string and a ticket; with no setters, the fields are filled from
 * serialized data.
 */
package com.sytavio.admin.components.account.bean;

import com.sytavio.admin.common.bean.BaseBean;

import com.google.gson.annotations.SerializedName;

public class VerifyInfo extends BaseBean {

  private static final long serialVersionUID = -3127010949877440888L;

  /**
   * Gson maps this field to and from the JSON key "randstr".
   */
  @SerializedName("randstr")
  private String randomStr;

  private String ticket;

  public String getRandomStr() {
    return randomStr;
  }

  public String getTicket() {
    return ticket;
  }
}
