/*
 * Launch screen that sends the user on to MainActivity, carrying an optional pending action (add a
 * tracking number or open a shipment's info) read from the intent. processAction picks one of two
 * paths. On first open it shows the rights text and waits for onStartClick, which leads to the
 * permission dialog, the first interstitial, a Lottie animation, the second interstitial and then
 * the main screen. On later opens it loads the start interstitial and races it against a
 * five-second timer. Every path ends in goMain, which uses the from and action values stored by
 * processAction and then finishes this screen.
 */
package com.evlato.pack.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.evlato.pack.R
import com.evlato.pack.ad.AdWrapper
import com.evlato.pack.db.data.Shipment
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.ui.MainActivity
import com.evlato.pack.ui.base.BaseActivity
import com.evlato.pack.ui.dialog.RequestPermissionDialog
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.createRightsText
import java.util.concurrent.TimeUnit

class StartActivity : BaseActivity() {

    /**
     * Action code from the intent; 0 when the extra is absent, which goMain treats as a plain
     * main-screen launch.
     */
    private var action: Int = 0

    private var isSendCreateEvent = false

    companion object {
        /**
         * Sets no action extra, so goMain takes its else branch; FLAG_ACTIVITY_NEW_TASK lets
         * callers start this screen from a non-activity context.
         */
        fun start(context: Context, from: String) {
            context.startActivity(Intent(context, StartActivity::class.java).apply {
                putExtra(EXTRA_FROM, from)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        /**
         * Action 1001; goMain passes the number on to MainActivity.startGoAddTrack.
         */
        fun goAddTrack(context: Context, from: String, number: String) {
            context.startActivity(Intent(context, StartActivity::class.java).apply {
                putExtra(EXTRA_FROM, from)
                putExtra(EXTRA_TRACK_NUMBER, number)
                putExtra(EXTRA_ACTION, ACTION_GO_ADD)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        /**
         * Action 1002; goMain reads the shipment back with getParcelableExtra, so it travels as a
         * Parcelable.
         */
        fun goTrackInfo(context: Context, from: String, shipment: Shipment) {
            context.startActivity(Intent(context, StartActivity::class.java).apply {
                putExtra(EXTRA_FROM, from)
                putExtra(EXTRA_SHIPMENT, shipment)
                putExtra(EXTRA_ACTION, ACTION_GO_TRACK_INFO)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        private const val EXTRA_FROM = "extra_from"

        private const val EXTRA_TRACK_NUMBER = "extra_track_number"

        private const val EXTRA_ACTION = "extra_action"

        private const val ACTION_GO_ADD = 1001

        private const val EXTRA_SHIPMENT = "extra_shipment"

        private const val ACTION_GO_TRACK_INFO = 1002
    }

    /**
     * The two first-open ads are used only on the first-open path and interstitialAd only on the
     * returning path.
     */
    private val firstInterstitialAd = AdWrapper.InterstitialAd.FirstStartInterstitialAd()

    private val first2ndInterstitialAd = AdWrapper.InterstitialAd.FirstStart2ndInterstitialAd()

    private val interstitialAd = AdWrapper.InterstitialAd.StartInterstitialAd()

    /**
     * Main-looper handler, so the timeout runnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Timeout fallback: after the wait it shows the start ad if it is ready, otherwise it goes
     * straight to the main screen.
     */
    private val waitAdRunnable = Runnable {
        if (interstitialAd.canShowAd()) {
            interstitialAd.showAd()
        } else {
            goMain()
        }
    }

    /**
     * Source value used for statistics and forwarded to MainActivity; it defaults to the launcher
     * icon value.
     */
    private var from: String = StatisticalWrapper.EVENT_VALUE_ICON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays content out behind a transparent status bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_start)
        processAction()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would still return the old intent and processAction would
        // read stale extras.
        setIntent(intent)
        processAction()
    }

    private fun processAction() {
        from = intent.getStringExtra(EXTRA_FROM) ?: StatisticalWrapper.EVENT_VALUE_ICON
        // Any later processAction on this same intent, such as after the activity is recreated,
        // reads the icon value instead of the original source.
        intent.putExtra(EXTRA_FROM, StatisticalWrapper.EVENT_VALUE_ICON)
        action = intent.getIntExtra(EXTRA_ACTION, 0)
        // The flag is cleared by updateFirstOpen in onStartClick, so once the start button is
        // tapped, a recreated screen takes the returning path.
        if (AppPrefs.isFirstOpen) {
            firstStart()
        } else {
            // On first run the event is sent by onStartClick instead, so it is counted once.
            StatisticalWrapper.mainActivityCreate(from)
            loadStartAd()
            start()
            StatisticalWrapper.adAppOpenPv()
        }
    }

    /**
     * 加载插页广告
     */
    private fun loadStartAd() {
        interstitialAd.setInterstitialAdClose {
            goMain()
        }
        // Cancelling the timer here stops waitAdRunnable from acting a second time after this
        // callback has already shown the ad or gone to the main screen.
        interstitialAd.setInterstitialAdLoaded {
            handler.removeCallbacks(waitAdRunnable)
            if (interstitialAd.canShowAd()) {
                interstitialAd.showAd()
            } else {
                goMain()
            }
        }
        // Loading starts before start() posts the five-second timer, so the timer only limits how
        // long the load may take.
        interstitialAd.loadAd(this)
    }

    /**
     * 加载第一次打开插页广告以及第二个插页广告
     */
    private fun loadFirstAd() {
        firstInterstitialAd.setInterstitialAdClose {
            /**
             * 第一次插页广告关闭后，进入动画页面
             */
            startLottieAnim()
        }
        first2ndInterstitialAd.setInterstitialAdClose {
            /**
             * 第一次打开的第二个插页广告关闭后，进入主页
             */
            goMain()
        }
        // Both ads load up front so they may be ready by the time showFirstAd and showFirst2ndAd
        // check canShowAd; an ad that is not ready is skipped.
        firstInterstitialAd.loadAd(this)
        first2ndInterstitialAd.loadAd(this)
    }

    /**
     * 第一次打开App的流程
     */
    private fun firstStart() {
        findViewById<Group>(R.id.firstGroup).visibility = View.VISIBLE
        // Builds text whose privacy and terms parts open the matching PrivacyManager dialogs.
        findViewById<TextView>(R.id.rightsTv).text =
            findViewById<TextView>(R.id.rightsTv).createRightsText(onPrivacyClick = {
                onPrivacyClick()
            }, onTermsClick = {
                onTermsClick()
            })
        // Without LinkMovementMethod the clickable parts of the text would not respond to taps.
        findViewById<TextView>(R.id.rightsTv).movementMethod =
            LinkMovementMethod.getInstance()
        loadFirstAd()
        initLottie()
        // 广告pv数据
        StatisticalWrapper.adFo1stPv()
    }

    /**
     * 动画初始化
     */
    private fun initLottie() {
        // End and cancel both lead to the second ad, so the flow continues even if the animation
        // is cancelled.
        findViewById<LottieAnimationView>(R.id.lottieAnimView).addAnimatorListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    showFirst2ndAd()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    showFirst2ndAd()
                }
            }
        )
    }

    /**
     * 播放动画
     */
    private fun startLottieAnim() {
        findViewById<ConstraintLayout>(R.id.startLayout).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.lottieAnimView).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lottieAnimView).playAnimation()
        // 广告pv数据
        StatisticalWrapper.adFo2ndPv()
    }

    private fun start() {
        // 5 seconds converts to 5000 ms.
        handler.postDelayed(waitAdRunnable, TimeUnit.SECONDS.toMillis(5))
    }

    override fun onDestroy() {
        // A screen left during the wait neither shows the start ad nor opens the main screen later.
        handler.removeCallbacks(waitAdRunnable)
        interstitialAd.onDestroy()
        super.onDestroy()
    }

    private fun goMain() {
        // goMain can be reached from the timer, the ad-loaded callback or an ad-close callback, so
        // it tears down the ad and cancels the timer before routing.
        interstitialAd.onDestroy()
        handler.removeCallbacks(waitAdRunnable)
        // Example: action 1001 with number "ABC" calls startGoAddTrack(this, from, "ABC"); a
        // missing number is passed as an empty string.
        when (action) {
            ACTION_GO_ADD -> {
                MainActivity.startGoAddTrack(
                    this,
                    from,
                    intent.getStringExtra(EXTRA_TRACK_NUMBER) ?: ""
                )
            }
            ACTION_GO_TRACK_INFO -> {
                intent.getParcelableExtra<Shipment>(EXTRA_SHIPMENT)?.run {
                    MainActivity.startGoTrackInfo(this@StartActivity, from, this)
                }
            }
            else -> {
                MainActivity.start(this)
            }
        }
        finish()
    }

    /**
     * Order matters here: the first-open flag is cleared and data-collection consent applied
     * before the permission dialog continues the flow.
     */
    fun onStartClick(view: View) {
        AppPrefs.updateFirstOpen()
        setPrivacyPolicy()
        requestPermission()
        // processAction sends this event only for returning users. The flag keeps onStartClick
        // from sending it more than once.
        if (!isSendCreateEvent) {
            StatisticalWrapper.mainActivityCreate(from)
            isSendCreateEvent = true
        }
    }

    /**
     * 请求读取剪切板权限
     */
    private fun requestPermission() {
        // Both choices store the clipboard preference, record it and move on to the first ad, so
        // the flow continues whichever button is pressed.
        RequestPermissionDialog(this)
            .onNegative {
                AppPrefs.detectClipboard = false
                showFirstAd()
                StatisticalWrapper.clipboardPermission(false)
            }
            .onPositive {
                AppPrefs.detectClipboard = true
                showFirstAd()
                StatisticalWrapper.clipboardPermission(true)
            }
            .show()
    }

    /**
     * 显示第一次打开的第一个插页广告
     */
    private fun showFirstAd() {
        // If the ad is not ready, the code jumps to the animation, the same step that the ad's
        // close callback would reach.
        if (firstInterstitialAd.canShowAd()) {
            firstInterstitialAd.showAd()
        } else {
            startLottieAnim()
        }
    }

    /**
     * 显示第一次打开的第二个插页广告
     */
    private fun showFirst2ndAd() {
        // If the ad is not ready, the code goes to the main screen, the same step that the ad's
        // close callback would reach.
        if (first2ndInterstitialAd.canShowAd()) {
            first2ndInterstitialAd.showAd()
        } else {
            goMain()
        }
    }

    private fun setPrivacyPolicy() {
        // At level 2 or above, consent is set only if the user has not refused it; below that it
        // is always set. Example: level 3 with a refusal leaves it unchanged, while level 1 sets
        // it to true.
        if (PrivacyManager.getInstance().getPrivacyLevel(this) >= 2) {
            if (!PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(this)) {
                PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(this, true)
            }
        } else {
            PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(this, true)
        }
    }

    private fun onTermsClick() {
        PrivacyManager.getInstance().showDescOfTermsDialog(this, null)
    }

    private fun onPrivacyClick() {
        PrivacyManager.getInstance().showDescOfPrivacyDialog(this, null)
    }
}
