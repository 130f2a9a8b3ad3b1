/*
 * Sets up the process at start-up. It first stores itself in a static context, then initialises
 * global config, permissions, privacy, analytics, ads and networking in a fixed order. After that
 * it creates the notification channel and schedules one-off work and alarms. The class also hands
 * WorkManager a default configuration.
 */
package com.evlato.pack

import android.app.Application
import android.content.Context
import androidx.work.Configuration

import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.config.domain.GreenPhoneDomainConfig
import com.renrafen.lib.net.NetManager
import com.renrafen.lib.net.Params
import com.renrafen.lib.security.NET
import com.renrafen.lib.statistical.privacy.PrivacyManager
import com.renrafen.lib.update.AppUpdateRecoverManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.evlato.pack.ad.AdWrapper
import com.evlato.pack.receiver.AlarmReceiver
import com.evlato.pack.statistical.StatisticalWrapper
import com.evlato.pack.utils.ABTestPrefs
import com.evlato.pack.utils.AlarmManagerUtil
import com.evlato.pack.utils.AppNotification
import com.evlato.pack.utils.AppPrefs
import com.evlato.pack.utils.Logger
import com.evlato.pack.worker.AppWorks

import java.util.Locale

import v3.arch.permissions.permissionsProfile

class AppContext : Application(), Configuration.Provider {

  /**
   * WorkManager initialises itself from this on first use when its start-up provider has not run.
   */
  override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

  companion object {
    // Assigned first in onCreate. Reading it before Application.onCreate runs throws
    // UninitializedPropertyAccessException.
    lateinit var context: Context
  }

  override fun onCreate() {
    super.onCreate()
    context = this

    // Runs first because initFirebaseAppInstanceId later reads GlobalConfig's globalContext.
    initGlobalConfig()
    initPermission()

    initPrivacyPolicy()

    initAnalytics()
    initAds()
    initNet()
    AppNotification.createChannel(this)
    // The courier init work is scheduled only while prefs report it as not yet done.
    if (AppPrefs.isCourierNotInit()) {
      AppWorks.scheduleInitCourierWork(this)
    }
    initFirebaseAppInstanceId()
    AppUpdateRecoverManager.getInstance().startWork()
    initAlarm()
    ABTestPrefs.initTestGroup()
  }

  private fun initGlobalConfig() {
    GlobalConfig.getInstance().init(this)
    GlobalConfig.getInstance()
      .setDomainConfig(GreenPhoneDomainConfig().setDebugMode(false))
  }

  private fun initAlarm() {
    // Both alarms are cancelled and re-set at 9:00 and 17:00 only when prefs ask. Request codes
    // 1 and 2 keep the two intents distinct.
    if (AppPrefs.shouldSetAlert()) {
      val amIntent = AlarmReceiver.getIntent(this, AlarmReceiver.ALARM_TYPE_MORNING)
      val pmIntent = AlarmReceiver.getIntent(this, AlarmReceiver.ALARM_TYPE_EVENING)
      AlarmManagerUtil.cancelAlarm(this, amIntent, 1)
      AlarmManagerUtil.cancelAlarm(this, pmIntent, 2)
      AlarmManagerUtil.setAlarm(
        this,
        9,
        0,
        amIntent,
        1
      )
      AlarmManagerUtil.setAlarm(
        this,
        17,
        0,
        pmIntent,
        2
      )
      AppPrefs.updateSetAlert()
    }
  }

  private fun initAds() {
    AdWrapper.init()
  }

  private fun initAnalytics() {
    StatisticalWrapper.init(this)
  }


  private fun initFirebaseAppInstanceId() {
    // Once a non-blank id is stored, Firebase is no longer queried on later launches.
    if (AppPrefs.firebaseId.isNotBlank()) {
      return
    }
    try {
      // The id arrives asynchronously, so it is saved after onCreate has returned. Catching
      // Throwable also covers errors such as NoClassDefFoundError, which a catch of Exception
      // would miss.
      FirebaseAnalytics.getInstance(GlobalConfig.getInstance().globalContext)
        .appInstanceId.addOnSuccessListener {
          AppPrefs.firebaseId = it
          Logger.d(msg = "firebase id:$it")
        }
    } catch (e: Throwable) {
      Logger.e(msg = "未依赖 firebase ${e.message}")
    }
  }

  private fun initPrivacyPolicy() {
    PrivacyManager.getInstance()
      .setPrivacyLevel(this, 2)
      .setIconRes(R.mipmap.ic_launcher)
      .setNameRes(R.string.app_name)
      .setPrivacyVersion(1)
      .setPrivacyUrl("https://app.example/privacy-policy")
      .setTermsOfUse("https://app.example/terms")
  }

  private fun initPermission() {
    permissionsProfile {
    }
  }

  private fun initNet() {
    NET.setDefaultId(7)
    // The locale language is captured once here, so a later locale change is not reflected in this
    // global parameter until the process restarts.
    NetManager.getInstance()
      .setGlobalParams(
        Params.create(
          "language",
          Locale.getDefault().language
        )
      )
  }

}
