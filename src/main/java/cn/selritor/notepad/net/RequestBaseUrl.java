/*
 * Enum with one constant, BASE_APP_API, carrying no data.
 */
package cn.selritor.notepad.net;

public enum RequestBaseUrl {


    BASE_APP_API(),

}
