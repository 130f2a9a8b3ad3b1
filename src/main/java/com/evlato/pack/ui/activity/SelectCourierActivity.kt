/*
 * Shows a list of couriers for the user to pick from, then returns the chosen courier's name, code
 * and picture to the caller as an activity result and finishes. The view model is built from the
 * DetectData extra passed through getIntent. Its search and filterCouriers live data drive the
 * adapter, the side bar's visibility and the cached list used for index jumps. Page view, click
 * and back statistics are recorded only outside edit mode, using the has-track-number flag read
 * from the intent.
 */
package com.evlato.pack.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlato.pack.api.bean.DetectData
import com.evlato.pack.databinding.ActivitySelectCourierBinding
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.adapter.CourierAdapter
import com.evlato.pack.ui.adapter.bean.CourierItem
import com.evlato.pack.ui.base.BaseActivity
import com.evlato.pack.ui.view.WaveSideBar
import com.evlato.pack.viewmodel.AppViewModelProvider
import com.evlato.pack.viewmodel.model.CourierModel

class SelectCourierActivity : BaseActivity() {

    /**
     * Created lazily on first access, which happens in onSubscribeUi; the factory gets the
     * DetectData extra, which is null if the caller passed none.
     */
    private val courierModel: CourierModel by viewModels {
        AppViewModelProvider.providerCourierModel(
            this,
            intent?.getParcelableExtra<DetectData>(EXTRA_DETECT_DATA)
        )
    }
    private var hasTrackNumber = false
    private var isEdit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySelectCourierBinding.inflate(
            LayoutInflater.from(this),
            null,
            false
        )
        setContentView(binding.root)
        onSubscribeUi(binding)
        // These flags are set after onSubscribeUi but before any click or back handler can read
        // them, because those handlers only run after onCreate returns.
        hasTrackNumber = intent.getBooleanExtra(EXTRA_HAS_TRACK_NUMBER, false)
        isEdit = intent.getBooleanExtra(EXTRA_IS_EDIT, false)
        if (!isEdit) {
            StatisticalWrapper.addPackCourierPv(hasTrackNumber)
        }
    }

    /**
     * Latest filtered list, kept so a side bar letter can be mapped to an adapter position; it
     * stays null until filterCouriers first emits, and until then index taps do nothing.
     */
    private var dataList: List<CourierItem>? = null

    private fun onSubscribeUi(binding: ActivitySelectCourierBinding) {
        binding.activity = this
        binding.courierModel = this.courierModel
        binding.lifecycleOwner = this
        val adapter = CourierAdapter()
        // A null courier is ignored; otherwise the result intent carries the three KEY_ extras and
        // the activity closes.
        adapter.bindItemClick { courier ->
            courier?.let {
                if (!isEdit) {
                    StatisticalWrapper.addPackCourierClick(
                        hasTrackNumber,
                        courierModel.search.value!!.isNotBlank()
                    )
                }
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra(KEY_COURIER_NAME, it.name)
                        putExtra(KEY_COURIER_CODE, it.code)
                        putExtra(KEY_COURIER_PHOTO, it.picture)
                    })
                finish()
            }
        }
        binding.courierRv.layoutManager = LinearLayoutManager(this)
        binding.courierRv.adapter = adapter
        binding.sideBar.setOnSelectIndexItemListener(object :
            WaveSideBar.OnSelectIndexItemListener {
            // Scrolls to the first item whose title equals the tapped index, with zero offset; if
            // "C" first appears at position 7, position 7 goes to the top. If no item matches,
            // nothing scrolls.
            override fun onSelectIndexItem(index: String) {
                dataList?.let {
                    for (i in it.indices) {
                        if (it[i].title == index) {
                            (binding.courierRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                i,
                                0
                            )
                            return
                        }
                    }
                }
            }
        })
        // The index side bar is only shown while no search text is entered
        this.courierModel.search.observe(this, Observer {
            binding.sideBar.visibility =
                if (it.isBlank()) View.VISIBLE else View.INVISIBLE
        })
        this.courierModel.filterCouriers.observe(this, Observer {
            dataList = it
            adapter.setNewData(it)
        })
        // A second observer on search passes the text to the adapter, apart from the side bar
        // observer above.
        this.courierModel.search.observe(this, Observer { adapter.setSearchText(it) })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back event is recorded with the current search text, after the default back
        // handling.
        if (!isEdit) {
            StatisticalWrapper.addPackCourierBack(courierModel.search.value!!)
        }
    }

    companion object {

        private const val EXTRA_HAS_TRACK_NUMBER = "has_track_number"
        private const val EXTRA_DETECT_DATA = "detect_data"
        private const val EXTRA_IS_EDIT = "is_edit"

        const val KEY_COURIER_NAME = "key_courier_name"
        const val KEY_COURIER_CODE = "key_courier_code"
        const val KEY_COURIER_PHOTO = "key_courier_photo"

        /**
         * isEdit defaults to false, so statistics are recorded unless the caller opts into edit
         * mode.
         */
        fun getIntent(
            context: Context,
            hasTrackNumber: Boolean,
            detectData: DetectData?,
            isEdit: Boolean = false
        ): Intent =
            Intent(context, SelectCourierActivity::class.java).apply {
                putExtra(EXTRA_HAS_TRACK_NUMBER, hasTrackNumber)
                putExtra(EXTRA_DETECT_DATA, detectData)
                putExtra(EXTRA_IS_EDIT, isEdit)
            }
    }
}
