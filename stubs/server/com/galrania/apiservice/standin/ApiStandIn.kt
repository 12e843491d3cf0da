/*
 * Stand-in for the catalogue and version servers that RetrofitModule names, which cannot be had
 * here: a server on loopback (OkHttp's MockWebServer) answering from the data files beside it.
 */
package com.galrania.apiservice.standin

import com.galrania.amplatzer.di.RetrofitModule
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import java.net.InetAddress

object ApiStandIn {

    /**
     * Starts the server on 127.0.0.1 and points the app at it through RetrofitModule's setting.
     */
    fun start(): MockWebServer = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
                return when (url.encodedPath) {
                    "/api/highlights" -> json(highlights(url.queryParameter("country").orEmpty()))
                    "/api/product_availability" -> json(data("product_availability.json"))
                    "/version_android.json" -> json(data("version_android.json"))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(RetrofitModule.SERVER_SETTING, url("/").toString().trimEnd('/'))
    }

    /** The highlights of the requested country; none for a country the data does not name. */
    private fun highlights(country: String): String =
        JSONObject(data("highlights.json")).optJSONArray(country.uppercase())?.toString() ?: "[]"

    private fun data(name: String): String =
        ApiStandIn::class.java.getResource("/standin/$name")!!.readText()

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
}
