/*
 * Base for replies that report an int StatusCode and Info text; because it is Serializable, every
 * subclass is too.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;

public class HttpResponse2 implements Serializable {

    private int StatusCode;
    private String Info;

    public int getStatusCode() {
        return StatusCode;
    }

    public String getInfo() {
        return Info;
    }
}
