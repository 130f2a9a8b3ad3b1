/*
 * Finds parcel tracking numbers in the signed-in user's Gmail inbox and stores them as shipments.
 * Both Gmail-facing entries build their own read-only client from the account name in AppPrefs.
 * readMailTrackNumberSync builds a search query, pages through the matching message ids, downloads
 * each message, flattens it to text and pulls at most one number per message with keyword regexes.
 * saveGmailTrackNumber takes that list, asks PackageApi for the courier, inserts new shipments and
 * schedules refresh work. A successful read advances the stored last-read time, which narrows the
 * next query and makes getContent skip older messages.
 */
package com.evlato.pack.utils

import com.google.api.client.extensions.android.json.AndroidJsonFactory
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.services.gmail.Gmail
import com.google.api.services.gmail.model.Message
import com.google.api.services.gmail.model.MessagePart
import com.evlato.pack.AppContext
import com.evlato.pack.R
import com.evlato.pack.api.PackageApi
import com.evlato.pack.api.bean.DetectCourier
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.repository.ShipmentRepository
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.worker.AppWorks

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

object GmailOperationUtil {

    /**
     * Probes whether the saved account can still reach Gmail. Any exception from listing labels,
     * including auth or network failures, yields false, and true means the call succeeded. It runs
     * on the IO dispatcher because execute blocks.
     */
    suspend fun checkAccountPermissionSync() = withContext(Dispatchers.IO) {
        val gmailAccount = AppPrefs.gmailAccount
        if (gmailAccount.isNullOrEmpty())
            return@withContext false

        val credential =
            GoogleAccountCredential.usingOAuth2(
                AppContext.context,
                listOf("https://www.googleapis.com/auth/gmail.readonly")
            )
        credential.selectedAccountName = AppPrefs.gmailAccount
        try {
            // The root URL can be overridden through the pack.gmail.root system property;
            // otherwise the library default is used.
            val service: Gmail =
                Gmail.Builder(
                    NetHttpTransport(),
                    AndroidJsonFactory.getDefaultInstance(), credential
                )
                    .setApplicationName(getString(R.string.app_name))
                    .setRootUrl(System.getProperty("pack.gmail.root", Gmail.DEFAULT_ROOT_URL))
                    .build()
            // The result is discarded; only whether the call throws matters.
            service.users().labels().list("me").execute()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return@withContext false
        }

        return@withContext true
    }

    /**
     * Returns the numbers found, an empty list when nothing matched, or null on an IOException.
     * Other exceptions are not caught here and reach the caller. isFirst is only passed on to the
     * statistics call.
     */
    fun readMailTrackNumberSync(isFirst: Boolean = false): List<String>? {
        try {
            val credential =
                GoogleAccountCredential.usingOAuth2(
                    AppContext.context,
                    listOf("https://www.googleapis.com/auth/gmail.readonly")
                )
            credential.selectedAccountName = AppPrefs.gmailAccount
            val service: Gmail =
                Gmail.Builder(
                    NetHttpTransport(),
                    AndroidJsonFactory.getDefaultInstance(), credential
                )
                    .setApplicationName(getString(R.string.app_name))
                    .setRootUrl(System.getProperty("pack.gmail.root", Gmail.DEFAULT_ROOT_URL))
                    .build()

            // These keywords serve twice: createQuery ORs them into the Gmail search, and below
            // they become extraction regexes. Their order here therefore sets which regex is tried
            // first.
            val contentFilters = listOf(
                // --------英文--------
                "track delivery",
                "tracking details",
                "tracking number",
                "tracking numbers",
                "tracking no",
                "track my",
                "track package",
                "track shipment",
                "track your",
                "track the status",
                "tracking link",
                "tracking id",
                "tracking information",
                "shipping information",
                "shipment tracking",
                "shipment status",
                "shipping confirmation",
                "shipment from",
                "shipped by",
                "priority tracking",
                "bestelling",
                "パッケージ",
                "注文",
                "快递号",
                "包裹",
                // --------法语---------
                "suivez",
                "suivi",
                "traçage",
                "commande",
                "追跡",
                "配送",
                // --------意大利语-----------
                "pacco",
                // --------西班牙语-----------
                "enviado",
                // --------德语-----------
                "gesendet",
                "out for delivery"
            )
            val messages = getMessagesIdByQuery(service, createQuery(contentFilters))
                .let { getMessageByIds(service, it) }

            val regexList = mutableListOf<Regex>()
            contentFilters.forEach {
                // Each filter is inserted into the pattern unescaped, so filters must stay free of
                // regex metacharacters. The greedy prefix makes the last qualifying keyword win.
                // The capture takes 6 to 32 letters or digits with at least one digit, so
                // "Tracking number: 1Z999AA10123456784" yields "1Z999AA10123456784" and "Track
                // your parcel" yields nothing. A longer run is cut to its first 32 characters.
                regexList.add("^[\\s\\S]*$it\\W*((?=[a-zA-Z]{0,31}[0-9])[0-9a-zA-Z]{6,32})\\W*[\\s\\S]*$".toRegex(RegexOption.IGNORE_CASE))
            }

            Logger.d(msg = "gmail messages count: ${messages.size}")
            val trackNumbers = mutableListOf<String>()
            // Regexes are tried in filter order, and the first match ends work on that message.
            // Each message contributes at most one number, and the same number found in two
            // messages is added twice.
            messages.forEach outer@{ message ->
                regexList.forEach {
                    it.find(message)?.let { match ->
                        trackNumbers.add(match.groupValues[1])
                        Logger.d(msg = "gmail track number: ${match.groupValues[1]}")
                        return@outer
                    }
                }
            }
            // The last-read time advances only on success, so a failed run covers the same time
            // window again next time.
            AppPrefs.updateLastReadMailTime()
            StatisticalWrapper.gmailSyncLoadShipmentResult(
                isFirst,
                true,
                messages.size,
                trackNumbers.size
            )
            // Reversed so the output runs opposite to the order in which the messages were
            // fetched.
            trackNumbers.reverse()
            return trackNumbers
        } catch (ex: IOException) {
            ex.printStackTrace();
            Logger.e(msg = "失败: ${ex.message}")
            StatisticalWrapper.gmailSyncLoadShipmentResult(isFirst, false, 0, 0)

            return null
        }
    }

