/*
 * Sends API commands through an HttpClient and turns each reply into a GenericResponse or a
 * RequestError for the caller's GenericListener. sendRequest wraps the mapper and the listener in
 * a ResponseListener. On success, the body is decoded and parsed with parseResponse; on failure,
 * buildRequestError derives the error from the HTTP status and from any error object in the body.
 */
package com.dordatix.api;

import com.google.gson.stream.JsonReader;
import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.GenericResponseMapper;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.ValueMapper;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Send request and handles server response.
 *
 */
public abstract class BaseClient {
    public final HttpClient httpClient;

    public BaseClient(final HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Decodes the body with the charset named in the Content-Type header, falling back to UTF-8
     * when that charset is unsupported. It then parses the text as JSON through a
     * GenericResponseMapper built around the caller's mapper.
     */
    public static GenericResponse parseResponse(final byte[] response,
                                                final HashMap<String, String> responseHeaders,
                                                final ValueMapper mapper) throws IOException {
        String result = "";
        if (response != null) {
            try {
                String charset = ResponseUtils.getCharset(responseHeaders);
                result = new String(response, charset);
            } catch (UnsupportedEncodingException ignore) {
                try {
                    // If even UTF-8 decoding fails, the result stays empty and is parsed as an
                    // empty object below.
                    result = new String(response, "UTF-8");
                } catch (Exception ignored) {
                }
            }
        }

        // A null or empty body is parsed as an empty JSON object, so callers get a GenericResponse
        // instead of a parse error.
        if (result.length() == 0) {
            result = "{}";
        }
        try {
            ObjectMapper<GenericResponse, GenericResponse> genericResponseMapper = new GenericResponseMapper<>(mapper);
            JsonReader reader = new JsonReader(new StringReader(result));
            GenericResponse responseContainer = genericResponseMapper.parse(reader);
            reader.close();
            return responseContainer;
        } catch (IOException e) {
            Logger.exception(e);
            throw e;
        }
    }

    /**
     * Builds the error reported when a request fails. The status code selects the first ErrorCode
     * with a matching code, or UnknownError if none matches. An error object in a parseable body
     * then overrides that result, and an auth error takes precedence over the message and code.
     */
    public static RequestError buildRequestError(final HashMap<String, String> responseHeaders,
                                                 final int statusCode,
                                                 final byte[] response,
                                                 final ValueMapper mapper,
                                                 final IOException exception) {
        ErrorCode errorCode = ErrorCode.UnknownError;
        for (ErrorCode value : ErrorCode.values()) {
            if (value.code == statusCode) {
                errorCode = value;
                break;
            }
        }

        RequestError errorResponse = new RequestError("", errorCode, exception);
        if (response != null) {
            try {
                GenericResponse container = parseResponse(response, responseHeaders, mapper);
                if (container.error != null) {
                    RequestError containerError = container.error;
                    if (containerError.authError != null) {
                        AuthError authError = containerError.authError;
                        return new RequestError(authError, exception);
                    }

                    // A non-auth body error replaces the status-derived code with the body's own
                    // code and message, while still carrying the transport exception.
                    errorResponse = new RequestError(containerError.getMessage(), containerError.errorCode, exception);
                }
            } catch (Exception e) {
                Logger.exception(e);

                // When the body cannot be parsed, the returned error wraps a new exception chained
                // to the original transport exception. Its message is the parse failure's cause,
                // or parseResponseOnError if there is no cause.
                String cause = e.getCause() != null ? e.getCause().toString() : "parseResponseOnError";
                Exception exceptionParse = new Exception(cause, exception);
                errorResponse = new RequestError(exceptionParse);
            }
        }

        return errorResponse;
    }

    public final void sendRequest(final String command,
                                  final HashMap<String, String> params,
                                  final ValueMapper mapper,
                                  final GenericListener observer) {
        Logger.trace();

        // Each request gets its own ResponseListener, which carries the mapper and the observer
        // for that request.
        ResponseListener listener = new ResponseListener(this, mapper, observer);

        httpClient.sendRequest(command, params, listener);
    }

    private static class ResponseListener implements HttpClientListener {
        public final BaseClient client;
        public final ValueMapper mapper;
        public final GenericListener listener;

        public ResponseListener(BaseClient client, ValueMapper mapper, GenericListener listener) {
            this.client = client;
            this.mapper = mapper;
            this.listener = listener;
        }

        @Override
        public final void onSuccess(int statusCode, HashMap responseHeaders, byte[] response) {
            ValueMapper mapper = this.mapper;
            GenericListener<GenericResponse> listener = this.listener;
            try {
                GenericResponse container = BaseClient.parseResponse(response, responseHeaders, mapper);

                // This call sits inside the try, so an exception thrown by the observer's
                // onSuccess is also reported to its onError.
                listener.onSuccess(container);

            } catch (Exception e) {
                Logger.exception(e);
                RequestError errorResponse = new RequestError(e);

                Logger.error("exception:" + errorResponse);
                listener.onError(errorResponse, false);
            }
        }

        @Override
        public final boolean onFailure(int statusCode, HashMap responseHeaders, byte[] response, IOException exception, boolean wasCancelled) {
            RequestError errorResponse = BaseClient.buildRequestError(responseHeaders, statusCode, response, mapper, exception);

            Logger.warn("exception:" + errorResponse);
            // wasCancelled is not forwarded: the observer always receives false, and this method
            // always returns false.
            listener.onError(errorResponse, false);
            return false;
        }
    }
}
