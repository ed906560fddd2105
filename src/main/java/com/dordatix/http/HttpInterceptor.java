package com.dordatix.http;

/**
 * An interceptor can observe a chain of requests and responses and modify them accordingly.
 *
 * To short-circuit (interrupt) the processing pipeline: if call to {@link HttpInterceptor.Chain#proceed(HttpRequest)} is
 * not made then the subsequent interceptors in the pipeline will not be called.
 */
public interface HttpInterceptor
{
	/**
	 * Invoked for every request before it is transmitted.
	 */
	public HttpResponse intercept(Chain chain);

	/**
	 * A chain represents a request-response pair transmitted by the client through interceptors.
	 */
	public static interface Chain
	{
		/**
		 * @return the client request for this chain.
		 */
		public HttpRequest request();

		/**
		 * Proceeds the request through rest of the chain.
		 * @param request the request to send
		 * @return the response to the request
		 */
		public HttpResponse proceed(HttpRequest request);
	}
}
