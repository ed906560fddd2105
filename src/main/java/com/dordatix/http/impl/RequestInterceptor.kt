/*
 * Adapts the library's HttpInterceptor to an OkHttp Interceptor by converting between OkHttp
 * Request and Response and the library's HttpRequest and HttpResponse. intercept gives the wrapped
 * interceptor a RequestChain. That chain's proceed turns the HttpRequest back into an OkHttp
 * Request, forwards it down the real chain and records the raw Response. intercept then overlays
 * the returned HttpResponse's request, status, headers and body onto that recorded Response. The
 * wrapped interceptor must call proceed at least once, or the recorded response is null and
 * intercept throws.
 */
package com.dordatix.http.impl

import com.dordatix.http.HttpInterceptor
import com.dordatix.http.HttpRequest
import com.dordatix.http.HttpRequest.HttpMethod
import com.dordatix.http.HttpResponse
import com.dordatix.logger.Logger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer

class RequestInterceptor(val interceptor: HttpInterceptor) :
    Interceptor {

    class RequestChain(val request: Request, val chain: Interceptor.Chain) :
        HttpInterceptor.Chain {
        /**
         * Holds the response of the latest proceed call and serves as the base that intercept
         * rebuilds.
         */
        var response: Response? = null

        override fun request(): HttpRequest {
            // Converts on each call, so edits to a returned HttpRequest take effect only when
            // passed to proceed.
            return fromRequest(chain.request())
        }

        override fun proceed(httpRequest: HttpRequest): HttpResponse {
            // Starting from the original request keeps any fields that HttpRequest does not carry.
            val request = toRequest(this.request, httpRequest)
            val response = chain.proceed(request)
            this.response = response
            val body = response.body
            val mediaType = body?.contentType()
            val requestCopy = fromRequest(response.request)
            // bytes reads the whole response body into memory, so the body can be read only this
            // one time.
            return HttpResponse(requestCopy, response.code, mediaType?.toString(), body?.bytes(), Utils.toMap(response.headers))
        }
    }

    override fun intercept(realChain: Interceptor.Chain): Response {
        val request = realChain.request()
        val chain = RequestChain(request, realChain)
        val httpResponse = interceptor.intercept(chain)
        // Status, headers and request come from the HttpResponse, while everything else is kept
        // from the real response.
        val response = chain.response!!
        val copy = response.newBuilder()
        val requestCopy = toRequest(response.request, httpResponse.request)
        copy.request(requestCopy)
        copy.code(httpResponse.statusCode)
        copy.headers(Utils.toHeaders(httpResponse.headers))
        val body = httpResponse.body
        // Without a body from the interceptor, the response keeps the original body object.
        if (body != null) {
            val defaultMediaType = httpResponse.contentType ?: "application/octet-stream"
            val type = defaultMediaType.toMediaTypeOrNull()
            val source = Buffer()
            source.write(body, 0, body.size)
            // The length is passed so the rebuilt body reports its exact content length.
            copy.body(source.asResponseBody(type, body.size.toLong()))
        }
        return copy.build()
    }

    companion object {
        @JvmStatic
        fun fromRequest(request: Request): HttpRequest {
            val requestBody = request.body
            // The body is written into a buffer to read its bytes
            var buffer: Buffer? = null
            // Writing the body out is the only way to read its bytes; on an IOException the error
            // is logged and whatever was written is kept.
            if (requestBody != null) try {
                buffer = Buffer()
                requestBody.writeTo(buffer)
            } catch (e: IOException) {
                Logger.e(e)
            }
            val url = request.url.toString()
            val method = HttpMethod.valueOf(request.method)
            val headers = Utils.toMap(request.headers)
            // With no argument this reads the tag stored under Any, which matches the key that
            // toRequest uses, so the tag survives a round trip.
            val tag = request.tag()
            val bytes = buffer?.readByteArray()
            val contentType = requestBody?.contentType()?.toString()
            val httpRequest = HttpRequest()
            httpRequest.url = url
            httpRequest.method = method
            httpRequest.headers = headers
            httpRequest.tag = tag
            httpRequest.body = bytes
            httpRequest.contentType = contentType
            return httpRequest
        }

        @JvmStatic
        fun toRequest(request: Request, httpRequest: HttpRequest): Request {
            var requestBody: RequestBody? = null
            val bodyBytes = httpRequest.body
            // A null body array leaves the request without a body.
            if (bodyBytes != null) requestBody =
                bodyBytes.toRequestBody(httpRequest.contentType?.toMediaTypeOrNull())
            val requestBuilder = request.newBuilder()
            requestBuilder.url(httpRequest.url)
            requestBuilder.headers(Utils.toHeaders(httpRequest.headers))
            requestBuilder.tag(Any::class.java, httpRequest.tag)
            when (httpRequest.method) {
                // PATCH, PUT and POST need a body, and a null body throws here.
                HttpMethod.PATCH -> requestBuilder.method("PATCH", requestBody!!)
                HttpMethod.PUT -> requestBuilder.method("PUT", requestBody!!)
                // DELETE is the only method that is sent either with or without a body.
                HttpMethod.DELETE -> if (requestBody != null) requestBuilder.delete(requestBody) else requestBuilder.delete()
                HttpMethod.POST -> requestBuilder.post(requestBody!!)
                HttpMethod.HEAD -> requestBuilder.method("HEAD", null)
                else -> requestBuilder.method("GET", null)
            }
            return requestBuilder.build()
        }
    }
}
