// Stand-in for the SNBC label printer SDK (com.snbc.sdk), which is not served: the unit of printer coordinates.
package com.snbc.sdk.unit;

public enum PrnUnit {
    Dot
}
