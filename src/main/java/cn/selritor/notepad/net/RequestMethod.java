/*
 * Request kinds that OkHttpRequest.request reads from RequestParams to choose the HTTP method and
 * body.
 */
package cn.selritor.notepad.net;

/**
 * Request内容
 */

public enum RequestMethod {
    GET,
    DELETE,
    DELETE_L,
    DELETE_JSON,
    PUT,
    PUT_L,
    PUT_JSON,
    POST,
    HEAD,
    POST_JSON,
    POST_JSON_FILE,
    POST_FILE,
    POST_LIST
}
