// Stand-in for the SNBC label printer SDK (com.snbc.sdk), which is not served: the rotation of a printed element.
package com.snbc.sdk.barcode.enumeration;

public enum Rotation {
    Rotation0, Rotation90, Rotation180, Rotation270
}
