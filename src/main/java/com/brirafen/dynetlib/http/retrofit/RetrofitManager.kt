/*
 * Builds a new Retrofit instance over a freshly configured OkHttpClient on each getRetrofit call.
 * getRetrofit first stores the caller's trust flag in the object-level isCheckTrusted field.
 * getRetrofitBuilder then reads that field to choose how server certificates are checked, and also
 * sets timeouts, interceptors, TLS and an optional disk cache. The built client is wired into
 * Retrofit with string and Gson converters and, unless removed, the RxJava2 call adapter. The flag
 * must be written before the builder runs, since the builder takes no flag parameter.
 */
package com.brirafen.dynetlib.http.retrofit

import android.os.Environment

import com.brirafen.dynetlib.http.constants.Constants
import com.brirafen.dynetlib.http.converter.StringConverterFactory
import com.brirafen.dynetlib.http.interceptor.CustomInterceptor
import com.google.gson.Gson

import java.io.ByteArrayInputStream
import java.io.File
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @ClassName RetrofitManager
 **/
object RetrofitManager {

    //是否开启证书检查
    private var isCheckTrusted = true

    /**
     * @Description 系统默认的证书验证
     */
    private val defaultTrustManager: X509TrustManager by lazy {
        // Platform default trust manager, built once on first use; a null KeyStore makes the
        // factory use the system's installed CAs, and first() throws if no X509TrustManager is
        // returned.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * @Description 证书验证SSL
     */
    private fun trustManager(isCheckTrusted: Boolean) = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {

        }

        // With checking on, every certificate in the chain must be within its validity dates and
        // must verify against the public key of the certificate in Constants.PUB_KEY. A date
        // failure propagates from checkValidity as is, while a failed signature check becomes a
        // SecurityException. With checking off, the platform CA check decides.
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            if (isCheckTrusted) {
                val factory = CertificateFactory.getInstance("X.509")
                val pubKeyString = Constants.PUB_KEY //服务器提供的公钥证书
                val rootCert = factory.generateCertificate(ByteArrayInputStream(pubKeyString.toByteArray(Charsets.UTF_8))) as X509Certificate
                for (cert in chain) {
                    cert.checkValidity() // 判断证书是否在有效期内
                    try {
                        // 通过校验证书链上的每一个证书来验证服务端证书是否有效
                        cert.verify(rootCert.publicKey)
                    } catch (e: Exception) {
                        throw SecurityException("证书错误！")
                    }

                }
            } else {
                defaultTrustManager.checkServerTrusted(chain, authType)
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    /**
     * @Description 获取okhttp构造者
     * @Param [isHttps : 是否是https, timeout : 超时时间, interceptors : 拦截器集合]
     */
    private fun getRetrofitBuilder(isHttps: Boolean, timeout: Long, interceptors: List<Interceptor>?): OkHttpClient.Builder {
        //OkHttpClient.Builder
        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(false)
        // Timeouts are in milliseconds and apply equally to each phase, so 15000 gives 15 s each
        // for connect, read and write.
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS)
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS)
        // Interceptors run in the order added: ServerHost's, then CustomInterceptor, then the
        // caller's list in order, skipping null entries that Java callers can pass.
        builder.addInterceptor(ServerHost.interceptor())
        //CustomInterceptor
        builder.addInterceptor(CustomInterceptor())
        if (interceptors != null) {
            for (i in interceptors) {
                if (i != null) {
                    builder.addInterceptor(i)
                }
            }
        }
        if (isHttps) {
            val clientTrustManager = trustManager(isCheckTrusted)
            var sslSocketFactory: SSLSocketFactory? = null
            try {
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(clientTrustManager), SecureRandom())
                sslSocketFactory = sslContext.socketFactory
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }
            val hostnameVerifier = HostnameVerifier { s, sslSession ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
            }
            // The custom trust manager and the platform hostname check are installed only when the
            // TLS context was created; otherwise the errors are only printed and OkHttp's defaults
            // stay.
            if (sslSocketFactory != null) builder.hostnameVerifier(hostnameVerifier).sslSocketFactory(sslSocketFactory, clientTrustManager)
        }
        if (Constants.isCache) {
            val file = File(Environment.getDataDirectory().absolutePath, "cache")
            // The cap is 100 * 1024 * 1024 = 104,857,600 bytes.
            builder.cache(Cache(file, 100 * 1024 * 1024.toLong()))
        }
        return builder
    }

    /**
     * @Description //获取Retrofit 对象
     * @Param [baseUrl : 基Url, timeout : 超时时间, isCheckTrusted : 是否检查信任证书, interceptors : 拦截器集合]
     */
    fun getRetrofit(baseUrl: String, timeout: Long, isCheckTrusted: Boolean, interceptors: List<Interceptor>?,isRemoveRx : Boolean = false): Retrofit {
        val isHttps = baseUrl.startsWith("https")
        RetrofitManager.isCheckTrusted = isCheckTrusted
        val client = getRetrofitBuilder(isHttps, timeout, interceptors).build()
        val retrofitBuilder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
        if (!isRemoveRx) {
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
        return retrofitBuilder.build()
    }
}
