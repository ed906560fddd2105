/*
 * Builds and sends asynchronous OkHttp requests and reports each outcome to an HttpClientListener,
 * and configures the underlying OkHttpClient through a builder. The request methods each assemble
 * a Request and hand it to execute, which enqueues the call and routes the result to onSuccess or
 * onFailure. HttpBuilder fixes timeouts, TLS connection specs, interceptors and the redirect
 * policy before producing a new instance. toBuilder goes the other way, seeding a builder from an
 * existing client so its settings can be changed.
 */
package com.dordatix.http.impl

import com.dordatix.http.HttpClient
import com.dordatix.http.HttpClientListener
import com.dordatix.http.HttpInterceptor
import com.dordatix.logger.Logger
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.EventListener
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.TlsVersion

class HttpClientImpl(val client: OkHttpClient) : HttpClient {

    /**
     * Used by post when the caller gives no Content-Type header.
     */
    val defaultMediaType: MediaType? = "application/octet-stream".toMediaTypeOrNull()

    override fun sendRequest(
        url: String,
        params: HashMap<String, String>,
        listener: HttpClientListener
    ) {
        // Sends the params as a form-encoded POST body; an empty map still yields a POST with an
        // empty form.
        val builder = Request.Builder()
        builder.url(url)
        val bodyBuilder: FormBody.Builder = FormBody.Builder()
        for ((key, value) in params) {
            bodyBuilder.add(key, value)
        }
        builder.post(bodyBuilder.build())
        builder.headers(Utils.toHeaders(null))
        val request = builder.build()
        execute(request, listener)
    }

    override fun sendRequestWithoutBody(url: String, listener: HttpClientListener) {
        val builder = Request.Builder()
        builder.url(url)
        // GET with a null body, since OkHttp rejects a body on GET.
        builder.method(
            "GET",
            null
        )
        builder.headers(Utils.toHeaders(null))
        val request = builder.build()
        execute(request, listener)
    }

    fun post(
        url: String,
        headers: Map<String, String>?,
        body: ByteArray?,
        httpClientListener: HttpClientListener
    ) {
        // A Content-Type header picks the body's media type; a value that does not parse gives a
        // null media type.
        val mediaType: MediaType? = if (headers != null && headers.containsKey("Content-Type")) {
            headers["Content-Type"]!!.toMediaTypeOrNull()
        } else defaultMediaType
        val builder = Request.Builder()
        builder.url(url)
        builder.headers(Utils.toHeaders(headers))
        // With a null body no method is set, so the builder's default GET is sent instead of a
        // POST.
        if (body != null) {
            val requestBody: RequestBody = body.toRequestBody(mediaType)
            builder.post(requestBody)
        }
        execute(builder.build(), httpClientListener)
    }

