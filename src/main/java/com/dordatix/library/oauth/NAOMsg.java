package com.dordatix.library.oauth;

import com.dordatix.queue.interfaces.NAOGenericMsg;

import java.util.HashMap;

/**
 * A web service request waiting in the queue of {@link NAOAuth}: its url, its form parameters and
 * the request id its listeners know it by.
 */
public class NAOMsg extends NAOGenericMsg {

    public final String url;
    public final HashMap<String, String> params;
    public final int requestId;

    public NAOMsg(String url, HashMap<String, String> params, int priority, int requestId) {
        super(priority);
        this.url = url;
        this.params = params;
        this.requestId = requestId;
    }
}