    private fun createQuery(contentFilters: List<String>): String {
        // The first sync looks back two months with Gmail's newer_than:2m; later ones start from
        // the stored last-read value.
        val gmailQueryTimeInit = if (AppPrefs.lastReadMailTime.isEmpty()) "newer_than:2m"
        else "after:" + AppPrefs.lastReadMailTime

        // Quoted filters joined by spaces inside braces form a Gmail OR group. For ["a","b"] this
        // builds {"a" "b" followed by a space, the substring drops that space, and the closing
        // brace is added at the very end of the query.
        var filterGroup = "{"
        contentFilters.forEach { filter -> filterGroup += "\"$filter\" " }
        // drop the trailing space
        val filterQuery = filterGroup.substring(0, filterGroup.length - 1)
        // Excludes messages whose subject suggests banking content and mail from a fixed list of
        // sender domains. It then requires the time bound and any one keyword.
        val query = "-{subject:confidential " +
                "subject:(bank account) " +
                "subject:banking} " +
                "-{" +
                "from:facebookmail.com " +
                "from:twitter.com " +
                "from:youtube.com " +
                "from:pinterest.com " +
                "from:indeed.com " +
                "from:netflix.com " +
                "from:twitter.com " +
                "from:emergencyemail.org " +
                "from:victory.donaldtrump.com " +
                "from:dominos.com " +
                "from:zillow.com " +
                "from:snagajob.com " +
                "from:postmates.com " +
                "from:experian.com" +
                "} " +
                "$gmailQueryTimeInit " +
                "$filterQuery}"

        Logger.d(msg = "gmail query: $query")
        return query
    }


    /**
     * Collects the ids of all matching messages by following nextPageToken until it is empty. A
     * page without messages returns null there, which is skipped.
     */
    private fun getMessagesIdByQuery(
        service: Gmail,
        query: String = "",
        labels: List<String> = listOf("INBOX"),
        userId: String = "me"
    ): MutableList<String> {
        val result = mutableListOf<String>();
        var messages = service.users().messages()
            .list(userId)
            .setLabelIds(labels)
            .setQ(query)
            .execute()

        messages.messages?.forEach {
            result.add(it.id)
        }

        while (!messages.nextPageToken.isNullOrEmpty()) {
            messages = service.users().messages()
                .list(userId)
                .setLabelIds(labels)
                .setQ(query)
                .setPageToken(messages.nextPageToken)
                .execute()

            messages.messages?.forEach { result.add(it.id) }
        }

        return result
    }

    /**
     * Fetches each id with its own blocking get call, in order. Messages whose content is blank,
     * or that getContent skipped, are left out.
     */
    private fun getMessageByIds(
        service: Gmail,
        ids: MutableList<String>,
        userId: String = "me",
        msgFormat: String = "full"
    ): MutableList<String> {
        val result = mutableListOf<String>();
        ids.forEach {
            val message = getMessage(service, it, userId, msgFormat)
            if (message.isNotBlank())
                result.add(message)
        }
        return result
    }

