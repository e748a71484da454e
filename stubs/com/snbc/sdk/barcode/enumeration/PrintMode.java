// Stand-in for the SNBC label printer SDK (com.snbc.sdk), which is not served: the printer's media handling mode.
package com.snbc.sdk.barcode.enumeration;

public enum PrintMode {
    TearOff
}
