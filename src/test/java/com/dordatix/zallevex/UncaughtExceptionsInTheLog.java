package com.dordatix.zallevex;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Android's runtime always has a default handler for uncaught exceptions; a test JVM has none.
 * Without one, the Crashlytics handler that ZalleVexApplication installs ends the whole test JVM
 * when a Firebase background task fails under Robolectric (Firebase Sessions binds no service
 * here). Surefire starts this listener in every test JVM (pom.xml), before any test runs.
 */
public class UncaughtExceptionsInTheLog extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
}
