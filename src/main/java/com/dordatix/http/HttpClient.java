package com.dordatix.http;

import com.dordatix.http.impl.HttpClientImpl;
import com.dordatix.http.impl.LogInterceptor;

import java.util.HashMap;

/**
 * Makes requests and receives responses.
 */
public interface HttpClient
{
	/**
	 * Configures a client. build() returns the concrete HttpClientImpl rather than the interface,
	 * so callers depending on it are tied to that class.
	 */
	public interface Builder
	{
		/**
		 * Add an interceptor to observe a chain of requests and responses. An interceptor may proceed with the
		 * request through {@link HttpInterceptor.Chain#proceed(HttpRequest)} or short-circuit the chain by
		 * returning a response of its own.
		 *
		 * @param interceptor HttpInterceptor implementation
		 * @return the builder
		 */
		public Builder addInterceptor(HttpInterceptor interceptor);

		/**
		 * Adds a simplified log HttpInterceptor that logs the request and response in an easy to read format.
		 *
		 * @param logInterceptor the log interceptor to add
		 * @return the builder
		 */
		public Builder addLogInterceptor(LogInterceptor logInterceptor);

		/**
		 * Allows plain http (cleartext) connections beside TLS
		 *
		 * @return the builder
		 */
		public Builder enableDebug();

		/**
		 * Sets the User-Agent header sent with all HttpClient requests
		 * @param userAgent the user agent
		 *
		 * @return the builder
		 */
		public Builder setUserAgent(String userAgent);

		/**
		 * Creates an instance of {@link HttpClient}.
		 * @return the created client
		 */
		public HttpClientImpl build();
	}

	/**
	 * Returns a builder to create a new {@link HttpClient}.
	 *
	 * @return {@link HttpClient} {@link HttpClient.Builder}
	 */
	public Builder toBuilder();

	/**
	 * Send a HttpRequest without body
	 *
	 * @param url the request URL
	 * @param httpClientListener receives the outcome
	 */
	void sendRequestWithoutBody(String url, HttpClientListener httpClientListener);

	/**
	 * Send a HttpRequest to the given url with the given values
	 *
	 * @param url the request URL
	 * @param httpRequest the request values
	 * @param httpClientListener receives the outcome
	 */
	void sendRequest(String url, HashMap<String, String> httpRequest, HttpClientListener httpClientListener);
}
