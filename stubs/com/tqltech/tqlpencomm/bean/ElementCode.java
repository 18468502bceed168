// Stand-in for the TQL smart-pen SDK (a device, not served): only the members this app calls.
package com.tqltech.tqlpencomm.bean;

public class ElementCode {
}
