/*
 * Queries the package-tracking backend: each public call builds GET parameters, sends them through
 * request, and parses the JSON body with Gson into a result bean. The Sync methods block the
 * calling thread, and the suspend variants run the same code on Dispatchers.IO. Every method
 * reports failure as null rather than throwing: network errors leave an empty body, and parse
 * errors are caught and logged. Most calls also pass the response code to
 * StatisticalWrapper.trackApiKeyError, and several send the stored firebase id.
 */
package com.evlato.pack.api

import com.renrafen.lib.net.Method
import com.renrafen.lib.net.NetManager
import com.renrafen.lib.net.Params
import com.renrafen.lib.net.SecurityController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evlato.pack.AppContext
import com.evlato.pack.api.bean.CourierResult
import com.evlato.pack.api.bean.DetectResult
import com.evlato.pack.api.bean.TrackPackage
import com.evlato.pack.api.bean.TrackPackageList
import com.evlato.pack.api.bean.TranslateResult
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.Logger
import com.evlato.pack.utils.stringFilter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PackageApi {

    private const val PRODUCE_URL = "https://apis.tracking.example/"
    private const val TEST_URL = "http://test.tracking.example/"
    // The system property "pack.api.host" points the app at another server (tests, local runs).
    private val HOST: String = System.getProperty("pack.api.host", PRODUCE_URL)

    /**
     * Endpoint URLs are built once, when the object is first initialised, so changing the host
     * property afterwards has no effect.
     */
    private val QUERY_PACKAGE_URL = HOST + "package.php"

    private val QUERY_PACKAGE_LIST_URL = HOST + "pkglist.php"

    private val COURIER_LIST_URL = HOST + "courier.php"

    private val DETECT_NUMBER_URL = HOST + "detect.php"

    private val TRANSLATE_TRACK_URL = HOST + "translate.php"

    /**
     * Applies the given timeout, in seconds, to connect, read and write before every request. Any
     * exception is logged and swallowed, leaving the empty string, which callers then fail to
     * parse.
     */
    private fun request(url: String, params: Params? = null, timeout: Long = 10): String {
        var result = ""
        try {
            NetManager.setConnectTimeout(AppContext.context, timeout, TimeUnit.SECONDS)
            NetManager.setReadTimeout(AppContext.context, timeout, TimeUnit.SECONDS)
            NetManager.setWriteTimeout(AppContext.context, timeout, TimeUnit.SECONDS)
            // Requests are GET, with the V2 signing, request and response flags combined into one
            // bitmask.
            result = NetManager.getInstance().fastRequestString(AppContext.context, url, Method.GET, null, params, SecurityController.SIGN_V2 or SecurityController.REQUEST_V2 or SecurityController.RESPONSE_V2)
            Logger.d("request result:$result")
        } catch (e: Exception) {
            Logger.e("request error:${e.message}")
        }
        return result
    }

    /**
     * Moves the blocking call onto the IO dispatcher; the result is the same as getPackageSync.
     */
    suspend fun getPackage(number: String, courier: String, courierName: String = "", remarks: String = ""): TrackPackage? = withContext(Dispatchers.IO) {
        return@withContext getPackageSync(number, courier, courierName, remarks)
    }

    fun getPackageSync(number: String, courier: String, courierName: String = "", remarks: String = ""): TrackPackage? {

        Logger.d("number: $number, code: $courier")

        // The number passes through stringFilter before sending; courier name and remarks default
        // to empty strings.
        val resultStr = request(QUERY_PACKAGE_URL, Params.create("track_number", number.stringFilter(), "carrier_code", courier,
                "carrier_name", courierName, "comment", remarks, "firebase_id", AppPrefs.firebaseId))

        try {
            val type = object : TypeToken<TrackPackage>() {}.type
            // Gson yields null for an empty body, so reading code on the next line throws and the
            // catch turns that into a null return.
            val trackPackage = Gson().fromJson<TrackPackage>(resultStr, type)
            StatisticalWrapper.trackApiKeyError(trackPackage.code)
            return trackPackage
        } catch (e: Exception) {
            Logger.e("gson error: ${e.message}")
        }

        return null
    }

    suspend fun getPackageList(numbers: List<String>): TrackPackageList? = withContext(Dispatchers.IO) {
        return@withContext getPackageListSync(numbers)
    }

    fun getPackageListSync(numbers: List<String>): TrackPackageList? {
        // Adds a comma after each number, e.g. ["A1", "B2"] becomes "A1,B2,"; an empty list sends
        // an empty string.
        var numberStr = ""
        for (number in numbers) {
            numberStr += "$number,"
        }
        val resultStr = request(QUERY_PACKAGE_LIST_URL, Params.create("numbers", numberStr, "firebase_id", AppPrefs.firebaseId))

        try {
            val type = object : TypeToken<TrackPackageList>() {}.type
            val pkgList = Gson().fromJson<TrackPackageList>(resultStr, type)
            StatisticalWrapper.trackApiKeyError(pkgList.code)
            return pkgList
        } catch (e: Exception) {
            Logger.e("gson error: ${e.message}")
        }

        return null
    }

    /**
     * Takes no parameters and has no suspend wrapper, so the caller must run it off the main
     * thread.
     */
    fun getCourierListSync(): CourierResult? {

        val resultStr = request(COURIER_LIST_URL)

        try {
            val type = object : TypeToken<CourierResult>() {}.type
            val courierResult = Gson().fromJson<CourierResult>(resultStr, type)
            StatisticalWrapper.trackApiKeyError(courierResult.code)
            return courierResult
        } catch (e: Exception) {
            Logger.e("gson error: ${e.message}")
        }

        return null
    }

    suspend fun detectNumber(number: String): DetectResult? = withContext(Dispatchers.IO) {
        return@withContext detectNumberSync(number)
    }

    fun detectNumberSync(number: String): DetectResult? {
        // Uses a 5-second timeout instead of the default 10.
        val resultStr = request(DETECT_NUMBER_URL, Params.create("number", number), 5)

        try {
            val type = object : TypeToken<DetectResult>() {}.type
            // Unlike the package calls, the parsed object is returned without trackApiKeyError, so
            // an empty body returns null without an exception.
            return Gson().fromJson<DetectResult>(resultStr, type)
        } catch (e: Exception) {
            Logger.e("gson error: ${e.message}")
        }

        return null
    }

    suspend fun translateTrack(number: String, courier: String): TranslateResult? = withContext(Dispatchers.IO) {
        return@withContext translateTrackSync(number, courier)
    }

    fun translateTrackSync(number: String, courier: String): TranslateResult? {
        // This endpoint sends the id under the key firebaseId, not firebase_id as the package
        // calls do.
        val resultStr = request(TRANSLATE_TRACK_URL, Params.create("number", number, "courier", courier, "firebaseId", AppPrefs.firebaseId))

        try {
            val type = object : TypeToken<TranslateResult>() {}.type
            return Gson().fromJson<TranslateResult>(resultStr, type)
        } catch (e: Exception) {
            Logger.e("gson error: ${e.message}")
        }

        return null
    }
}
