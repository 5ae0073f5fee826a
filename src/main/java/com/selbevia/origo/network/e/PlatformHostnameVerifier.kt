package com.selbevia.origo.network.e

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * The HostnameVerifier that bleVerified hands out: the platform's check that the server's
 * certificate names the host.
 */
class PlatformHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean =
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
