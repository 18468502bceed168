// Stand-in for the TQL smart-pen SDK (a device, not served): only the members this app calls.
package com.tqltech.tqlpencomm;

public class BLEException extends Exception {
    public BLEException(String message) {
        super(message);
    }
}
