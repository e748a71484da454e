// Stand-in for the SNBC label printer SDK (com.snbc.sdk), which is not served: where a barcode sits in its area.
package com.snbc.sdk.barcode.enumeration;

public enum Area {
    Left, Middle, Right
}