    private fun getMessage(
        service: Gmail,
        id: String,
        userId: String = "me",
        msgFormat: String = "full"
    ): String {
        val message: Message =
            service.users().messages().get(userId, id).setFormat(msgFormat).execute()
        // A null from getContent becomes an empty string, so getMessageByIds can drop it.
        return getContent(message) ?: ""
    }

    private fun getContent(message: Message): String? {
        // internalDate is compared with the last-read value. A missing date counts as zero, so
        // that message is skipped whenever the stored value is above zero.
        val isOlderThanLastRead = AppPrefs.lastReadMailTimeLong > (message.internalDate ?: 0L)
        if (isOlderThanLastRead) return null

        val stringBuilder = StringBuilder()
        try {
            // Messages without parts fall back to Gmail's snippet, a short preview, instead of the
            // decoded body; a decoding error does the same.
            if (message.payload?.parts.isNullOrEmpty()) {
                return message.snippet
            } else {
                getPlainTextFromMessageParts(message.payload?.parts, stringBuilder)
                return stringBuilder.toString()
            }
        } catch (ex: UnsupportedEncodingException) {
            return message.snippet
        }
    }

    /**
     * Walks the part tree depth first and appends into the shared builder. A plain text part is
     * always appended. An HTML part is converted via Jsoup only if no plain text came earlier in
     * the same list. The flag is local to each recursion level, so HTML ahead of the plain part,
     * or in nested parts, is still added.
     */
    private fun getPlainTextFromMessageParts(messageParts: List<MessagePart>?, stringBuilder: StringBuilder) {
        var isContentTextGet = false
        messageParts?.forEach {
            if (it.mimeType == "text/plain" && it?.body != null && it?.body?.data != null) {
                stringBuilder.append(String(it.body.decodeData(), StandardCharsets.UTF_8))
                isContentTextGet = true
            } else if (!isContentTextGet && it.mimeType == "text/html" && it.body != null && it.body.data != null) {
                val html: String = String(it.body.decodeData(), StandardCharsets.UTF_8)
                val doc: Document = Jsoup.parse(html)
                stringBuilder.append(getPlainText(doc))
            }

            if (it.parts != null)
                getPlainTextFromMessageParts(it.parts, stringBuilder)
        }
    }

    /**
     * Makes one PackageApi detection call and at most one insert per number, in list order.
     */
    fun saveGmailTrackNumber(trackNumbers: List<String>, dao: ShipmentRepository) {
       trackNumbers.forEach {
            var isDetectCourier = false
            val response = PackageApi.detectNumberSync(it)
            val couriers: List<DetectCourier>? = response?.data?.couriers
            var courierName = ""
            var courierIcon = ""
            var courierCodes = ""
            var packageType = ""

            var courierCode = ""

            // With no detected courier, the number is stored under a fixed default carrier and
            // marked as not auto-detected. Its courier codes and package type stay empty.
            if (couriers.isNullOrEmpty()) {
                courierCode = "usps"
                courierName = "USPS"
                courierIcon = "//s.51tracking.com/images/icons/express/companylogo/21050.jpg"
            } else {
                couriers.forEach { courier ->
                    courierCodes += "${courier.code},"
                }

                // Drops the trailing comma: codes a and b give "a,b," and then "a,b". The first
                // courier becomes the primary one.
                courierCodes = courierCodes.substring(0, courierCodes.length - 1)
                val courier = couriers[0]
                Logger.d(msg = "识别单号快递商为: ${courier.name}")
                courierName = courier.name
                courierCode = courier.code
                courierIcon = courier.picture
                // A null type becomes the text "null" through toString.
                packageType = response?.data?.type.toString()
                isDetectCourier = true
            }

            // The existence check receives both the number and the chosen courier code. A shipment
            // is inserted, and refresh work scheduled, only when the check returns false.
            val shipmentInDB = dao.isShipmentExistSync(it, courierCode)
            if (!shipmentInDB) {
                val shipment = Shipment(
                    it,
                    courierCode,
                    courierName,
                    courierIcon,
                    0,
                    "",
                    0,
                    "",
                    null,
                    0,
                    false,
                    false,
                    if (isDetectCourier) 1 else 0,
                    packageType,
                    courierCodes,
                    1
                )
                dao.addShipmentSync(shipment)

                // The refresh is scheduled only for newly inserted numbers, with autoIdentify set
                // from whether detection found a courier.
                AppWorks.scheduleRefreshTrackWorker(
                    AppContext.context,
                    number = it,
                    courierCode,
                    courierName,
                    "",
                    courierCodes,
                    autoIdentify = isDetectCourier,
                    isMailAuto = true
                )
            }
        }
    }
}
