package com.evlato.pack

import java.io.File
import org.junit.runners.model.FrameworkMethod
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import standin.GmailServer
import standin.TrackingServer

/**
 * Robolectric runner for the app's tests. Before any Application starts, it runs the tracking and
 * Gmail server stand-ins on loopback and points the app's host settings at them; tests write the
 * servers' data files through [TestData]. Each test starts on an empty database: the app's Room
 * singleton outlives the Application that Robolectric makes anew for every test.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getHelperTestRunner(bootstrappedTestClass: Class<*>) = object : HelperTestRunner(bootstrappedTestClass) {
        @Suppress("OVERRIDE_DEPRECATION")
        override fun withBefores(method: FrameworkMethod, test: Any, statement: Statement): Statement {
            val befores = super.withBefores(method, test, statement)
            return object : Statement() {
                override fun evaluate() {
                    val data = Class.forName(TestData::class.java.name, true, test.javaClass.classLoader)
                    data.getMethod("emptyDatabase").invoke(data.getField("INSTANCE").get(null))
                    befores.evaluate()
                }
            }
        }
    }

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
