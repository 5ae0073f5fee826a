/*
 * Builds a TLS socket factory whose only trust anchor is one certificate kept in an encoded
 * character table, and also hands out trust-manager and hostname-verifier objects. The initializer
 * fills the table and key once. Every text the object needs (protocol name, key-store alias,
 * certificate body, certificate type) is then decoded from a slice of that table when it is
 * needed. createSocketFactory relies on loadCertificate, and both rely on the table being filled
 * first.
 */
package com.selbevia.origo.network.e

import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlin.jvm.JvmStatic

object bleVerified {
    /**
     * جدول المحارف المشفّرة ومفتاح فكّها
     */
    private lateinit var encodedChars: CharArray
    /**
     * Multiplied by each character's index during decoding; only initEncodedChars sets it.
     */
    private var keyLong: Long = 0L

    /**
     * Runs before any member is used, so decryptString never reads an uninitialized table.
     */
    init {
        initEncodedChars()
    }

    /**
     * يفك نصاً بطول length من الجدول بدءاً من offset باستخدام المفتاح
     */
    private fun decryptString(length: Int, offset: Int, key: Char): String {
        val chars = CharArray(length)
        var i = 0
        while (i < length) {
            val originalChar = encodedChars[offset + i].code
            val decryptedChar =
                (originalChar.toLong() xor (i.toLong() * keyLong) xor key.code.toLong()).toInt()
                    .toChar()
            chars[i] = decryptedChar
            i++
        }
        return String(chars)
    }

    private fun initEncodedChars() {
        encodedChars = CharArray(2605)
        val data =
            ""
                .toByteArray(StandardCharsets.ISO_8859_1)
        // The bytes are read as big-endian UTF-16, two bytes per char, so 2605 chars need 5210
        // bytes.
        val buffer = ByteBuffer.wrap(data).asCharBuffer()
        buffer[encodedChars, 0, 2605]
        keyLong = -2964525743076769218L
    }

    /**
     * يُنشئ SSLSocketFactory مخصص للـ SSL/TLS
     * يثق فقط بالشهادة المضمّنة
     */
    @JvmStatic
    fun createSocketFactory(): SSLSocketFactory {
        val sslContext =
            SSLContext.getInstance(decryptString(3, 0, '\u0000').intern())
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())

        val cert: Certificate = loadCertificate()

        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // A null stream gives an empty store, so the embedded certificate is the only trusted
        // entry.
        keyStore.load(null, null)
        keyStore.setCertificateEntry(
            decryptString(2, 75, '\u9efa').intern(),
            cert
        )

        trustManagerFactory.init(keyStore)
        sslContext.init(null, trustManagerFactory.trustManagers, null)
        return sslContext.socketFactory
    }

    /**
     * يُعيد X509TrustManager مخصصاً
     */
    @JvmStatic
    fun createTrustManager(): X509TrustManager {
        return PlatformTrustManager()
    }

    @JvmStatic
    fun createHostnameVerifier(): HostnameVerifier {
        return PlatformHostnameVerifier()
    }

    /**
     * تحميل الشهادة المضمّنة في الجدول المشفّر
     */
    private fun loadCertificate(): Certificate {
        // The slice covers chars 85 to 2483, ending before the type name at 2550.
        val certificateText = decryptString(2399, 85, '\u0000').intern()
        val bytes = certificateText.toByteArray(StandardCharsets.UTF_8)

        val certFactory =
            CertificateFactory.getInstance(decryptString(5, 2550, '\u5403').intern())
        // use closes the stream even when parsing throws.
        return ByteArrayInputStream(bytes).use {
            certFactory.generateCertificate(it)
        }
    }
}
