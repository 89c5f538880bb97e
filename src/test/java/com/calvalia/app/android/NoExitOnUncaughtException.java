package com.calvalia.app.android;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Sets a default uncaught-exception handler before any test, so that Bugly, finding one, does not
 * end the JVM on an uncaught exception.
 */
public class NoExitOnUncaughtException extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        }
    }
}
