/*
 * Passes each X509TrustManager call straight to the platform's default trust manager, so
 * certificate chains are judged against the system's trusted certificates.
 */
package com.selbevia.origo.network.e

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The X509TrustManager that bleVerified hands out: checks certificate chains against the
 * platform's trusted certificates.
 */
class PlatformTrustManager : X509TrustManager {
    /**
     * A null KeyStore makes the factory use the platform's default trust store. If the factory
     * yields no X509TrustManager, first() throws NoSuchElementException and construction fails.
     */
    private val platformTrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) =
        platformTrustManager.checkClientTrusted(chain, authType)

    /**
     * Throws CertificateException when the chain does not lead to a trusted issuer, which aborts
     * the handshake.
     */
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) =
        platformTrustManager.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers
}
