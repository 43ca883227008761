package com.yy.boostweb

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflinePackageTest {
    private lateinit var server: HttpServer
    private val zip = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use {
            it.putNextEntry(ZipEntry("index.html"))
            it.write("<p>offline</p>".toByteArray())
            it.closeEntry()
        }
    }.toByteArray()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/act.zip") { it.sendResponseHeaders(200, zip.size.toLong()); it.responseBody.use { out -> out.write(zip) } }
        server.start()
        BoostWebEngine.createInstance(RuntimeEnvironment.getApplication(),
            BoostWebEngineConfiguration(enableLocalCache = false, enablePrefetch = false))
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun manifest(name: String, md5: String): String {
        val base = "http://127.0.0.1:${server.address.port}"
        return """[{"name":"$name","version":1,"pack":{"download":{"url":"$base/act.zip","md5":"$md5"},
            "replace":{"domain":["h5.example.com"],"path":"/$name"}}}]"""
    }

    private fun serveManifest(path: String, json: String) {
        server.createContext(path) { it.sendResponseHeaders(200, json.length.toLong()); it.responseBody.use { out -> out.write(json.toByteArray()) } }
    }

    private fun intercept(url: String) = BoostWebEngine.getInstance().createUrlSession(url).shouldInterceptRequest(url)

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun packedPageIsServedFromTheOfflinePackage() {
        val md5 = MessageDigest.getInstance("MD5").digest(zip).joinToString("") { "%02x".format(it) }
        serveManifest("/manifest", manifest("act", md5))
        BoostWebEngine.getInstance().prefetch("http://127.0.0.1:${server.address.port}/manifest")

        waitFor { intercept("https://h5.example.com/act/index.html") != null }
        val response = intercept("https://h5.example.com/act/index.html?from=home")!!
        assertEquals("<p>offline</p>", response.data.bufferedReader().readText())
        assertNull(intercept("https://other.example.com/act/index.html"))
        assertNull(intercept("https://h5.example.com/act/missing.html"))
    }

    @Test
    fun packWithWrongMd5IsNotInstalled() {
        serveManifest("/bad", manifest("bad", "0123456789abcdef0123456789abcdef"))
        BoostWebEngine.getInstance().prefetch("http://127.0.0.1:${server.address.port}/bad")

        Thread.sleep(1500)
        assertNull(intercept("https://h5.example.com/bad/index.html"))
    }
}
