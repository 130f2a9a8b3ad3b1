// Stand-in for the maker's utility library (com.renrafen.lib): net.Method, written from its callers.
package com.renrafen.lib.net;

/**
 * HTTP methods a request can use.
 */
public enum Method {
    GET
}
