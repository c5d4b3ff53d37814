/*
 * Finds the platform's default X509 trust manager once, at construction, and forwards each client
 * check, server check and issuer query to it unchanged. Any CertificateException it throws reaches
 * the caller as is.
 */
package app.net.trust

import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Certificate checks go to the platform's default X509 trust manager, so a chain is accepted or
 * rejected exactly as the default trust store decides.
 */
class DefaultTrustManager internal constructor(store: KeyStore?) :
    X509TrustManager {
    /**
     * Assigned only in init, which either sets it or throws, so the !! uses below cannot fail on a
     * constructed object.
     */
    private var standardTrustManager: X509TrustManager? = null

    init {
        // Throws NoSuchAlgorithmException if no provider supports the default algorithm.
        val factory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // A null KeyStore makes the factory load the platform's default trust store.
        factory.init(null as KeyStore?)
        val trustManagers =
            factory.trustManagers
        // With no trust managers there is nothing to delegate to, so construction fails instead of
        // leaving the delegate unset.
        if (trustManagers.isEmpty()) {
            throw NoSuchAlgorithmException("no trust manager found")
        }
        // Throws ClassCastException if the first trust manager is not an X509 one.
        standardTrustManager = trustManagers[0] as X509TrustManager
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(
        certificates: Array<X509Certificate>,
        authType: String
    ) {
        standardTrustManager!!.checkClientTrusted(certificates, authType)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(
        certificates: Array<X509Certificate>,
        authType: String
    ) {
        // A CertificateException from the delegate rejects the chain; returning normally means the
        // chain was accepted.
        standardTrustManager!!.checkServerTrusted(
            certificates,
            authType
        )
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        // Returns the delegate's trusted CA certificates unchanged.
        return standardTrustManager!!.acceptedIssuers
    }

}
