package com.dordatix.wacmanager;

/**
 * One HTTP call run on the client's dispatcher queue; the answer goes to the listener.
 */
class HttpCallTask extends HttpClient.RequestTask {

    public HttpCallTask(HttpClient httpClient, HttpRequest httpRequest, HttpClient.Listener listener) {
        super(httpClient, httpRequest, listener);
    }
}
