/*
 * Tests NetManager's signed and encrypted request path against a local TrackingServer holding one
 * courier. Each test sends a detect.php request for one number through fastRequestString with a
 * set of SecurityController flags. With SIGN_V2, REQUEST_V2 and RESPONSE_V2 the reply comes back
 * as readable JSON. Without the signature, or under another app id, the server answers 403 and the
 * call throws IOException. setUp sets the app id and a global language parameter before any
 * request, and tearDown stops the server.
 */
package com.renrafen.lib.net

import com.google.gson.JsonParser
import com.renrafen.lib.net.SecurityController.REQUEST_V2
import com.renrafen.lib.net.SecurityController.RESPONSE_V2
import com.renrafen.lib.net.SecurityController.SIGN_V2
import com.renrafen.lib.security.NET
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.TrackingServer

@RunWith(RobolectricTestRunner::class)
class SecureRequestTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: TrackingServer

    @Before
    fun setUp() {
        val data = folder.newFile("tracking.json")
        // The pattern is two capitals, nine digits and CN, so LX123456789CN matches china-post.
        data.writeText("""{"couriers": [{"name": "China Post", "code": "china-post", "patterns": ["[A-Z]{2}\\d{9}CN"]}], "shipments": []}""")
        server = TrackingServer(data)
        NET.setDefaultId(NET.AppId.TRACK_PACK)
        NetManager.getInstance().setGlobalParams(Params.create("language", "en"))
    }

    @After
    fun tearDown() = server.stop()

    private fun detect(flags: Int): String = NetManager.getInstance().fastRequestString(RuntimeEnvironment.getApplication(),
        server.url() + "detect.php", Method.GET, null, Params.create("number", "LX123456789CN"), flags)

    @Test
    fun aSealedDetectRequestComesBackDecrypted() {
        val reply = JsonParser.parseString(detect(SIGN_V2 or REQUEST_V2 or RESPONSE_V2)).asJsonObject
        assertEquals(200, reply["code"].asInt)
        assertEquals("china-post", reply["data"].asJsonObject["couriers"].asJsonArray[0].asJsonObject["code"].asString)
    }

    @Test
    fun anUnsignedOrWronglySignedRequestIsRefused() {
        val unsigned = assertThrows(IOException::class.java) { detect(REQUEST_V2 or RESPONSE_V2) }
        // Only the part of the message before " for" is compared, which drops whatever follows it.
        assertEquals("HTTP 403", unsigned.message!!.substringBefore(" for"))

        // The flags are the same but the default id changes, so the request is signed for a
        // different app and refused.
        NET.setDefaultId(NET.AppId.WALLPAPER)
        val otherApp = assertThrows(IOException::class.java) { detect(SIGN_V2 or REQUEST_V2 or RESPONSE_V2) }
        assertEquals("HTTP 403", otherApp.message!!.substringBefore(" for"))
    }
}
