package com.dordatix.api.error;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;

/**
 * The key sharing password check tells the user why the check failed from the coarse reading of
 * the request error: a connection issue (ordinal 0) or wrong credentials.
 */
public class RequestErrorTest {

    @Test
    public void aRefusedGrantMeansABrokenToken() {
        RequestError error = new RequestError(AuthError.InvalidGrant, null);

        assertEquals(RequestError.eHighLevelError.eInvalidOrBrokenToken, RequestError.getHighLevelError(error));
    }

    @Test
    public void anUnreachableServerIsAConnectionIssue() {
        RequestError error = new RequestError(new IOException("timeout"));

        assertEquals(RequestError.eHighLevelError.eNoConnection, RequestError.getHighLevelError(error));
        assertEquals(0, RequestError.getHighLevelError(error).ordinal());
    }

    @Test
    public void otherErrorsAreReadFromTheirCode() {
        assertEquals(RequestError.eHighLevelError.eNoDevicesInAccount,
                RequestError.getHighLevelError(new RequestError("no device", ErrorCode.DeviceNotFound)));
        assertEquals(RequestError.eHighLevelError.eUnknownError,
                RequestError.getHighLevelError(new RequestError("bad", ErrorCode.InvalidArg)));
        assertEquals(RequestError.eHighLevelError.eNoErrorsFound, RequestError.getHighLevelError(null));
    }
}
