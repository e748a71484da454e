// Stand-in for the SNBC label printer SDK (com.snbc.sdk), which is not served: where a barcode's human-readable text goes.
package com.snbc.sdk.barcode.enumeration;

public enum HRIPosition {
    None, AlignCenter
}
