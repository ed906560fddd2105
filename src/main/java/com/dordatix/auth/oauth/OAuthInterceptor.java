package com.dordatix.auth.oauth;

import com.google.gson.stream.JsonReader;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.GenericResponseMapper;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthException;
import com.dordatix.auth.AuthManager;
import com.dordatix.http.HttpInterceptor;
import com.dordatix.http.HttpRequest;
import com.dordatix.http.HttpResponse;
import com.dordatix.logger.Logger;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.concurrent.CountDownLatch;

/**
 * Responsible for providing a valid authorization token to application requests
 * and to remove some error cases
 *
 * In case a 403 or 400 http code along with InvalidAccessToken, AccessTokenExpired, AccessTokenMissing is returned
 * we retry the request
 */
public class OAuthInterceptor implements HttpInterceptor {

	public final AuthManager authManager;

	public OAuthInterceptor(AuthManager authManager) {
		this.authManager = authManager;
	}

	@Override
	public HttpResponse intercept(Chain chain) {
		try {
			HttpRequest request = chain.request();
			request.addHeader("Authorization", "Bearer " + getAccessToken(false));
			HttpResponse response = chain.proceed(request);
			// A 403 or 400 is read as UTF-8 no matter what the headers say. A body that is not
			// JSON makes parse throw, and that exception is rethrown to the caller.
			if (response.statusCode == HttpURLConnection.HTTP_FORBIDDEN || response.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
				GenericResponseMapper<Void> mapper = new GenericResponseMapper<>(VoidMapper.INSTANCE);
				String response_ = new String(response.body, "UTF-8");
				GenericResponse<Void> responseObj = mapper.parse(new JsonReader(new StringReader(response_)));
				if (responseObj.error != null) {
					if (responseObj.error.errorCode.equals(ErrorCode.InvalidAccessToken) || responseObj.error.errorCode.equals(ErrorCode.AccessTokenExpired) || responseObj.error.errorCode.equals(ErrorCode.AccessTokenMissing)) {
						// The request is retried once only, with a token refreshed for it: the
						// server refused the one the phone still thinks valid.
						request = chain.request();
						request.addHeader("Authorization", "Bearer " + getAccessToken(true));
						response = chain.proceed(request);
					}
				} else {
					Logger.warn("http response code %d but application level error is null", response.statusCode);
				}
			}
			return response;
		} catch (Throwable throwable) {
			// Rethrows checked exceptions such as AuthException unchanged, because intercept
			// cannot declare them.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Blocks the calling thread until ensureValidToken (or, with refresh, refreshToken) calls back.
	 * With no timeout, it waits forever if neither callback ever fires.
	 */
	public String getAccessToken(boolean refresh) throws AuthException {
		CountDownLatch latch = new CountDownLatch(1);
		// A one-element array lets the listener hand the error back to this method.
		final RequestError[] errors = { null };
		TokenRefreshWaitListener waitForAccessTokenListener = new TokenRefreshWaitListener(latch, errors);
		if (refresh) {
			this.authManager.refreshToken(waitForAccessTokenListener);
		} else {
			this.authManager.ensureValidToken(waitForAccessTokenListener);
		}
		try {
			latch.await();
		} catch (InterruptedException err) {
			Logger.error(err);
			Thread.currentThread().interrupt();
			throw new AuthException();
		}

		if (errors[0] != null) {
			throw new AuthException();
		} else {
			return this.authManager.getAccessToken();
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