    /**
     * Callbacks run on OkHttp's dispatcher threads, not on the caller's thread.
     */
    fun execute(request: Request, httpClientListener: HttpClientListener) {
        val call: Call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, exception: IOException) {
                // Transport failures have no HTTP status, so they are reported with code 0, empty
                // headers and the exception.
                httpClientListener.onFailure(
                    0,
                    HashMap(),
                    null,
                    exception,
                    false
                )
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody: ResponseBody? = response.body
                val headers: Headers = response.headers
                val code: Int = response.code
                // Only 400 and above counts as a failure, so a 302 reaches onSuccess because
                // redirects are never followed; a 404 goes to onFailure with its body bytes.
                if (code >= 400) {
                    httpClientListener.onFailure(code, Utils.toMap(headers), responseBody?.bytes(), null, false)
                } else httpClientListener.onSuccess(
                    code,
                    Utils.toMap(headers),
                    responseBody?.bytes() ?: emptyBytes
                )
            }
        })
    }

    override fun toBuilder(): HttpClient.Builder {
        // This constructor keeps the client's existing timeouts, listener and interceptors rather
        // than the defaults.
        val builder = HttpBuilder(client.newBuilder())
        // The cleartext flag is restored from the client's connection specs
        builder.cleartextEnabled = client.connectionSpecs.contains(ConnectionSpec.CLEARTEXT)
        return builder
    }

    /**
     * One instance is shared by every call of a client built from the no-argument builder, so its
     * fields hold only the most recent DNS lookup.
     */
    class PrintingEventListener : EventListener() {
        var dnsStartMillis: Long = 0
        var dnsEnded = false
        override fun callStart(call: Call) {
            Logger.i("callStart")
        }

        override fun dnsStart(call: Call, domainName: String) {
            Logger.i("dnsStart")
            dnsStartMillis = System.currentTimeMillis()
            dnsEnded = false
        }

        override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
            dnsEnded = true
            val now = System.currentTimeMillis()
            val totalTime = now - dnsStartMillis
            Logger.i("dnsEnd after %d milliseconds.", totalTime)
            // For example, a start at 1000 and an end at 6200 gives 5200, which is at least 5000
            // and logs the warning.
            if (totalTime >= 5000) {
                Logger.w(
                    "okHttp has taken more than %dms to resolve DNS (%dms).",
                    5000,
                    totalTime
                )
            }
        }

        override fun callFailed(call: Call, ioe: IOException) {
            // A zero start time means no lookup has begun, and a false dnsEnded means the call
            // failed during resolution.
            if (dnsStartMillis > 0 && !dnsEnded) {
                Logger.w(
                    "DNS resolution failed after %dms.",
                    System.currentTimeMillis() - dnsStartMillis
                )
            }
        }
    }

    class HttpBuilder : HttpClient.Builder {
        val clientBuilder: OkHttpClient.Builder
        private var userAgent: String? = null
        /**
         * Read only in build, where it decides whether a cleartext spec is allowed.
         */
        var cleartextEnabled: Boolean = false

        constructor() {
            clientBuilder = OkHttpClient.Builder()
            clientBuilder.connectTimeout(10, TimeUnit.SECONDS)
            clientBuilder.readTimeout(30, TimeUnit.SECONDS)
            clientBuilder.writeTimeout(30, TimeUnit.SECONDS)
            clientBuilder.eventListener(PrintingEventListener())
            cleartextEnabled = false
        }

        constructor(builder: OkHttpClient.Builder) {
            clientBuilder = builder
        }

        override fun enableDebug(): HttpClient.Builder {
            cleartextEnabled = true
            return this
        }

        override fun addInterceptor(interceptor: HttpInterceptor): HttpClient.Builder {
            // Inserting at index 0 makes the most recently added interceptor run first, ahead of
            // earlier ones.
            clientBuilder.interceptors().add(0, RequestInterceptor(interceptor))
            return this
        }

        override fun addLogInterceptor(interceptor: LogInterceptor): HttpClient.Builder {
            // Appended at the end, so log interceptors run after those added through
            // addInterceptor.
            clientBuilder.addInterceptor(RequestInterceptor(interceptor))
            return this
        }

        override fun setUserAgent(value: String): HttpClient.Builder {
            this.userAgent = value
            return this
        }

        override fun build(): HttpClientImpl {

            val specs: MutableList<ConnectionSpec> = ArrayList()

            // The cleartext spec is listed first and only when debug was enabled, which lets plain
            // HTTP URLs connect.
            if (cleartextEnabled) {
                specs.add(ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build())
            }

            // TLS is limited to versions 1.2 and 1.3 and to the six suites below.
            specs.add(
                ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3)
                    .cipherSuites(*cipherSuites)
                    .build()
            )

            // Replaces any specs already on the builder, including those inherited through
            // toBuilder.
            clientBuilder.connectionSpecs(specs)

            val agent = userAgent
            if (agent != null) {
                // Added during build, so at index 0 it runs before every other interceptor.
                val interceptor: UserAgentInterceptor = UserAgentInterceptor(agent)
                this.addInterceptor(interceptor)
            }

            // Both redirect kinds are disabled, so 3xx responses are returned to the listener as
            // they are.
            clientBuilder.followRedirects(false)
            clientBuilder.followSslRedirects(false)

            return HttpClientImpl(clientBuilder.build())
        }

        companion object {
            @JvmField
            val cipherSuites = arrayOf(
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256
            )
        }
    }

    companion object {
        @JvmField
        val emptyBytes: ByteArray = byteArrayOf()

        @JvmStatic
        fun createBuilder(): HttpClient.Builder {
            return HttpBuilder()
        }

    }
}
