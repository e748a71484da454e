// Stand-in for the MSA OAID SDK's id supplier (com.bun.miitmdid), see MdidSdkHelper.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
