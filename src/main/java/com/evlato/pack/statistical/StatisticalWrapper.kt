/*
 * Sends the app's analytics events through one StatisticalManager. init builds user properties
 * from AppUseInfo's install-day and use-day counts, gives them to the Firebase and Facebook
 * senders, registers both with the manager and adds both as default types. Every public tracking
 * method turns its arguments into an optional HashMap of string keys and values and passes it,
 * with a fixed event name, to the private sendEvent. sendEvent forwards the event with
 * AppContext.context and logs it. Event names, payload keys and most values are string constants
 * at the end of the object, so the payload format is set here and callers pass only raw arguments.
 */
package com.evlato.pack.statistical

import android.content.Context
import com.renrafen.lib.appusage.AppUseInfo
import com.renrafen.lib.statistical.StatisticalManager
import com.renrafen.lib.statistical.facebook.FacebookEvent
import com.renrafen.lib.statistical.firebase.FirebaseEvent
import com.renrafen.lib.statistical.firebase.extra.DefaultEventController
import com.evlato.pack.AppContext
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.utils.Logger
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * As a Kotlin object this has a single instance, and every method is called directly as
 * StatisticalWrapper.name(). It keeps no mutable fields, so each tracking call builds a fresh map
 * and depends only on its own arguments.
 */
object StatisticalWrapper {
    /**
     * Reads both day counts once into one map and passes that same map to both senders, so
     * Firebase and Facebook receive identical user property values.
     */
    fun init(context: Context) {
        val appUseInfo = AppUseInfo.getInstance()
        val map = HashMap<String, String>()
        // The counts become strings because the map is HashMap<String, String>; an install day
        // count of 5 is stored as "5".
        map["install_day"] = appUseInfo.installDayCount.toString()
        map["use_day"] = appUseInfo.useDayCount.toString()

        FirebaseEvent.getInstance().let {
            it.updateUserPropertys(context,map)//更新用户属性
            // needSend returns true for every context and event name, including nulls, so this
            // default controller lets every event through.
            it.setDefaultEventController(object : DefaultEventController(){
                override fun needSend(context: Context?, event: String?): Boolean {
                    return true
                }
            }) //设置 缺省事件默认实现器
            // The Firebase sender is registered with the manager before its TYPE is added as a
            // default type; the Facebook block below uses the same order.
            StatisticalManager.getInstance().addEventAble(it) //添加 Firebase 事件上传对象
            StatisticalManager.getInstance().addDefaultType(FirebaseEvent.TYPE)//添加 FirebaseType 为缺省类型
        }

        FacebookEvent.getInstance().let {
            // init is the first call in this block, ahead of updateUserProperties and the
            // registration with the manager.
            it.init("YOUR_FACEBOOK_APP_ID") // 调用  FB, 同时传入 AppId
            it.updateUserProperties(context, map) //更新用户属性
            StatisticalManager.getInstance().addEventAble(it)
            StatisticalManager.getInstance().addDefaultType(FacebookEvent.TYPE)//添加 Facebook 为缺省类型
            // This runs only after the Facebook sender has been registered and added as a default
            // type.
            FacebookEvent.getInstance().sendAnalysisByDeepLink() //调用 Facebook 数据分析
        }

        // addUseDay runs after both senders have received the map. The use_day property sent above
        // therefore holds the count read before this call, not the incremented one.
        appUseInfo.addUseDay()
        // startWork is called last, after the use day has been added, with a one-element array
        // holding "daily_report".
        appUseInfo.startWork(arrayOf("daily_report"))
    }

    /**
     * Shared sink for every public tracking method. It chooses the overload of sendAllEvent by
     * whether there is a payload, then writes a debug line tagged "trackEvent".
     */
    private fun sendEvent(name: String, values: Map<String, String>? = null) {
        // Null and an empty map are treated the same. Both use the name-only overload, so passing
        // an empty HashMap is the same as passing nothing.
        if (values == null || values.isEmpty()) {
            StatisticalManager.getInstance().sendAllEvent(AppContext.context, name)
            Logger.d("trackEvent", "name-> $name")
        } else {
            StatisticalManager.getInstance().sendAllEvent(AppContext.context, name, values)
            // The log text is built only on this branch. For a map holding number=123 and
            // courier=abc, it gives "number=123\tcourier=abc\t", with a trailing tab and in the
            // map's iteration order.
            var extra = ""
            for (entry in values) {
                extra += "${entry.key}=${entry.value}\t"
            }
            Logger.d("trackEvent", "name-> $name\tvalues-> $extra")
        }
    }

    /**
     * how goes out as given under the key "how". The public EVENT_VALUE_* strings below are
     * available for callers to pass here.
     */
    fun mainActivityCreate(how:String){
        val map = HashMap<String,String>()
        map[EVENT_KEY_HOW] = how
        sendEvent(EVENT_NAME_MAIN_ACTIVITY_ON_CREATE,map)
    }

    fun addPackClick() {
        sendEvent(EVENT_NAME_ADD_PACK_CLICK)
    }

    fun addPackInputNumber() {
        sendEvent(EVENT_NAME_ADD_PACK_INPUT_NUMBER)
    }

    fun addPackScanNumber() {
        sendEvent(EVENT_NAME_ADD_PACK_SCAN_NUMBER)
    }

