/*
 * A replacement for the Kuwo web API and its media hosts, for the tests and the start command.
 * KuwoStub.start() runs a small HTTP proxy on 127.0.0.1 and points the JVM at it through the
 * http(s).proxyHost/proxyPort properties, so the app's own OkHttp, Coil and HttpURLConnection
 * clients reach it unchanged. A CONNECT is answered with TLS under a certificate for the asked host,
 * minted from the stub's own CA, which the JVM trusts through javax.net.ssl.trustStore.
 * The answers are computed by KuwoCatalogue from the request.
 */
package com.gardavel.music.stubs

import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlin.concurrent.thread
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

object KuwoStub {
    /** The catalogue every answer comes from (tests read their expected values here). */
    @JvmField val catalogue = KuwoCatalogue

    private val asked = ConcurrentLinkedQueue<HttpUrl>()
    private val hostSockets = ConcurrentHashMap<String, SSLSocketFactory>()
    private val ca by lazy {
        System.getProperty(CA_PROPERTY)?.let { HeldCertificate.decode(it) }
            ?: HeldCertificate.Builder().certificateAuthority(0).commonName("Kuwo stub CA").build()
                .also { System.setProperty(CA_PROPERTY, it.certificatePem() + it.privateKeyPkcs8Pem()) }
    }
    private var server: ServerSocket? = null

    /**
     * Starts the server once and points the JVM's proxy and trust-store settings at it; returns its port.
     * Every call points the proxy settings at this server again (another Robolectric sandbox may have
     * started its own copy); the CA is kept in a system property so that each copy mints under the
     * same CA, which the JVM's once-built default SSL context keeps trusting.
     */
    @JvmStatic
    @Synchronized
    fun start(): Int {
        val socket = server ?: launch().also { server = it }
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", socket.localPort.toString())
        }
        // Only the loopback stays direct, so every API and media host goes through the proxy.
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]")
        return socket.localPort
    }

    private fun launch(): ServerSocket {
        val store = File.createTempFile("kuwo-stub-ca", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").run {
            load(null, null)
            setCertificateEntry("kuwo-stub-ca", ca.certificate)
            store.outputStream().use { store(it, PASSWORD.toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true, name = "kuwo-stub") {
            while (true) {
                val client = socket.accept()
                thread(isDaemon = true, name = "kuwo-stub-connection") { serve(client) }
            }
        }
        return socket
    }

    /** How many requests the stub has answered for [path] (e.g. "/list.s"). */
    @JvmStatic
    fun requestCount(path: String): Int = requests(path).size

    /** The URLs the stub has answered for [path], oldest first (a play URL's quality is its "br"). */
    @JvmStatic
    fun requests(path: String): List<HttpUrl> = asked.filter { it.encodedPath == path }

    private fun serve(client: Socket) {
        var socket = client
        var input: InputStream = BufferedInputStream(client.getInputStream())
        var output: OutputStream = client.getOutputStream()
        var secure = false
        try {
            while (true) {
                val head = readHead(input) ?: return
                val (method, target) = head[0].split(" ")
                val headers = head.drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
                if (method == "CONNECT") {
                    output.write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
                    output.flush()
                    val host = target.substringBefore(':')
                    val tls = socketFactoryFor(host).createSocket(client, host, target.substringAfter(':').toInt(), true) as SSLSocket
                    tls.useClientMode = false
                    tls.startHandshake()
                    socket = tls
                    input = BufferedInputStream(tls.inputStream)
                    output = tls.outputStream
                    secure = true
                    continue
                }
                headers["content-length"]?.toInt()?.let { readBytes(input, it) } // a body is read and not used
                val url = if (target.startsWith("http")) target.toHttpUrl()
                    else "${if (secure) "https" else "http"}://${headers["host"]}$target".toHttpUrl()
                asked += url
                write(output, method, KuwoCatalogue.answer(url), headers["range"])
                if (headers["connection"].equals("close", ignoreCase = true)) return
            }
        } catch (e: Exception) {
            // The client went away or a handshake failed: the connection ends.
        } finally {
            socket.close()
        }
    }

    private fun socketFactoryFor(host: String): SSLSocketFactory = hostSockets.getOrPut(host) {
        val held = HeldCertificate.Builder().commonName(host).addSubjectAlternativeName(host).signedBy(ca).build()
        HandshakeCertificates.Builder().heldCertificate(held, ca.certificate).build().sslSocketFactory()
    }

    /** Writes [reply], honouring a "bytes=start-end" range as the media clients may ask for one. */
    private fun write(output: OutputStream, method: String, reply: KuwoCatalogue.Reply, range: String?) {
        var bytes = reply.body
        var status = "${reply.status} ${if (reply.status == 200) "OK" else "Not Found"}"
        val extra = StringBuilder()
        val bounds = range?.removePrefix("bytes=")?.split("-")
        if (reply.status == 200 && bounds != null && bounds[0].isNotEmpty() && bounds[0].toInt() < bytes.size) {
            val first = bounds[0].toInt()
            val last = bounds[1].toIntOrNull()?.coerceAtMost(bytes.size - 1) ?: (bytes.size - 1)
            extra.append("Content-Range: bytes $first-$last/${bytes.size}\r\n")
            bytes = bytes.copyOfRange(first, last + 1)
            status = "206 Partial Content"
        }
        output.write(("HTTP/1.1 $status\r\nContent-Type: ${reply.type}\r\nContent-Length: ${bytes.size}\r\n" +
            "Accept-Ranges: bytes\r\n$extra\r\n").toByteArray())
        if (method != "HEAD") output.write(bytes)
        output.flush()
    }

    /** Reads a request line and its headers; null at the end of the stream. */
    private fun readHead(input: InputStream): List<String>? {
        val text = StringBuilder()
        while (!text.endsWith("\r\n\r\n")) {
            val c = input.read()
            if (c < 0) return null
            text.append(c.toChar())
        }
        return text.trim().split("\r\n")
    }

    private fun readBytes(input: InputStream, count: Int): ByteArray {
        val bytes = ByteArray(count)
        var read = 0
        while (read < count) read += input.read(bytes, read, count - read).also { if (it < 0) error("short body") }
        return bytes
    }

    private const val PASSWORD = "kuwo-stub"
    private const val CA_PROPERTY = "kuwo.stub.ca"
}
