/*
 * Backs a shipment's tracking detail screen: it changes the shipment through ShipmentRepository,
 * re-fetches it and its translation through PackageApi, and builds the item list the detail
 * adapter shows. Every change path mutates the same Shipment object and republishes it through
 * data, so observers always receive that one instance. originalTrackInfo keeps the untranslated
 * events, so translate can switch back without a request. refresh and changeSuggestion reset that
 * snapshot, so they should run before translate is toggled. editFun is read only when the edit
 * link inside the first QA answer is tapped.
 */
package com.evlato.pack.viewmodel.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evlato.pack.AppContext
import com.evlato.pack.R
import com.evlato.pack.api.PackageApi
import com.evlato.pack.api.bean.Trackinfo
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.db.data.SuggestionShipment
import com.evlato.pack.db.data.Translate
import com.evlato.pack.db.repository.CourierRepository
import com.evlato.pack.db.repository.ShipmentRepository
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.adapter.bean.QaItem
import com.evlato.pack.ui.adapter.bean.TrackInfoItem
import com.evlato.pack.utils.compareShipmentUpdate
import com.evlato.pack.utils.getString
import com.evlato.pack.utils.showToast
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrackInfoModel(private val repository: ShipmentRepository, private val courierRepository: CourierRepository) : ViewModel() {

    val data = MutableLiveData<Shipment>()
    /**
     * Snapshot of the untranslated events that translate restores. If it is still null when
     * switching back, trackinfo becomes null.
     */
    var originalTrackInfo: List<Trackinfo>? = null
    /**
     * True while shipment.trackinfo holds translated events. refresh sets it back to false because
     * it replaces the events.
     */
    private var isTranslate = false
    /**
     * Makes translate ignore calls while a lookup or request is running. It is cleared on every
     * outcome, including failure.
     */
    private var isTranslating = false
    /**
     * Called from the clickable span built in createQA. The lambda reads this field at click time,
     * so assigning it after the list is built still works.
     */
    var editFun: () -> Unit = {}

    // 删除某个shipment
    suspend fun deleteTrack(shipment: Shipment?) {
        // A null shipment does nothing here and in the archive, unarchive and read-status methods
        // below.
        shipment?.run {
            repository.deleteShipment(this)
        }
    }

    suspend fun archiveTrack(shipment: Shipment?) {
        shipment?.apply {
            // Archive state is stored as 1 or 0 and persisted with a full updateShipment.
            shipment.archived = 1
            repository.updateShipment(this)
        }
    }

    suspend fun unarchiveTrack(shipment: Shipment?) {
        shipment?.apply {
            shipment.archived = 0
            repository.updateShipment(this)
        }
    }

    suspend fun updateReadStatus(shipment: Shipment?) {
        shipment?.apply {
            // Opening the detail counts as reading the shipment, so it also stops being treated as
            // newly added.
            shipment.isRead = true
            shipment.isNewAdd = false
            repository.updateShipment(this)
        }
    }

    suspend fun deleteSuggestion(shipment: Shipment?) {
        shipment ?: return

        // Resets the stored status and drops the suggestion rows for this track number and
        // courier. It then mirrors the status on the in-memory object so the screen redraws as
        // UNKNOWN. Because it sets data.value, the caller must be on the main thread.
        repository.updateShipmentStatus(shipment.trackNumber, shipment.courier, Shipment.UNKNOWN)
        repository.deleteSuggestionShipment(shipment.trackNumber, shipment.courier)

        shipment.trackStatus = Shipment.UNKNOWN
        data.value = shipment
        // 统计
        if (shipment.mailAuto == 0) {
            StatisticalWrapper.autoTestPollingNone()
        }
    }

    suspend fun changeSuggestion(shipment: Shipment?, newCourier: SuggestionShipment): Boolean {
        shipment ?: return false

        // 判断更改后是否已存在重复单号
        val isExist = repository.isShipmentExist(shipment.trackNumber, shipment.courier, shipment.trackNumber, newCourier.suggestionCourier)
        // On a collision nothing is written and the caller gets false.
        if (isExist) {
            return false
        } else {
            // 重置包裹状态
            repository.updateShipmentStatus(shipment.trackNumber, shipment.courier, Shipment.UNKNOWN)
            // 删除数据库中的建议记录
            repository.deleteSuggestionShipment(shipment.trackNumber, shipment.courier)
            // 更改快递商
            repository.editShipment(shipment.trackNumber, shipment.courier, shipment.trackNumber, newCourier.suggestionCourier, newCourier.suggestionCourierName,
                    newCourier.suggestionCourierPhoto, shipment.remarks, shipment.autoIdentify, shipment.rule, shipment.result)

            // The database keys were already rewritten by editShipment. This applies the
            // suggestion to the in-memory object, persists the rest, and takes its events as the
            // new untranslated snapshot.
            shipment.setSuggestion(newCourier)
            repository.updateShipment(shipment)
            originalTrackInfo = shipment.trackinfo
            data.value = shipment
            // 统计
            if (shipment.mailAuto == 0) {
                StatisticalWrapper.autoTestPollingChange(shipment.trackNumber, newCourier.suggestionCourier)
            }
            return true
        }
    }

    /**
     * Fetches the package on the main dispatcher and calls finish whether or not the fetch
     * returned data. If there is no data, the shipment is republished unchanged and needNotify
     * stays false.
     */
    fun refresh(shipment: Shipment?, finish: () -> Unit = {}) {
        shipment ?: return

        viewModelScope.launch(Dispatchers.Main) {
            val packageBean = PackageApi.getPackage(shipment.trackNumber, shipment.courier, shipment.courierName, shipment.remarks)

            var needNotify = false
            packageBean?.data?.let {
                // This must run before setPackage, because after setPackage the shipment already
                // equals the response.
                needNotify = compareShipmentUpdate(it, shipment)
                shipment.setPackage(it)
                repository.updateShipment(shipment, true)
            }

            // The snapshot is retaken and the translated flag cleared, so the next translate
            // starts from the fresh, untranslated events.
            originalTrackInfo = shipment.trackinfo
            data.value = shipment
            isTranslate = false
            finish()

            StatisticalWrapper.trackingDetailRefreshResult(needNotify)
        }
    }

    /**
     * Toggles between original and translated events. If translated, it restores the snapshot with
     * no lookup. Otherwise it uses a cached Translate for this track number and courier. It calls
     * the server only when no cached translation exists.
     */
    fun translate(shipment: Shipment?) {
        shipment ?: return
        if (isTranslating) {
            return
        }

        if (isTranslate) {
            StatisticalWrapper.trackingDetailTranslateButtonClick(false)
            shipment.trackinfo = originalTrackInfo
            data.value = shipment
            isTranslate = false
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            isTranslating = true
            // The local cache is checked before any network call.
            val trackTranslate = repository.queryTranslate(shipment.trackNumber, shipment.courier)
            if (trackTranslate != null) {
                StatisticalWrapper.trackingDetailTranslateButtonClick(true, "local")
                shipment.trackinfo = trackTranslate.trackinfo
                data.value = shipment
                isTranslate = true
                isTranslating = false
            } else {
                StatisticalWrapper.trackingDetailTranslateButtonClick(true, "Internet")
                val translate = PackageApi.translateTrack(shipment.trackNumber, shipment.courier)
                val translateData = translate?.data
                if (translate != null && translateData != null) {
                    StatisticalWrapper.trackingDetailTranslateLanguage(translateData.source)
                    // The cached copy records the source language and the shipment's
                    // lastUpdateTime next to the translated events.
                    val trackTranslate = Translate(shipment.trackNumber, shipment.courier, translateData.source, shipment.lastUpdateTime, translateData.trackinfo)
                    repository.addTranslate(trackTranslate)
                    shipment.trackinfo = translateData.trackinfo
                    data.value = shipment
                    isTranslate = true
                    isTranslating = false
                } else {
                    // When the response itself is null, a fixed message is reported instead.
                    val message = translate?.message ?: "request server fail"
                    StatisticalWrapper.trackingDetailTranslateFail(message)
                    // On failure the events stay untranslated and isTranslate stays false.
                    showToast(AppContext.context, R.string.translate_fail)
                    isTranslating = false
                }
            }
        }
    }


    /**
     * Runs on the IO dispatcher and returns items in a fixed order: the courier header, a section
     * title, then a section chosen by trackStatus. Example: a PENDING shipment with no events
     * yields COURIER, TITLE, QUERY.
     */
    suspend fun generateAdapterData(shipment: Shipment): List<TrackInfoItem> {
        return withContext(Dispatchers.IO) {
            val trackInfoItem = ArrayList<TrackInfoItem>()
            val courierBean = courierRepository.queryCourierInfo(shipment.courier)
            trackInfoItem.add(TrackInfoItem(TrackInfoItem.TYPE_COURIER, shipment = shipment, courier = courierBean))

            val trackinfo = shipment.trackinfo
            // The translate variant of the title is used only when there is at least one event;
            // null and empty both get the plain title.
            if (trackinfo == null || trackinfo.isEmpty()) {
                trackInfoItem.add(TrackInfoItem(TrackInfoItem.TYPE_TITLE, getString(R.string.track_information)))
            } else {
                trackInfoItem.add(TrackInfoItem(TrackInfoItem.TYPE_TRANSLATE_TITLE, getString(R.string.track_information)))
            }

            // 根据包裹状态显示
            when (shipment.trackStatus) {
                Shipment.UNKNOWN -> {
                    trackInfoItem.add(TrackInfoItem(TrackInfoItem.TYPE_EMPTY))
                    // 疑难解答
                    trackInfoItem.add(TrackInfoItem(TrackInfoItem.TYPE_TITLE, getString(R.string.qa)))
                    trackInfoItem.add(TrackInfoItem(TrackInfoItem.TYPE_QA, qaList = createQA(shipment.lastUpdateTime)))
                }
                Shipment.PENDING -> trackInfoItem.add(TrackInfoItem(TrackInfoItem.TYPE_QUERY))
                Shipment.COURIER_ERROR -> {
                    trackInfoItem.add(TrackInfoItem(TrackInfoItem.TYPE_EMPTY_TEXT))
                    trackInfoItem.add(TrackInfoItem(TrackInfoItem.TYPE_TITLE, getString(R.string.suggestion)))
                    // The synchronous query is fine here because this block already runs on IO.
                    val suggestions = repository.querySuggestionShipmentSync(shipment.trackNumber, shipment.courier)
                    trackInfoItem.add(TrackInfoItem(TrackInfoItem.TYPE_SUGGESTION, suggestions = suggestions.toMutableList()))
                }
                else -> trackInfoItem.add(TrackInfoItem(TrackInfoItem.TYPE_TRACK, shipment = shipment))
            }
            trackInfoItem
        }
    }

    /**
     * Builds four question and answer pairs. Only the first answer is styled, and its content
     * depends on how old the time argument is.
     */
    private fun createQA(time: Long): MutableList<QaItem> {
        val qaItems = ArrayList<QaItem>()

        val question1 = getString(R.string.question1)
        val questionAnswer1 = getString(R.string.answer1of1)
        val answerEdit = getString(R.string.answer1edit)
        val answer1 = getString(R.string.answer1of2, answerEdit)
        // With the threshold at 2 days (172,800,000 ms), an update 3 days old shows only answer1.
        // An update 1 day old shows answer1of1 in a medium typeface, a blank line, then answer1.
        val stringBuilder: SpannableStringBuilder = if (System.currentTimeMillis() - time > TimeUnit.DAYS.toMillis(2)) {
            SpannableStringBuilder(answer1)
        } else {
            val finalAnswer1 = "$questionAnswer1\n\n$answer1"
            SpannableStringBuilder(finalAnswer1).apply {
                setSpan(TypefaceSpan("sans-serif-medium"), 0, questionAnswer1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // 添加ClickableSpan
        val start = stringBuilder.indexOf(answerEdit)
        if (start != -1) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    editFun()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The link is drawn black and underlined instead of in the default link color.
                    ds.color = ContextCompat.getColor(AppContext.context, R.color.black)
                    ds.isUnderlineText = true
                }
            }

            stringBuilder.setSpan(clickableSpan, start, start + answerEdit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Only the first item passes true as the third argument.
        qaItems.add(QaItem(question1, stringBuilder, true))

        val question2 = getString(R.string.question2)
        val answer2 = getString(R.string.answer2)
        qaItems.add(QaItem(question2, answer2))

        val question3 = getString(R.string.question3)
        val answer3 = getString(R.string.answer3)
        qaItems.add(QaItem(question3, answer3))

        val question4 = getString(R.string.question4)
        val answer4 = getString(R.string.answer4)
        qaItems.add(QaItem(question4, answer4))

        return qaItems
    }
}
