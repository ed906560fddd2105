/*
 * Queues web-service POST requests, sends them one at a time through a Volley request queue, and
 * routes each reply or error to the listeners registered for that request id. The queue worker
 * runs sendNextMessage, which takes the head NAOMsg and builds a multipart or form request. Volley
 * then calls handleResponse or handleError; on the queued path (no direct listener) both end in
 * releaseQueueWorker so the next message can go. Token failures park one message in pendingMsg and
 * call refreshAccessToken. A reply for request id 1 or 6 stores the new tokens, writes them into
 * the waiting messages and re-enqueues the parked one.
 */
package com.dordatix.library.oauth;

import android.util.Pair;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.dordatix.zallevex.storage.SecureRefreshTokenImpl;
import com.dordatix.library.oauth.interfaces.ErrorInterceptListener;
import com.dordatix.library.oauth.interfaces.GraphWebServiceMsgListener;
import com.dordatix.library.oauth.interfaces.ImageWebServiceMsgListener;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;
import com.dordatix.library.oauth.interfaces.WebServiceMsgListenerBase;
import com.dordatix.library.oauth.interfaces.WebServiceMsgWithFailCodeListener;
import com.dordatix.library.oauth.requests.MultipartRequest;
import com.dordatix.library.utils.UtilsJSON;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.log.log;
import com.dordatix.queue.NAOQueue;
import com.dordatix.queue.interfaces.NAOGenericMsg;
import com.dordatix.queue.interfaces.NAOQueueListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NAOAuth implements NAOQueueListener {

    public static final String loginUrl;
    public static final String associateDeviceUrl;
    public static final String modifyDeviceParamUrl;
    public final String clientId;
    public final String clientSecret;
    /**
     * Guarded by synchronizing on the list itself. Each entry is removed as soon as it has been
     * notified, so a listener fires once per registration.
     */
    public LinkedList<msgListenerStruct> listeners;
    public NAOQueue msgQueue;
    public RequestQueue requestQueue;
    /**
     * The one message waiting for a token refresh. handleError sets it; a token reply in
     * handleResponse or a call to notifyFailure clears it.
     */
    public NAOMsg pendingMsg;
    /**
     * Shared by all messages, not kept per message. Starting from 3, a message that keeps failing
     * with a connection error is re-enqueued twice; the third error resets the count to 3 and
     * notifies failure.
     */
    public int retryCount;
    public String queuePrefix;
    /**
     * A value of 1 sends every queued-path error to retry or failure and never to a refresh; a
     * value of 2 turns off interception.
     */
    public int authType;

    public String accessToken;
    public String refreshToken;

    static {
        // Read once at class load. For a baseUrl B, associateDeviceUrl becomes
        // B/api/associatedevice.
        final WebServiceParameters_t parameters = WebServiceCtrl.parameters;
        loginUrl = parameters.loginUrl;
        final String apiUrl = parameters.baseUrl + "/api";
        associateDeviceUrl = apiUrl + "/associatedevice";
        modifyDeviceParamUrl = apiUrl + "/modifydeviceparam";
    }

    public abstract void refreshAccessToken();

    public NAOAuth(final int iAuthType, final String iLogTag) {
        queuePrefix = "";
        // A log tag "NAOAuthUser: " gives the prefix ":NAOAuthUser: :", which is passed to
        // NAOQueue.
        queuePrefix += ":" + iLogTag + ":";
        clientSecret = "YOUR_CLIENT_SECRET";
        clientId = "YOUR_CLIENT_ID";
        listeners = new LinkedList<msgListenerStruct>();
        retryCount = 3;
        accessToken = null;
        refreshToken = null;
        msgQueue = null;
        authType = iAuthType;
        // The queue is given this object as its listener, so queue events come back here.
        msgQueue = new NAOQueue(queuePrefix, this);
        try {
            SSLSocketFactory socketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
            ProxiedHurlStack stack = new ProxiedHurlStack();
            BasicNetwork network = new BasicNetwork(stack);
            // No response cache and 4 network threads. Callbacks are delivered on a 4-thread pool
            // rather than the Android main thread, so handleResponse and handleError may run
            // concurrently with other code.
            requestQueue = new RequestQueue(new NoCache(), network, 4,
                    new ExecutorDelivery(Executors.newFixedThreadPool(4)));
            requestQueue.start();
        } catch (Exception iException) {
            Log.d(iException);
        }

    }

    /**
     * Builds a new map holding only entries whose value is non-null; the input map is left
     * unchanged. For example {a:"1", b:null} gives {a:"1"}, and an empty input gives an empty map.
     */
    public static HashMap<String, String> copyNonNull(HashMap<String, String> params) {
        HashMap<String, String> filteredParams = new HashMap<String, String>();
        if (params.size() > 0) {
            Iterator iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = params.get(key);
                if (value != null) {
                    filteredParams.put(key, value);
                }
            }
        }
        return filteredParams;
    }

    /**
     * Registers the listener for a single request id. If an equal listener is already registered
     * for any id, the call is ignored, so one listener cannot wait on two requests at the same
     * time.
     */
    public final void addListener(final int iReason, final JSONWebServiceMsgListener iListener) {
        final int[] reasons = new int[]{iReason};

        synchronized (listeners) {
            boolean found = false;
            Iterator tmp = listeners.iterator();
            while (tmp.hasNext()) {
                final msgListenerStruct data = (msgListenerStruct) tmp.next();
                if (data.listener.equals(iListener)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                listeners.add(new msgListenerStruct(iListener, reasons));
            }
        }
    }


    public final void cancelAll() {
        synchronized (listeners) {
            listeners.clear();
        }
        msgQueue.queue.clear();
        releaseQueueWorker();
        // The filter accepts every request, so every request still held by Volley is cancelled,
        // not only this client's current one.
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });

    }

    /**
     * Finishes the current message and resets the worker flags under msgQueue.lock, so the queue
     * can start a worker for later messages.
     */
    private void releaseQueueWorker() {
        msgQueue.finishCurrent();
        try {
            msgQueue.lock.acquire();
        } catch (InterruptedException iException) {
            Log.d(iException);
        } catch (Exception iException) {
            Log.d(iException);
        }
        msgQueue.setWorkerActive(false);
        msgQueue.refreshRequested = false;
        msgQueue.lock.release();
    }

    /**
     * Returns true when an ErrorInterceptListener wants the error. In that case all listeners and
     * queued messages are dropped and the worker is released, and callers then skip notifyFailure.
     * Weak references whose listener has been collected are skipped, and the first listener that
     * says yes ends the walk.
     */
    public final boolean interceptMessage(final int iCode, final int iRequest) {
        if (authType == 2) {
            return false;
        }
        //check interceptor
        Iterator iterator = WebServiceCtrl.listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ErrorInterceptListener> weakRef = (WeakReference<ErrorInterceptListener>) iterator.next();
            ErrorInterceptListener l = weakRef.get();
            if (l != null) {
                if (true == l.shouldIntercept()) {
                    new log().builder.append(String.format("message '%d' is intercepted,", iRequest));
                    synchronized (listeners) {
                        listeners.clear();
                    }
                    msgQueue.queue.clear();
                    releaseQueueWorker();
                    return true;
                }
            }

        }

        return false;
    }

    public final void sendNextMessage() {
        // Takes the head message, so each call consumes exactly one queued message.
        final NAOMsg msgToSend = (NAOMsg) msgQueue.queue.poll();
        final String url = msgToSend.url;
        final HashMap<String, String> params = msgToSend.params;
        final int requestId = msgToSend.requestId;

        // Written into the message's own map, which the callbacks and any re-enqueued retry share,
        // so a retry already carries this field.
        params.put("app_version", "3.6.0.0");

        try {
            Request stringRequest;
            if (params.containsKey("SPECIAL_TOKEN_FILE_UPLOAD")) {
                // The value has the form "name|path". For example "photo|/dir/a.jpg" gives
                // attachment name "photo" and the file at /dir/a.jpg. The key is removed so it is
                // not posted as a form field.
                final String[] fileInfo = params.remove("SPECIAL_TOKEN_FILE_UPLOAD").split("\\|");
                final String attachementName = fileInfo[0];
                final String path = fileInfo[1];
                final File file = new File(path);
                Pair<String, File> fileParam = null;
                if (file.exists() && file.isFile()) {
                    try {
                        fileParam = new Pair<String, File>(attachementName, file);
                    } catch (Exception iException) {
                        Log.d(iException);
                    }
                }
                // MultipartRequest takes the error listener before the success listener, the
                // reverse of StringRequest.
                stringRequest = new MultipartRequest(url, fileParam.second, fileParam.first, params,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(final VolleyError error) {
                                handleError(
                                        error,
                                        error != null && error.networkResponse != null ?
                                                error.networkResponse.data : null,
                                        url, params, requestId, null);
                            }
                        },
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(final String response) {
                                handleResponse(response.toString().getBytes(), params, requestId, null);
                            }
                        });

            } else {
                stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(final String response) {
                                handleResponse(response.toString().getBytes(), params, requestId, null);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(final VolleyError error) {
                                handleError(
                                        error,
                                        error != null && error.networkResponse != null ?
                                                error.networkResponse.data : null,
                                        url, params, requestId, null);
                            }
                        }) {
                    // Holds the same map object as params, so anything written to params after
                    // construction is seen when Volley asks for headers and body.
                    private final HashMap<String, String> requestParams = params;

                    /**
                     * Passing some request headers
                     * */
                    @Override
                    public Map<String, String> getHeaders() {
                        if (requestParams.get("access_token") != null) {
                            final HashMap<String, String> headers = new HashMap<String, String>(Collections.<String, String>emptyMap());
                            // An access_token of abc produces the header "Authorization: Bearer
                            // abc".
                            headers.put("Authorization", "Bearer " + requestParams.get("access_token"));
                            return headers;
                        } else {
                            return Collections.emptyMap();
                        }
                    }

                    @Override
                    public Map<String, String> getParams() {
                        // Posting the non-null parameters, the access token goes in the header
                        final HashMap<String, String> filteredParams = copyNonNull(requestParams);
                        filteredParams.remove("access_token");
                        return filteredParams;
                    }
                };
            }

            // Each attempt gets a 30-second timeout with Volley's default retry count and backoff.
            // These Volley retries happen before handleError sees the failure and runs its own
            // retryCount logic.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        } catch (Exception iException) {
            Log.d(iException);
            // The queue worker calls this holding msgQueue.lock, so the failure is handled on
            // another thread, as Volley delivers one.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A request that could not be built is reported with code 9999, unless an
                    // interceptor claims it.
                    if (!interceptMessage(9999, requestId)) {
                        notifyFailure(null, 9999, requestId, params);
                    }
                    releaseQueueWorker();
                }
            }).start();
        }

    }

    /**
     * Derives error_code in this order. First comes the numeric "code" inside a JSON "error"
     * object. A ServerError with status 500–599 overrides it with 9994. If there is still no code,
     * an "error" string of invalid_grant or too_many_connections gives 9995; any Volley,
     * connection or timeout exception gives 9998; anything else gives 9999. For example a 503
     * becomes 9994 even when the body held a code. A body {"error":"invalid_grant"} with a
     * non-server error becomes 9995.
     */
    public final void handleError(Throwable error, byte[] data, String url, HashMap<String, String> params, int requestId, WebServiceMsgListenerBase listener) {
        JSONObject jsonResults = null;
        if (data != null) {
            jsonResults = UtilsJSON.parseJsonObjectFromBytes(data);
        }
        Integer error_code = null;
        String errorType = "";
        try {
            errorType = UtilsJSON.getStringOrNull(jsonResults, "error");
            JSONObject errorObject = null;
            try {
                errorObject = jsonResults != null && jsonResults.has("error") ? jsonResults.getJSONObject("error") : null;
            } catch (JSONException iException) {
                Log.d(iException);
            } catch (Exception iException) {
                Log.d(iException);
            }

            String errorData = UtilsJSON.getStringOrNull(errorObject, "code");
            if (errorData != null) {
                try {
                    error_code = Integer.valueOf(errorData);
                } catch (NumberFormatException iException) {
                    Log.d(iException);
                }
            }


            if (error instanceof ServerError) {
                int statusCode = ((ServerError) error).networkResponse.statusCode;
                if (statusCode >= 500 && statusCode < 600) {
                    error_code = 9994;
                }
            }
            if (error_code == null) {
                if ((errorType != null) && ("invalid_grant".equals(errorType))) {
                    error_code = 9995;
                } else if ((errorType != null) && ("too_many_connections".equals(errorType))) {
                    error_code = 9995;
                } else if (error_code == null) {
                    if ((error != null)
                            && ((error instanceof UnknownHostException) ||
                            (error instanceof ConnectException) ||
                            (error instanceof SocketTimeoutException) ||
                            (error instanceof VolleyError))
                    ) {
                        error_code = 9998;
                    } else {
                        error_code = 9999;
                    }
                }

            }
        } catch (Exception iException) {
            // Any unexpected exception while reading the body also ends as 9999.
            error_code = 9999;
            Log.d(iException);
        }

        //execute callback
        if (listener != null) {

            // With a direct listener there is no retry, no refresh and no worker release; the
            // listener is only called if no interceptor takes the error.
            if (!interceptMessage(error_code, requestId)) {
                //execute callback
                if (listener instanceof ImageWebServiceMsgListener) {
                    ((ImageWebServiceMsgListener) listener).onImageMessage();
                } else if (listener instanceof JSONWebServiceMsgListener) {
                    ((JSONWebServiceMsgListener) listener).onJsonMessage(jsonResults, error_code);
                } else if (listener instanceof GraphWebServiceMsgListener) {
                    ((GraphWebServiceMsgListener) listener).onGraphMessage();
                } else if (listener instanceof WebServiceMsgWithFailCodeListener) {
                    ((WebServiceMsgWithFailCodeListener) listener).onFailCode();
                }
            }

        } else {

            // Decremented before the decision, so the count includes this failure.
            retryCount--;
            // With authType 1, or with an access token and a code other than 1, 2 or 3, the error
            // goes to retry or failure. Otherwise, for example an authType other than 1 with no
            // access token, it goes to the token refresh branch.
            if ((error_code != 3
                    && error_code != 1
                    && error_code != 2 && (accessToken != null))
                    || (authType == 1)) {
                // A missing response body counts as retryable whatever the code. The retry goes
                // back into the queue as a new message.
                if ((error_code == 9999 || error_code == 9998) || data == null) {
                    // unknown or connection error
                    if (retryCount > 0) {
                        //retry sending the msg
                        msgQueue.enqueue(new NAOMsg(url, params, 2, requestId));
                    } else {
                        retryCount = 3;
                        if (!interceptMessage(error_code, requestId)) {
                            notifyFailure(jsonResults, error_code, requestId, params);
                        }
                    }

                } else {
                    retryCount = 3;
                    if (!interceptMessage(error_code, requestId)) {
                        notifyFailure(jsonResults, error_code, requestId, params);
                    }
                }
            } else {

                //unable to get new tokens ?
                if (retryCount > 0) {
                    // check refresh token
                    if (refreshToken == null) {
                        // Falls back to the persisted refresh token when none is held in memory.
                        refreshToken = ((SecureRefreshTokenImpl) WebServiceCtrl.refreshTokenStore).getRefreshToken();
                    }
                    if (refreshToken != null) {
                        //pending msg
                        final boolean alreadyPending = pendingMsg != null;
                        if (!alreadyPending) {
                            // Only the first message that needs a refresh is kept; while one is
                            // pending, later ones are re-queued below.
                            pendingMsg = new NAOMsg(url, params, 3, requestId);
                        }

                        //refresh refresh token !
                        refreshAccessToken();
                        if (alreadyPending) {
                            // waits in the queue behind the token request
                            msgQueue.enqueue(new NAOMsg(url, params, 2, requestId));
                        }
                    } else {
                        //no refresh token for user -> something went wrong
                        retryCount = 3;
                        if (!interceptMessage(error_code, requestId)) {
                            notifyFailure(jsonResults, error_code, requestId, params);
                        }
                    }
                } else {
                    retryCount = 3;
                    if (!interceptMessage(error_code, requestId)) {
                        notifyFailure(jsonResults, error_code, requestId, params);
                    }
                }
            }
            // Runs on every queued-path outcome, including after a re-enqueue or a refresh, so the
            // queue can move on to the next message.
            releaseQueueWorker();
        }
    }

    /**
     * Without a direct listener, this parses the body and handles token replies, notifies the id's
     * listeners and releases the worker. With one, it only calls that listener and leaves the
     * worker alone.
     */
    public final void handleResponse(byte[] data, HashMap params, int requestId, WebServiceMsgListenerBase listener) {

        if (listener == null) {
            JSONObject jsonResults = UtilsJSON.parseJsonObjectFromBytes(data);
            //authentication token, parse and re-enqueue pending msg
            if ((requestId == 1) || (requestId == 6)) {
                // Both tokens are overwritten with whatever the reply holds, even null. Only a
                // non-null refresh token is persisted.
                accessToken = UtilsJSON.getStringOrNull(jsonResults, "access_token");
                refreshToken = UtilsJSON.getStringOrNull(jsonResults, "refresh_token");
                if (refreshToken != null) {
                    ((SecureRefreshTokenImpl) WebServiceCtrl.refreshTokenStore).storeToken(refreshToken);
                }

                if (pendingMsg != null) {
                    final NAOMsg msgToSend = pendingMsg;
                    pendingMsg = null;

                    //replace tokens in params
                    if (msgToSend.params.containsKey("refresh_token")) {
                        // Only keys the message already has are replaced, so a message sent
                        // without tokens stays without them.
                        msgToSend.params.put("refresh_token", refreshToken);
                    }
                    if (msgToSend.params.containsKey("access_token")) {
                        msgToSend.params.put("access_token", accessToken);
                    }

                    // The parked message goes to the back of the queue. The loop below then
                    // updates tokens in every queued message, including this one again.
                    msgQueue.enqueue(msgToSend);

                    //replace tokens in pending queue
                    LinkedList<NAOGenericMsg> pendingMsgs = msgQueue.queue;
                    String accessToken = this.accessToken;
                    String refreshToken = this.refreshToken;
                    if (pendingMsgs.size() > 0) {
                        for (NAOMsg msg : (LinkedList<NAOMsg>) (LinkedList) pendingMsgs) {
                            if (msg.params.containsKey("refresh_token")) {
                                msg.params.put("refresh_token", refreshToken);
                            }
                            if (msg.params.containsKey("access_token")) {
                                msg.params.put("access_token", accessToken);
                            }
                        }
                    }
                }
            } else {
                // A successful non-token reply resets the shared retry count.
                retryCount = 3;
            }

            //forward to listeners
            notifyListeners(jsonResults, 0, requestId, params);

            releaseQueueWorker();
        }  else //execute callback
        {
            if (listener instanceof ImageWebServiceMsgListener) {
                ((ImageWebServiceMsgListener) listener).onImageMessage();
            } else if (listener instanceof JSONWebServiceMsgListener) {
                ((JSONWebServiceMsgListener) listener).onJsonMessage(UtilsJSON.parseJsonObjectFromBytes(data), 0);
            } else if (listener instanceof GraphWebServiceMsgListener) {
                ((GraphWebServiceMsgListener) listener).onGraphMessage();
            } else if (listener instanceof WebServiceMsgWithFailCodeListener) {
                ((WebServiceMsgWithFailCodeListener) listener).onFailCode();
            }
        }

	}


    public final void notifyListeners(final JSONObject iJsonResults, final int iResult, final int iRequest, final HashMap<String, String> params) {
        try {
            synchronized (listeners) {
                // Walks a copy so entries can be removed from the live list inside the loop.
                // Callbacks run while holding the lock; Java monitors are reentrant, so a callback
                // may call addListener on the same thread.
                Iterator iterator = new LinkedList<msgListenerStruct>(listeners).iterator();
                while (iterator.hasNext()) {
                    final msgListenerStruct l = (msgListenerStruct) iterator.next();
                    for (int i = 0; i < l.listenerIds.length; i++) {
                        if (iRequest == l.listenerIds[i]) {
                            //remove listener from queue
                            final WebServiceMsgListenerBase listenerToCheck = l.listener;
                            // Removes the first entry with an equal listener before its callback
                            // runs, which makes each registration one-shot.
                            Iterator tmp = listeners.iterator();
                            while (tmp.hasNext()) {
                                final msgListenerStruct data = (msgListenerStruct) tmp.next();
                                if (data.listener.equals(listenerToCheck)) {
                                    tmp.remove();
                                    break;
                                }
                            }

                            //execute callback
                            if (l.listener instanceof GraphWebServiceMsgListener) {
                                ((GraphWebServiceMsgListener) l.listener).onGraphMessage();
                            } else {
                                ((JSONWebServiceMsgListener) l.listener).onJsonMessage(iJsonResults, iResult);
                            }
                        }
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            // the listener list changed while it was being walked
            e.toString();
        } catch (Exception iException) {
            Log.d(iException);
        }
    }


    /**
     * If a message is waiting for a refresh, the failure is reported against that message's
     * request id with null JSON, and the wait is cleared. For example, with request 12 pending and
     * the refresh (id 6) failing, listeners of 12 get the failure and listeners of 6 get nothing.
     */
    public final void notifyFailure(final JSONObject iJsonResults, final int iResult, final int iRequest, final HashMap params) {
        NAOMsg msgToSend = pendingMsg;
        int request = (msgToSend != null) ? msgToSend.requestId : iRequest;
        if (msgToSend != null) {
            pendingMsg = null;
        }
        notifyListeners((msgToSend != null) ? null : iJsonResults, iResult, request, params);
    }

    /**
     * Inner class pairing a listener with the request ids it waits for; addListener always stores
     * exactly one id.
     */
    public class msgListenerStruct {
        public WebServiceMsgListenerBase listener;
        public int[] listenerIds;

        public msgListenerStruct(final JSONWebServiceMsgListener iListener, final int[] iListenerIds) {
            this.listener = iListener;
            this.listenerIds = iListenerIds;
        }
    }

}
