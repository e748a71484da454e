// Stand-in for the SNBC label printer SDK (com.snbc.sdk), which is not served: the label languages (instruction sets) the printers speak.
package com.snbc.sdk.barcode.enumeration;

public enum InstructionType {
    BPLZ, BPLE, BPLT, BPLC, BPLA
}
