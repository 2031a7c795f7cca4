package app.checkout.state

import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import com.teldevo.MainApplication
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A backend on this machine that answers GET /api/v2/settings with test/resources
 * environment/settings.json (500 while [failing]); the app's base URL setting points at it. App
 * Startup's provider runs first, as on a device.
 */
class SettingsServer : ExternalResource() {
    private lateinit var server: HttpServer
    /** The settings requests the backend had; tests read them while the server's threads add. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    @Volatile
    var failing = false

    /** The settings it answers, which a test may change. */
    lateinit var settings: String

    /** The backend's other JSON answers, by request path; other paths answer 404. */
    val answers = mutableMapOf<String, String>()

    /** The other requests the backend had. */
    val otherRequests: MutableList<String> = CopyOnWriteArrayList()

    private lateinit var base: String

    /** Loads the app's settings again, now naming a port nothing listens at as the backend: it can't be reached. */
    fun unreachable() {
        settings = settings.replace(base, "http://127.0.0.1:1/")
        runBlocking { MainApplication.instance.loadEnvironment() }
    }

    override fun before() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.teldevo.androidx-startup")
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        base = "http://127.0.0.1:${server.address.port}/"
        settings = javaClass.getResource("/environment/settings.json")!!.readText().replace("BASE", base)
        server.createContext("/api/v2/settings") { exchange ->
            requests.add(exchange.requestURI.toString())
            val body = (if (failing) "{}" else settings).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (failing) 500 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/") { exchange ->
            otherRequests.add(exchange.requestURI.toString())
            val body = answers[exchange.requestURI.path]?.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        server.start()
        MainApplication.instance.environmentSettings.setBaseUrl(base)
    }

    override fun after() = server.stop(0)
}
