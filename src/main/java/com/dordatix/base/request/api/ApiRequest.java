/*
 * Holds one HTTP API call: the constructor serializes the parameters to a JSON body and keeps
 * headers, URL, response mapper and caller listener, and the HTTP client then reports back through
 * onSuccess or onFailure. Success parses the body into a GenericResponse and hands it to the
 * listener, turning any exception into an error callback. Failure builds a RequestError from the
 * HTTP status and, when possible, from the error object in the parsed body. The response and error
 * fields are cached, so later callbacks reuse an earlier result instead of parsing again.
 */
package com.dordatix.base.request.api;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.GenericResponseMapper;
import com.dordatix.base.request.utils.ResponseUtils;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.Mapper;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest<T> implements HttpClientListener {
    public final String body;
    public final Map<String, String> headers;
    public final GenericListener<GenericResponse<T>> listener;
    public final Mapper<T> responseMapper;
    /**
     * Cached parsed response; set by onSuccess or by resolveError when it parses an error body,
     * and reused by onSuccess while non-null.
     */
    public GenericResponse<T> response;
    /**
     * Cached error; once set, resolveError returns it without rebuilding.
     */
    public RequestError error;
    public final String url;

    public ApiRequest(String method, Map<String, String> headers, ParametersMapper paramMapper, Parameters parameters, Mapper<T> mapper, GenericListener<GenericResponse<T>> listener) {
        new HashMap<>();
        this.headers = headers;
        // The parameter named method is stored as the URL.
        this.url = method;
        this.responseMapper = mapper;
        this.listener = listener;
        // An IOException during serialization is only logged and the body stays an empty string,
        // so construction does not fail on that exception.
        String json = "";
        try {
            StringWriter out = new StringWriter();
            paramMapper.serialize(parameters, new JsonWriter(out));
            json = out.toString();
        } catch (IOException e) {
            Logger.error(e);
        }
        this.body = json;
    }

    @Override
    public void onSuccess(int httpStatus, HashMap<String, String> headers, byte[] body) {
        GenericListener<GenericResponse<T>> genericListener = this.listener;
        try {
            // A response already parsed, for example by resolveError, is reused rather than parsed
            // again.
            if (this.response == null) {
                this.response = parseResponse(body, headers);
            }
            if (genericListener != null) {
                genericListener.onSuccess(this.response);
            }
        } catch (Exception e) {
            // Parse errors and exceptions thrown by the listener's own onSuccess both land here,
            // becoming a RequestError with the flag false, so onError can follow onSuccess.
            Logger.error(e);
            if (genericListener != null) {
                genericListener.onError(new RequestError(e), false);
            }
        }
    }

    @Override
    public boolean onFailure(int httpStatus, HashMap<String, String> headers, byte[] body, IOException e, boolean hasScope) {
        GenericListener<GenericResponse<T>> genericListener = this.listener;
        // Without a listener this returns false and never calls resolveError, so the error field
        // stays unset.
        if (genericListener == null) {
            return false;
        }
        // The listener's return value becomes this method's result, and hasScope is passed through
        // unchanged.
        return genericListener.onError(resolveError(headers, httpStatus, body, e), hasScope);
    }

    /**
     * Decodes the body with the charset taken from the headers, falling back to UTF-8 when that
     * charset is unsupported; a null body leaves the string empty.
     */
    public GenericResponse parseResponse(byte[] bodyBytes, HashMap<String, String> index) throws IOException {
        String bodyString = "";
        if (bodyBytes != null) {
            try {
                bodyString = new String(bodyBytes, ResponseUtils.getCharset(index));
            } catch (UnsupportedEncodingException e) {
                try {
                    bodyString = new String(bodyBytes, "UTF-8");
                } catch (Exception e2) {
                }
            }
        }
        GenericResponse genericResponse;
        // A raw byte mapper skips JSON entirely: the undecoded bytes go into the body field and
        // the decoded string goes unused.
        if (RawResponseInBytesMapper.class.isInstance(this.responseMapper)) {
            genericResponse = new GenericResponse();
            genericResponse.body = bodyBytes;
            return genericResponse;
        }

        // A null or empty body is parsed as an empty JSON object, so the mapper gets valid input
        // instead of hitting end of input.
        if (bodyString.length() == 0) {
            bodyString = "{}";
        }

        try {

            // GenericResponseMapper wraps the caller's mapper; the raw type and casts drop generic
            // type checking.
            GenericResponseMapper<Object> mapper = new GenericResponseMapper(this.responseMapper);
            JsonReader reader = new JsonReader(new StringReader(bodyString));
            genericResponse = (GenericResponse) mapper.parse(reader);
            reader.close();
            return genericResponse;
        } catch (Exception e3) {
            // Errors are logged and rethrown so each caller chooses: onSuccess reports them to the
            // listener, and resolveError falls back to the status-based code.
            Logger.error(e3);
            throw e3;
        }
    }

    /**
     * Builds the error once: the HTTP status selects the first ErrorCode whose code matches, else
     * UnknownError, and a non-null body may then replace it with the parsed error object. For
     * example, a status with no matching constant and no body gives UnknownError with an empty
     * message.
     */
    public RequestError resolveError(HashMap<String, String> headers, int httpStatus, byte[] body, IOException retryable) {
        if (this.error == null) {
            ErrorCode errorCode = null;
            ErrorCode[] values = ErrorCode.values();
            int length = values.length;
            int i = 0;
            ErrorCode _errorCode = null;
            // Linear search over ErrorCode.values(); the first constant whose code equals
            // httpStatus wins.
            while (i < length) {
                _errorCode = values[i];
                if (_errorCode.code == httpStatus) {
                    errorCode = _errorCode;
                    break;
                }
                i++;
            }
            if (errorCode == null) {
                errorCode = ErrorCode.UnknownError;
            }
            this.error = new RequestError("", errorCode, retryable);
            if (body != null) {
                try {
                    GenericResponse parsedResponse = parseResponse(body, headers);
                    // Storing the parsed error body lets a later onSuccess reuse it without
                    // parsing.
                    this.response = parsedResponse;


                    // An authError in the body takes precedence over the body's message and
                    // errorCode; with no error object the status-based error stays.
                    if (this.response.error != null) {
                        if (this.response.error.authError != null)
                            this.error = new RequestError(this.response.error.authError, retryable);
                        else
                            this.error = new RequestError(this.response.error.getMessage(), this.response.error.errorCode, retryable);
                    }
                } catch (Exception parseError) {
                    Logger.error(parseError);
                    // If parsing fails the status-based code is kept and the message is the
                    // cause's text, or this fixed marker when there is no cause.
                    String desc = "parseResponseOnError";
                    if (parseError.getCause() != null) {
                        desc = parseError.getCause().toString();
                    }
                    this.error = new RequestError(desc, errorCode, retryable);
                }
            }
        }
        return this.error;
    }
}
