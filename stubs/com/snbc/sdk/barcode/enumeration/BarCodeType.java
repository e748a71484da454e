// Stand-in for the SNBC label printer SDK (com.snbc.sdk), which is not served: the barcode symbologies (only Code 128 is used).
package com.snbc.sdk.barcode.enumeration;

public enum BarCodeType {
    Code128
}
