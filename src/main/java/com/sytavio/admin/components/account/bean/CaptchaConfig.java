/*
 * Carries one boolean flag, exposed through a getter only, that tells whether this configuration
 * is enabled.
 */
package com.sytavio.admin.components.account.bean;

import com.sytavio.admin.common.bean.BaseBean;

public class CaptchaConfig extends BaseBean {

  private static final long serialVersionUID = -3866032251909488185L;

  private boolean enabled;

  public boolean isEnabled() {
    return enabled;
  }
}
