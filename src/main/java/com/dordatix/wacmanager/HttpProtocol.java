/*
 * HTTP versions recognised in a status line, each printing as its lower-case token such as
 * "http/1.1".
 */
package com.dordatix.wacmanager;

enum HttpProtocol {

    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1");

    public final String value;

    HttpProtocol(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