    /**
     * The boolean is sent as its string form, "true" or "false", under the key "number", not as an
     * actual tracking number.
     */
    fun addPackCourierPv(inputNumber: Boolean) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_NUMBER] = inputNumber.toString()
        sendEvent(EVENT_NAME_ADD_PACK_COURIER_PV, map)
    }

    /**
     * Two flags in one event, stored under "number" and "search"; for example false and true give
     * number=false and search=true.
     */
    fun addPackCourierClick(inputNumber: Boolean, searched: Boolean) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_NUMBER] = inputNumber.toString()
        map[EVENT_KEY_SEARCH] = searched.toString()
        sendEvent(EVENT_NAME_ADD_PACK_COURIER_CLICK, map)
    }

    fun addPackCourierChangeClick() {
        sendEvent(EVENT_NAME_ADD_PACK_COURIER_CHANGE_CLICK)
    }

    /**
     * before and after are the courier names as the caller passes them, with no check that they
     * differ.
     */
    fun addPackCourierChange(before: String, after: String) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_COURIER_BEFORE] = before
        map[EVENT_KEY_COURIER_AFTER] = after
        sendEvent(EVENT_NAME_ADD_PACK_COURIER_CHANGE, map)
    }

    /**
     * Like addPackCourierClick, this sends both flags as "true"/"false" strings, here under
     * "number" and "courier".
     */
    fun remarksClick(inputNumber: Boolean, inputCourier: Boolean) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_NUMBER] = inputNumber.toString()
        map[EVENT_KEY_COURIER] = inputCourier.toString()
        sendEvent(EVENT_NAME_REMARKS_CLICK, map)
    }

    /**
     * Unlike the click events above, this puts the actual number, courier and remarks strings into
     * the payload, with no trimming or length limit.
     */
    fun addPackSave(number: String, courier: String, remarks: String) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_NUMBER] = number
        map[EVENT_KEY_COURIER] = courier
        map[EVENT_KEY_REMARKS] = remarks
        sendEvent(EVENT_NAME_ADD_PACK_SAVE, map)
    }

    /**
     * Maps a Shipment status to one of four status strings. Only UNKNOWN looks at time, which is
     * compared against System.currentTimeMillis(), so it must be epoch milliseconds.
     */
    fun trackingDetailPv(status: Int, time: Long) {
        val map = HashMap<String, String>()
        // EVENT_VALUE_WITH_INFO is kept for any status not matched below.
        var statusString = EVENT_VALUE_WITH_INFO
        when (status) {
            Shipment.UNKNOWN -> {
                // The comparison is strict against 172,800,000 ms. A shipment with time three days
                // ago gives about 259,200,000 ms and "no_info_morethan2days"; exactly two days old
                // still gives "no_info_lessthan2days".
                statusString = if (System.currentTimeMillis() - time > TimeUnit.DAYS.toMillis(2)) {
                    EVENT_VALUE_NO_INFO_MORE_THAN2DAYS
                } else {
                    EVENT_VALUE_NO_INFO_LESS_THAN2DAYS
                }
            }
            // PENDING and COURIER_ERROR take fixed strings with no time check; every other status
            // keeps the with_info default.
            Shipment.PENDING ->
                statusString = EVENT_VALUE_QUERYING
            Shipment.COURIER_ERROR ->
                statusString = EVENT_VALUE_SUGGESTION
        }
        map[EVENT_KEY_STATUS] = statusString
        sendEvent(EVENT_NAME_TRACKING_DETAIL_PV, map)
    }

    fun trackingDetailBack() {
        sendEvent(EVENT_NAME_TRACKING_DETAIL_BACK)
    }

    /**
     * The language is read from the device default locale at call time, for example "en" or "zh",
     * and sent with the courier code.
     */
    fun trackingDetailCN(courierCode: String) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_COURIER] = courierCode
        val language = Locale.getDefault().language
        map[EVENT_KEY_LANG] = language
        sendEvent(EVENT_NAME_TRACKING_DETAIL_CN, map)
    }

    /**
     * Turns tab indices into the tab names in_shipping, Archived and All for both sides of the
     * switch.
     */
    fun tabChange(beforeIndex: Int, afterIndex: Int) {
        // An index outside 0 to 2 leaves its side as an empty string, and the event is still sent
        // with that empty value.
        var before = ""
        var after = ""
        val map = HashMap<String, String>()
        when (beforeIndex) {
            0 -> before = EVENT_VALUE_IN_SHIPPING
            1 -> before = EVENT_VALUE_ARCHIVED
            2 -> before = EVENT_VALUE_ALL
        }
        when (afterIndex) {
            0 -> after = EVENT_VALUE_IN_SHIPPING
            1 -> after = EVENT_VALUE_ARCHIVED
            2 -> after = EVENT_VALUE_ALL
        }
        map[EVENT_KEY_FROM] = before
        map[EVENT_KEY_TO] = after
        sendEvent(EVENT_NAME_TAB_CHANGE, map)
    }

    fun searchClick() {
        sendEvent(EVENT_NAME_SEARCH_CLICK)
    }

    fun searchType() {
        sendEvent(EVENT_NAME_SEARCH_TYPE)
    }

    fun searchDetail() {
        sendEvent(EVENT_NAME_SEARCH_DETAIL)
    }

    /**
     * isAuto true is recorded under "from" as "click", and false as "drop_down".
     * trackingDetailRefresh uses the same mapping.
     */
    fun listRefresh(isAuto: Boolean) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_FROM] = if (isAuto) EVENT_VALUE_CLICK else EVENT_VALUE_DROP_DOWN
        sendEvent(EVENT_NAME_LIST_REFRESH, map)
    }

    /**
     * findNew goes out as "true" or "false" under the key "find_new"; trackingDetailRefreshResult
     * uses the same key.
     */
    fun listRefreshResult(findNew: Boolean) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_FIND_NEW] = findNew.toString()
        sendEvent(EVENT_NAME_LIST_REFRESH_RESULT, map)
    }

    fun listLongPress() {
        sendEvent(EVENT_NAME_LIST_LONG_PRESS)
    }

    fun listLongPressArchive() {
        sendEvent(EVENT_NAME_LIST_LONG_PRESS_ARCHIVE)
    }

    fun listLongPressUnarchive() {
        sendEvent(EVENT_NAME_LIST_LONG_PRESS_UNARCHIVE)
    }

    fun listLongPressDelete() {
        sendEvent(EVENT_NAME_LIST_LONG_PRESS_DELETE)
    }

    /**
     * Same payload shape as listRefresh, but under the tracking detail refresh event name.
     */
    fun trackingDetailRefresh(isAuto: Boolean) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_FROM] = if (isAuto) EVENT_VALUE_CLICK else EVENT_VALUE_DROP_DOWN
        sendEvent(EVENT_NAME_TRACKING_DETAIL_REFRESH, map)
    }

    fun trackingDetailRefreshResult(findNew: Boolean) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_FIND_NEW] = findNew.toString()
        sendEvent(EVENT_NAME_TRACKING_DETAIL_REFRESH_RESULT, map)
    }

    fun trackingDetailArchive() {
        sendEvent(EVENT_NAME_TRACKING_DETAIL_ARCHIVE)
    }

    fun trackingDetailUnarchive() {
        sendEvent(EVENT_NAME_TRACKING_DETAIL_UNARCHIVE)
    }

    fun trackingDetailDelete() {
        sendEvent(EVENT_NAME_TRACKING_DETAIL_DELETE)
    }

    fun settingPv() {
        sendEvent(EVENT_NAME_SETTING_PV)
    }

    /**
     * The interval string is passed through unchanged. The three boolean settings methods that
     * follow send "true"/"false" under the same "to" key.
     */
    fun settingNotificationInterval(to: String) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_TO] = to
        sendEvent(EVENT_NAME_SETTING_NOTI_INTERVAL, map)
    }

    fun settingNotDisturb(to: Boolean) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_TO] = to.toString()
        sendEvent(EVENT_NAME_SETTING_DONOT_DISTURB, map)
    }

    fun settingClipboard(to: Boolean) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_TO] = to.toString()
        sendEvent(EVENT_NAME_SETTING_CLIPBOARD, map)
    }

    fun settingSelectionTool(to: Boolean) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_TO] = to.toString()
        sendEvent(EVENT_NAME_SETTING_SELECTION_TOOL, map)
    }

    fun feedbackClick() {
        sendEvent(EVENT_NAME_FEEDBACK_CLICK)
    }

    fun aboutClick() {
        sendEvent(EVENT_NAME_ABOUT_CLICK)
    }

    /**
     * The numeric code is sent as text; for example, 401 goes out as code="401" in the
     * api_response_code event.
     */
    fun trackApiKeyError(code:Int){
        val map = HashMap<String, String>()
        map[EVENT_KEY_CODE] = code.toString()
        sendEvent(EVENT_NAME_API_RESPONSE_CODE, map)
    }

    /**
     * name is sent under the key "input", not "courier".
     */
    fun addPackCourierBack(name: String) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_INPUT] = name
        sendEvent(EVENT_NAME_ADD_PACK_COURIER_BACK, map)
    }

    fun addPackAutoFreshFail(courier: String) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_COURIER] = courier
        sendEvent(EVENT_NAME_ADD_PACK_AUTOFRESH_FAIL, map)
    }

    fun addPackAutoFailRetry(courier: String) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_COURIER] = courier
        sendEvent(EVENT_NAME_ADD_PACK_AUTOFAIL_RETRY, map)
    }

    fun addPackAutoFailRetrySuccess(courier: String) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_COURIER] = courier
        sendEvent(EVENT_NAME_ADD_PACK_AUTOFAIL_RETRYSUCCESS, map)
    }

    /**
     * interval is sent as its decimal string. The number key is added only when identify is false,
     * so a successful identification never carries the number and the default empty string is used
     * only if a caller omits it.
     */
    fun addPackValidNumber(interval: Long, identify: Boolean, rule: String, result: String, number: String = "") {
        val map = HashMap<String, String>()
        map[EVENT_KEY_INTERVAL] = interval.toString()
        map[EVENT_KEY_IDENTIFY] = identify.toString()
        map[EVENT_KEY_RULE] = rule
        map[EVENT_KEY_RESULT] = result
        if (!identify) {
            map[EVENT_KEY_NUMBER] = number
        }
        sendEvent(EVENT_NAME_ADD_PACK_VALID_NUMBER, map)
    }

    fun addPackScanFromGallery() {
        sendEvent(EVENT_NAME_ADD_PACK_SCAN_FROM_GALLERY)
    }

    /**
     * limit is the plain string the caller passes; EVENT_VALUE_1H and EVENT_VALUE_24H are the
     * public strings meant for it.
     */
    fun addPackLimit(limit: String) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_LIMIT] = limit
        sendEvent(EVENT_NAME_ADD_PACK_LIMIT, map)
    }

    fun editPackClick() {
        sendEvent(EVENT_NAME_EDIT_PACK_CLICK)
    }

    /**
     * All six values go out in one event under separate _old and _new keys, so the before and
     * after values of an edit can be compared within a single event.
     */
    fun editPackSave(oldNumber: String, oldCourier: String, oldRemarks: String, newNumber: String, newCourier: String, newRemarks: String) {
        val map = HashMap<String, String>()
        map[EVENT_KEY_REMARKS_OLD] = oldRemarks
        map[EVENT_KEY_NUMBER_OLD] = oldNumber
        map[EVENT_KEY_COURIER_OLD] = oldCourier
        map[EVENT_KEY_REMARKS_NEW] = newRemarks
        map[EVENT_KEY_NUMBER_NEW] = newNumber
        map[EVENT_KEY_COURIER_NEW] = newCourier
        sendEvent(EVENT_NAME_EDIT_PACK_SAVE, map)
    }

    fun addPackUnsave() {
        sendEvent(EVENT_NAME_ADD_PACK_UNSAVE)
    }

    fun editPackUnsave() {
        sendEvent(EVENT_NAME_EDIT_PACK_UNSAVE)
    }

    fun addPackStep1Continue() {
        sendEvent(EVENT_NAME_ADD_PACK_STEP1_CONTINUE)
    }

    fun addPackStep2Back() {
        sendEvent(EVENT_NAME_ADD_PACK_STEP2_BACK)
    }

    /**
     * number is always sent. result and rule are added only when identify is true, so a failed
     * identification sends just identify=false and number.
     */
    fun addPackAutoIdentify(identify: Boolean, number: String, result: String = "", rule: String = "") {
        val map = HashMap<String, String>()
        map[EVENT_KEY_IDENTIFY] = identify.toString()
        map[EVENT_KEY_NUMBER] = number
        if (identify) {
            map[EVENT_KEY_RESULT] = result
            map[EVENT_KEY_RULE] = rule
        }
        sendEvent(EVENT_NAME_ADD_PACK_AUTO_IDENTIFY, map)
    }

    /**
     * The opposite of addPackAutoIdentify: number, identify_result and change_to are added only
     * when inIdentifyResult is false. When it is true only the flag and rule are sent, and the
     * default empty strings matter only on the false branch.
     */
    fun addPackAutoSave(inIdentifyResult: Boolean, rule: String, number: String = "", identifyResult: String = "", changeTo: String = "") {
        val map = HashMap<String, String>()
        map[EVENT_KEY_IN_IDENTIFY_RESULT] = inIdentifyResult.toString()
        map[EVENT_KEY_RULE] = rule
        if (!inIdentifyResult) {
            map[EVENT_KEY_NUMBER] = number
            map[EVENT_KEY_IDENTIFY_RESULT] = identifyResult
            map[EVENT_KEY_CHANGE_TO] = changeTo
        }
        sendEvent(EVENT_NAME_ADD_PACK_AUTO_SAVE, map)
    }

    /**
     * push is sent under the key "push". pushClick below builds the identical payload under a
     * different event name.
     */
    fun pushSuccess(push:String){
        val map = HashMap<String, String>()
        map[EVENT_KEY_PUSH] = push
        sendEvent(EVENT_NAME_PUSH_SUCCESS, map)
    }

    fun pushClick(push:String){
        val map = HashMap<String, String>()
        map[EVENT_KEY_PUSH] = push
        sendEvent(EVENT_NAME_PUSH_CLICK, map)
    }

    /**
     * choice is mapped to "on" or "off" rather than "true"/"false", under the key spelled
     * "choise".
     */
    fun clipboardPermission(choice:Boolean){
        val map = HashMap<String, String>()
        map[EVENT_KEY_CHOICE] = if (choice) EVENT_VALUE_ON else EVENT_VALUE_OFF
        sendEvent(EVENT_NAME_CLIPBOARD_PERMISSION, map)
    }

    /**
     * isDo true becomes do=save and false becomes do=cancel.
     */
    fun clipboardDetect(isDo:Boolean){
        val map = HashMap<String, String>()
        map[EVENT_KEY_DO] = if (isDo) EVENT_VALUE_SAVE else EVENT_VALUE_CANCEL
        sendEvent(EVENT_NAME_CLIPBOARD_DETECT, map)
    }

    fun rateAlertPv(){
        sendEvent(EVENT_NAME_RATE_ALERT_PV)
    }

    /**
     * star is converted with toString without any range check, so any Int the caller passes is
     * sent as it is.
     */
    fun rateStarClick(star:Int){
        val map = HashMap<String, String>()
        map[EVENT_KEY_STAR] = star.toString()
        sendEvent(EVENT_NAME_RATE_STAR_CLICK, map)
    }

    /**
     * pattern is sent as given under the key "pattern".
     */
    fun rateAlertClose(pattern:String){
        val map = HashMap<String, String>()
        map[EVENT_KEY_PATTERN] = pattern
        sendEvent(EVENT_NAME_RATE_ALERT_CLOSE, map)
    }
    fun rateSubmitClick(star:Int){
        val map = HashMap<String, String>()
        map[EVENT_KEY_STAR] = star.toString()
        sendEvent(EVENT_NAME_RATE_SUBMIT_CLICK, map)
    }

    fun addPackConfirmCourierPv(){
        sendEvent(EVENT_NAME_ADD_PACK_CONFIRM_COURIER_PV)
    }

    /**
     * translate_from is added only when need is true. With need=false the payload holds just
     * need_translate=false, and type is ignored even if it is given.
     */
    fun trackingDetailTranslateButtonClick(need:Boolean,type:String = ""){
        val map = HashMap<String,String>()
        map[EVENT_KEY_NEED_TRANSLATE] = need.toString()
        if(need)map[EVENT_KEY_TRANSLATE_FROM] = type
        sendEvent(EVENT_NAME_TRACKING_DETAIL_TRANSLATE_BUTTON_CLICK,map)
    }

    /**
     * The default for to is evaluated on each call, so it follows the device language at that
     * moment, not at class load.
     */
    fun trackingDetailTranslateLanguage(from:String,to:String = Locale.getDefault().language){
        val map = HashMap<String,String>()
        map[EVENT_KEY_FROM] = from
        map[EVENT_KEY_TO] = to
        sendEvent(EVENT_NAME_TRACKING_DETAIL_TRANSLATE_LANGUAGE,map)
    }

    fun trackingDetailTranslateFail(reason:String){
        val map = HashMap<String,String>()
        map[EVENT_KEY_REASON] = reason
        sendEvent(EVENT_NAME_TRACKING_DETAIL_TRANSLATE_FAIL,map)
    }

    /**
     * type is sent under the key "button".
     */
    fun gmailSyncBannerClick(type:String){
        val map = HashMap<String,String>()
        map[EVENT_KEY_BUTTON] = type
        sendEvent(EVENT_NAME_GMAIL_SYNC_BANNER_CLICK,map)
    }

    /**
     * result is mapped to "success" or "fail" under "result". gmailSyncLoadShipmentResult uses the
     * same mapping.
     */
    fun gmailSyncEnableResult(result:Boolean){
        val map = HashMap<String,String>()
        map[EVENT_KEY_RESULT] = if (result) EVENT_VALUE_SUCCESS else EVENT_VALUE_FAIL
        sendEvent(EVENT_NAME_GMAIL_SYNC_ENABLE_RESULT,map)
    }

    /**
     * checked is sent under "switch" as "on" or "off".
     */
    fun settingGmailSyncClick(checked: Boolean) {
        val map = HashMap<String,String>()
        map[EVENT_KEY_SWITCH] = if (checked) EVENT_VALUE_ON else EVENT_VALUE_OFF
        sendEvent(EVENT_NAME_SETTING_GMAIL_SYNC_CLICK,map)
    }

    /**
     * Builds a single payload and picks the event name from isFirst. Both counts are sent as
     * decimal strings, for example result=success, amount_of_tracking_number=3 and
     * amount_of_shipment_email=5.
     */
    fun gmailSyncLoadShipmentResult(isFirst:Boolean,result: Boolean, messageCount: Int, numberCount: Int) {
        val map = HashMap<String,String>()
        map[EVENT_KEY_RESULT] = if (result) EVENT_VALUE_SUCCESS else EVENT_VALUE_FAIL
        map[EVENT_KEY_AMOUNT_OF_TRACKING_NUMBER] = numberCount.toString()
        map[EVENT_KEY_AMOUNT_OF_SHIPMENT_EMAIL] = messageCount.toString()
        if (isFirst)sendEvent(EVENT_NAME_GMAIL_SYNC_FIRST_LOAD_SHIPMENT_RESULT,map)
        else sendEvent(EVENT_NAME_GMAIL_SYNC_LOAD_SHIPMENT_RESULT,map)
    }

    /**
     * from is stored under the same "from" key that tabChange, listRefresh and
     * trackingDetailTranslateLanguage use.
     */
    fun addPackPv(from: String) {
        val map = HashMap<String,String>()
        map[EVENT_KEY_FROM] = from
        sendEvent(EVENT_NAME_ADD_PACK_PV,map)
    }

    /**
     * The auto_test events carry the raw tracking number, plus the courier or change_to value
     * where the method takes one.
     */
    fun autoTestSearchClick(number: String){
        val map = HashMap<String,String>()
        map[EVENT_KEY_NUMBER] = number
        sendEvent(EVENT_NAME_AUTO_TEST_SEARCH_CLICK,map)
    }

    fun autoTestCourierDetected(number: String,courier: String){
        val map = HashMap<String,String>()
        map[EVENT_KEY_NUMBER] = number
        map[EVENT_KEY_COURIER] = courier
        sendEvent(EVENT_NAME_AUTO_TEST_COURIER_DETECTED,map)
    }

    fun autoTestAddWithDetectedCourier(number: String,courier: String){
        val map = HashMap<String,String>()
        map[EVENT_KEY_NUMBER] = number
        map[EVENT_KEY_COURIER] = courier
        sendEvent(EVENT_NAME_AUTO_TEST_ADD_WITH_DETECTED_COURIER,map)
    }

    fun autoTestSelectedInfoGet(number: String,courier: String){
        val map = HashMap<String,String>()
        map[EVENT_KEY_NUMBER] = number
        map[EVENT_KEY_COURIER] = courier
        sendEvent(EVENT_NAME_AUTO_TEST_SELECTED_INFO_GET,map)
    }

    fun autoTestPollingInfoGet(number: String,courier: String){
        val map = HashMap<String,String>()
        map[EVENT_KEY_NUMBER] = number
        map[EVENT_KEY_COURIER] = courier
        sendEvent(EVENT_NAME_AUTO_TEST_POLLING_INFO_GET,map)
    }

    /**
     * changeTo is sent under the same change_to key that addPackAutoSave uses.
     */
    fun autoTestPollingChange(number: String,changeTo:String){
        val map = HashMap<String,String>()
        map[EVENT_KEY_NUMBER] = number
        map[EVENT_KEY_CHANGE_TO] = changeTo
        sendEvent(EVENT_NAME_AUTO_TEST_POLLING_CHANGE,map)
    }

    /**
     * Unlike the other auto_test events, this one has no payload and goes through the name-only
     * overload.
     */
    fun autoTestPollingNone(){
        sendEvent(EVENT_NAME_AUTO_TEST_POLLING_NONE)
    }

    /**
     * Every ad method from here on sends a bare event name with no payload, each through its own
     * constant.
     */
    fun adFo1stPv() {
        sendEvent(EVENT_NAME_AD_FO_1ST_PV)
    }
    fun adFo1stImp() {
        sendEvent(EVENT_NAME_AD_FO_1ST_IMP)
    }
    fun adFo2ndPv() {
        sendEvent(EVENT_NAME_AD_FO_2ND_PV)
    }
    fun adFo2ndImp() {
        sendEvent(EVENT_NAME_AD_FO_2ND_IMP)
    }
    fun adAppOpenPv() {
        sendEvent(EVENT_NAME_AD_APP_OPEN_PV)
    }
    fun adAppOpenImp() {
        sendEvent(EVENT_NAME_AD_APP_OPEN_IMP)
    }
    fun adSavePv() {
        sendEvent(EVENT_NAME_AD_SAVE_PV)
    }
    fun adSaveImp() {
        sendEvent(EVENT_NAME_AD_SAVE_IMP)
    }
    fun adUnSavePv() {
        sendEvent(EVENT_NAME_AD_UNSAVE_PV)
    }
    fun adUnSaveImp() {
        sendEvent(EVENT_NAME_AD_UNSAVE_IMP)
    }
    fun adDetailBackPv() {
        sendEvent(EVENT_NAME_AD_DETAIL_BACK_PV)
    }
    fun adDetailBackImp() {
        sendEvent(EVENT_NAME_AD_DETAIL_BACK_IMP)
    }
    fun adEditPv() {
        sendEvent(EVENT_NAME_AD_EDIT_PV)
    }
    fun adEditImp() {
        sendEvent(EVENT_NAME_AD_EDIT_IMP)
    }
    fun adEditUnSavePv() {
        sendEvent(EVENT_NAME_AD_EDIT_UNSAVE_PV)
    }
    fun adEditUnSaveImp() {
        sendEvent(EVENT_NAME_AD_EDIT_UNSAVE_IMP)
    }
    fun adListReq() {
        sendEvent(EVENT_NAME_AD_LIST_REQ)
    }
    fun adListImp() {
        sendEvent(EVENT_NAME_AD_LIST_IMP)
    }


    /**
     * This event name and key stay private, so mainActivityCreate is the only way to send this
     * event.
     */
    private const val EVENT_NAME_MAIN_ACTIVITY_ON_CREATE = "main_activity_on_create"
    private const val EVENT_KEY_HOW = "how"
    /**
     * These value strings are public, so code outside this object can refer to them; the event
     * names and keys that shape each payload stay private.
     */
    const val EVENT_VALUE_ICON = "icon"
    const val EVENT_VALUE_ADD_BUTTON = "add_button"
    const val EVENT_VALUE_PUSH = "push"
    const val EVENT_VALUE_LATER = "later"
    const val EVENT_VALUE_OTHER = "other"
    const val EVENT_VALUE_AUTONOTI = "autonoti"
    const val EVENT_VALUE_BACK_BUTTON = "back_button"
    const val EVENT_VALUE_CLIPBOARD = "clipboard"
    const val EVENT_VALUE_CLOSE_BUTTON = "close_button"
    const val EVENT_VALUE_ENABLE = "enable"
    const val EVENT_VALUE_INTERNET = "Internet"
    const val EVENT_VALUE_LOCAL = "local"
    const val EVENT_VALUE_SELECT_TOOL = "select_tool"
    const val EVENT_VALUE_UPDATE = "update"

    //Add package event
    private const val EVENT_NAME_ADD_PACK_CLICK = "add_pack_click"
    /**
     * Event names are the exact strings handed to sendAllEvent. Renaming one changes the name that
     * is recorded, so events sent before and after the change no longer share a name.
     */
    private const val EVENT_NAME_ADD_PACK_INPUT_NUMBER = "add_pack_input_number"
    private const val EVENT_NAME_ADD_PACK_SCAN_NUMBER = "add_pack_scan_number"
    private const val EVENT_NAME_ADD_PACK_COURIER_PV = "add_pack_courier_pv"
    private const val EVENT_NAME_ADD_PACK_COURIER_CLICK = "add_pack_courier_click"
    private const val EVENT_NAME_REMARKS_CLICK = "remarks_click"
    private const val EVENT_NAME_ADD_PACK_SAVE = "add_pack_save"
    private const val EVENT_NAME_ADD_PACK_UNSAVE = "add_pack_unsave"
    private const val EVENT_NAME_ADD_PACK_COURIER_CHANGE_CLICK = "add_pack_courier_change_click"
    private const val EVENT_NAME_ADD_PACK_COURIER_CHANGE = "add_pack_courier_change"
    private const val EVENT_NAME_ADD_PACK_COURIER_BACK = "add_pack_courier_back"
    private const val EVENT_NAME_ADD_PACK_AUTOFRESH_FAIL = "add_pack_autofresh_fail"
    private const val EVENT_NAME_ADD_PACK_AUTOFAIL_RETRY = "add_pack_autofail_retry"
    private const val EVENT_NAME_ADD_PACK_AUTOFAIL_RETRYSUCCESS = "add_pack_autofail_retrysuccess"
    private const val EVENT_NAME_ADD_PACK_VALID_NUMBER = "add_pack_valid_number"
    private const val EVENT_NAME_ADD_PACK_SCAN_FROM_GALLERY = "add_pack_scan_from_gallery"
    private const val EVENT_NAME_ADD_PACK_LIMIT = "add_pack_limit"
    private const val EVENT_NAME_ADD_PACK_STEP1_CONTINUE = "add_pack_step1_continue"
    private const val EVENT_NAME_ADD_PACK_STEP2_BACK = "add_pack_step2_back"
    private const val EVENT_NAME_ADD_PACK_AUTO_IDENTIFY = "add_pack_auto_identify"
    private const val EVENT_NAME_ADD_PACK_AUTO_SAVE = "add_pack_auto_save"
    private const val EVENT_NAME_ADD_PACK_CONFIRM_COURIER_PV = "add_pack_confirm_courier_pv"
    /**
     * add_pack_pv is the only add-pack event with a free-form "from" value supplied by the caller.
     */
    private const val EVENT_NAME_ADD_PACK_PV = "add_pack_pv"

    //Edit package event
    private const val EVENT_NAME_EDIT_PACK_CLICK = "edit_pack_click"
    /**
     * Pairs with the _old and _new keys used in editPackSave.
     */
    private const val EVENT_NAME_EDIT_PACK_SAVE = "edit_pack_save"
    private const val EVENT_NAME_EDIT_PACK_UNSAVE = "edit_pack_unsave"

    //Tracking detail event
    private const val EVENT_NAME_TRACKING_DETAIL_PV = "tracking_detail_pv"
    /**
     * Each tracking detail name is used by exactly one method in this object.
     */
    private const val EVENT_NAME_TRACKING_DETAIL_BACK = "tracking_detail_back"
    private const val EVENT_NAME_TRACKING_DETAIL_CN = "tracking_detail_cn"
    private const val EVENT_NAME_TRACKING_DETAIL_REFRESH = "tracking_detail_refresh"
    private const val EVENT_NAME_TRACKING_DETAIL_REFRESH_RESULT = "tracking_detail_refresh_result"
    private const val EVENT_NAME_TRACKING_DETAIL_ARCHIVE = "tracking_detail_archive"
    private const val EVENT_NAME_TRACKING_DETAIL_UNARCHIVE = "tracking_detail_unarchive"
    private const val EVENT_NAME_TRACKING_DETAIL_DELETE = "tracking_detail_delete"
    private const val EVENT_NAME_TRACKING_DETAIL_TRANSLATE_BUTTON_CLICK = "tracking_detail_translate_button_click"
    private const val EVENT_NAME_TRACKING_DETAIL_TRANSLATE_LANGUAGE = "tracking_detail_translate_language"
    private const val EVENT_NAME_TRACKING_DETAIL_TRANSLATE_FAIL = "tracking_detail_translate_fail"

    //List Page event
    private const val EVENT_NAME_TAB_CHANGE = "tab_change"
    /**
     * search_click, search_type and search_detail are sent without payloads.
     */
    private const val EVENT_NAME_SEARCH_CLICK = "search_click"
    private const val EVENT_NAME_SEARCH_TYPE = "search_type"
    private const val EVENT_NAME_SEARCH_DETAIL = "search_detail"
    private const val EVENT_NAME_LIST_REFRESH = "list_refresh"
    private const val EVENT_NAME_LIST_REFRESH_RESULT = "list_refresh_result"
    private const val EVENT_NAME_LIST_LONG_PRESS = "list_long_press"
    private const val EVENT_NAME_LIST_LONG_PRESS_ARCHIVE = "list_long_press_archive"
    private const val EVENT_NAME_LIST_LONG_PRESS_UNARCHIVE = "list_long_press_unarchive"
    private const val EVENT_NAME_LIST_LONG_PRESS_DELETE = "list_long_press_delete"

    //Setting event
    private const val EVENT_NAME_SETTING_PV = "setting_pv"
    /**
     * These settings names share the "to" key; only the notification interval takes a free-form
     * string.
     */
    private const val EVENT_NAME_SETTING_NOTI_INTERVAL = "setting_noti_interval"
    private const val EVENT_NAME_SETTING_DONOT_DISTURB = "setting_donot_disturb"
    private const val EVENT_NAME_SETTING_CLIPBOARD= "setting_clipboard"
    private const val EVENT_NAME_SETTING_SELECTION_TOOL= "setting_selection_tool"
    private const val EVENT_NAME_FEEDBACK_CLICK= "feedback_click"
    private const val EVENT_NAME_ABOUT_CLICK= "about_click"
    private const val EVENT_NAME_SETTING_GMAIL_SYNC_CLICK= "setting_gmail_sync_click"

    //API event
    private const val EVENT_NAME_API_RESPONSE_CODE = "api_response_code"
    /**
     * Used only by trackApiKeyError.
     */
    private const val EVENT_KEY_CODE = "code"

    //PUSH event
    private const val EVENT_NAME_PUSH_SUCCESS = "push_success"
    /**
     * Both push events use the same "push" key.
     */
    private const val EVENT_NAME_PUSH_CLICK = "push_click"

    //Clipboard event
    private const val EVENT_NAME_CLIPBOARD_PERMISSION = "clipboard_permission"
    /**
     * Its payload values are the shared save and cancel strings.
     */
    private const val EVENT_NAME_CLIPBOARD_DETECT = "clipboard_detect"

    //Rate alert event
    private const val EVENT_NAME_RATE_ALERT_PV = "rate_alert_pv"
    /**
     * Both star events send the star count under the same "star" key.
     */
    private const val EVENT_NAME_RATE_STAR_CLICK = "rate_star_click"
    private const val EVENT_NAME_RATE_ALERT_CLOSE = "rate_alert_close"
    private const val EVENT_NAME_RATE_SUBMIT_CLICK = "rate_submit_click"

    //Gmail-sync event
    private const val EVENT_NAME_GMAIL_SYNC_BANNER_CLICK = "gmail_sync_banner_click"
    private const val EVENT_NAME_GMAIL_SYNC_ENABLE_RESULT = "gmail_sync_enable_result"
    /**
     * gmailSyncLoadShipmentResult chooses between these two names with its isFirst flag.
     */
    private const val EVENT_NAME_GMAIL_SYNC_FIRST_LOAD_SHIPMENT_RESULT = "gmail_sync_first_load_shipment_result"
    private const val EVENT_NAME_GMAIL_SYNC_LOAD_SHIPMENT_RESULT= "gmail_sync_load_shipment_result"

    //Auto-Test
    private const val EVENT_NAME_AUTO_TEST_SEARCH_CLICK = "auto_test_search_click"
    /**
     * All auto_test events share the general number and courier keys rather than keys of their
     * own.
     */
    private const val EVENT_NAME_AUTO_TEST_COURIER_DETECTED = "auto_test_courier_detected"
    private const val EVENT_NAME_AUTO_TEST_ADD_WITH_DETECTED_COURIER = "auto_test_add_with_detected_courier"
    private const val EVENT_NAME_AUTO_TEST_SELECTED_INFO_GET= "auto_test_selected_info_get"
    private const val EVENT_NAME_AUTO_TEST_POLLING_INFO_GET= "auto_test_polling_info_get"
    private const val EVENT_NAME_AUTO_TEST_POLLING_CHANGE= "auto_test_polling_change"
    private const val EVENT_NAME_AUTO_TEST_POLLING_NONE= "auto_test_polling_none"

    //Ad
    private const val EVENT_NAME_AD_FO_1ST_PV = "ad_fo_1st_pv"
    /**
     * Every ad name is used by exactly one payload-free method above.
     */
    private const val EVENT_NAME_AD_FO_1ST_IMP = "ad_fo_1st_imp"
    private const val EVENT_NAME_AD_FO_2ND_PV = "ad_fo_2nd_pv"
    private const val EVENT_NAME_AD_FO_2ND_IMP = "ad_fo_2nd_imp"
    private const val EVENT_NAME_AD_APP_OPEN_PV = "ad_app_open_pv"
    private const val EVENT_NAME_AD_APP_OPEN_IMP = "ad_app_open_imp"
    private const val EVENT_NAME_AD_SAVE_PV = "ad_save_pv"
    private const val EVENT_NAME_AD_SAVE_IMP = "ad_save_imp"
    private const val EVENT_NAME_AD_UNSAVE_PV = "ad_unsave_pv"
    private const val EVENT_NAME_AD_UNSAVE_IMP= "ad_unsave_imp"
    private const val EVENT_NAME_AD_DETAIL_BACK_PV = "ad_detail_back_pv"
    private const val EVENT_NAME_AD_DETAIL_BACK_IMP = "ad_detail_back_imp"
    private const val EVENT_NAME_AD_EDIT_PV = "ad_edit_pv"
    private const val EVENT_NAME_AD_EDIT_IMP = "ad_edit_imp"
    private const val EVENT_NAME_AD_EDIT_UNSAVE_PV = "ad_edit_unsave_pv"
    private const val EVENT_NAME_AD_EDIT_UNSAVE_IMP = "ad_edit_unsave_imp"
    private const val EVENT_NAME_AD_LIST_REQ = "ad_list_req"
    private const val EVENT_NAME_AD_LIST_IMP = "ad_list_imp"


    //Event Value
    private const val EVENT_VALUE_WITH_INFO = "with_info"
    /**
     * Chosen by trackingDetailPv according to how long an UNKNOWN shipment has been without
     * information.
     */
    private const val EVENT_VALUE_NO_INFO_MORE_THAN2DAYS = "no_info_morethan2days"
    private const val EVENT_VALUE_NO_INFO_LESS_THAN2DAYS = "no_info_lessthan2days"
    /**
     * Values are sent exactly as spelled here.
     */
    private const val EVENT_VALUE_QUERYING = "qurying"
    private const val EVENT_VALUE_SUGGESTION = "suggestion"
    /**
     * Indices 0, 1 and 2 in tabChange map to these three values, in this order.
     */
    private const val EVENT_VALUE_IN_SHIPPING = "in_shipping"
    private const val EVENT_VALUE_ARCHIVED = "Archived"
    private const val EVENT_VALUE_ALL = "All"
    /**
     * click is used when isAuto is true, drop_down when it is false.
     */
    private const val EVENT_VALUE_CLICK = "click"
    private const val EVENT_VALUE_DROP_DOWN = "drop_down"
    /**
     * These two are public, unlike most values here: they are the limits canAddTrack reports
     * through addPackLimit.
     */
    const val EVENT_VALUE_1H = "1h"
    const val EVENT_VALUE_24H = "24h"
    /**
     * Shared by clipboardPermission and settingGmailSyncClick.
     */
    private const val EVENT_VALUE_OFF = "off"
    private const val EVENT_VALUE_CANCEL = "cancel"
    private const val EVENT_VALUE_SAVE = "save"
    private const val EVENT_VALUE_ON = "on"
    /**
     * Shared by gmailSyncEnableResult and gmailSyncLoadShipmentResult.
     */
    private const val EVENT_VALUE_SUCCESS = "success"
    private const val EVENT_VALUE_FAIL = "fail"
    //event key
    private const val EVENT_KEY_STATUS = "status"
    /**
     * "from" and "to" are shared by several events: tab changes, refreshes, settings toggles,
     * translation language and the add-pack entry point.
     */
    private const val EVENT_KEY_FROM = "from"
    private const val EVENT_KEY_LANG = "lang"
    private const val EVENT_KEY_TO = "to"
    private const val EVENT_KEY_FIND_NEW = "find_new"
    private const val EVENT_KEY_NUMBER_OLD = "number_old"
    private const val EVENT_KEY_COURIER_OLD = "courier_old"
    private const val EVENT_KEY_REMARKS_OLD = "remarks_old"
    private const val EVENT_KEY_NUMBER_NEW = "number_new"
    private const val EVENT_KEY_COURIER_NEW = "courier_new"
    private const val EVENT_KEY_REMARKS_NEW = "remarks_new"
    /**
     * "number" holds a boolean string in some events and an actual tracking number in others,
     * depending on the calling method.
     */
    private const val EVENT_KEY_NUMBER = "number"
    private const val EVENT_KEY_COURIER = "courier"
    private const val EVENT_KEY_REMARKS = "remarks"
    private const val EVENT_KEY_SEARCH = "search"
    private const val EVENT_KEY_COURIER_BEFORE = "courier_before"
    private const val EVENT_KEY_COURIER_AFTER = "courier_after"
    private const val EVENT_KEY_CHANGE_TO = "change_to"
    private const val EVENT_KEY_INPUT = "input"
    private const val EVENT_KEY_IDENTIFY = "identify"
    private const val EVENT_KEY_INTERVAL = "interval"
    private const val EVENT_KEY_RULE = "rule"
    private const val EVENT_KEY_RESULT = "result"
    private const val EVENT_KEY_LIMIT = "limit"
    private const val EVENT_KEY_DO = "do"
    /**
     * Sent exactly as spelled; the key text is what identifies the value in each event.
     */
    private const val EVENT_KEY_CHOICE = "choise"
    private const val EVENT_KEY_PATTERN = "pattern"
    private const val EVENT_KEY_STAR = "star"
    private const val EVENT_KEY_IN_IDENTIFY_RESULT = "in_identify_result"
    private const val EVENT_KEY_IDENTIFY_RESULT = "identify_result"
    private const val EVENT_KEY_NEED_TRANSLATE = "need_translate"
    private const val EVENT_KEY_TRANSLATE_FROM = "translate_from"
    private const val EVENT_KEY_REASON = "reason"
    private const val EVENT_KEY_SWITCH = "switch"
    private const val EVENT_KEY_AMOUNT_OF_TRACKING_NUMBER = "amount_of_tracking_number"
    private const val EVENT_KEY_AMOUNT_OF_SHIPMENT_EMAIL = "amount_of_shipment_email"
    private const val EVENT_KEY_BUTTON = "button"
    /**
     * The same text as the public EVENT_VALUE_PUSH, but used here as a payload key.
     */
    private const val EVENT_KEY_PUSH = "push"
}
