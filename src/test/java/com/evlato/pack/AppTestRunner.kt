package com.evlato.pack

import java.io.File
import org.robolectric.RobolectricTestRunner
import standin.GmailServer
import standin.TrackingServer

/**
 * Robolectric runner for the app's tests. Before any Application starts, it runs the tracking and
 * Gmail server stand-ins on loopback and points the app's host settings at them; tests write the
 * servers' data files through [TestData].
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        init {
            // Once per JVM: the sandbox may load this class a second time.
            if (System.getProperty(TestData.TRACKING_FILE) == null) start()
        }

        private fun start() {
            val tracking = File.createTempFile("tracking", ".json").apply { writeText("{}"); deleteOnExit() }
            val mailbox = File.createTempFile("mailbox", ".json").apply { writeText("{}"); deleteOnExit() }
            System.setProperty("pack.api.host", TrackingServer(tracking).url())
            System.setProperty("pack.gmail.root", GmailServer(mailbox).url())
            System.setProperty(TestData.TRACKING_FILE, tracking.path)
            System.setProperty(TestData.MAILBOX_FILE, mailbox.path)
        }
    }
}
