// Stand-in for the SNBC label printer SDK (com.snbc.sdk), which is not served: thrown for a function the printer's language lacks.
package com.snbc.sdk.exception;

public class BarFunctionNoSupportException extends Exception {

    public BarFunctionNoSupportException(String message) {
        super(message);
    }
}
