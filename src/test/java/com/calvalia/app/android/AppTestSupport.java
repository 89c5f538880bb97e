package com.calvalia.app.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calvalia.app.android.api.ApiModule;
import com.calvalia.app.android.ui.chat.entity.ChatUtil;
import com.calvalia.app.android.utils.SharedPreferencesUtil;

import host.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The app runs from MyApplication against the backend stand-in, which the API setting points at
 * before the application starts. The io scheduler runs at once, so a call has been answered when
 * the presenter call returns, and idle() then delivers the answer on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static BackendServer backend;
    protected Application app;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = new BackendServer();
            backend.start();
        }
        System.setProperty(ApiModule.HOST_PROPERTY, backend.url());
    }

    @Before
    public void resetState() throws ReflectiveOperationException {
        backend.reload();
        app = RuntimeEnvironment.getApplication();
        // ChatUtil keeps the first context it is given for the process: give it this test's.
        Field chatUtil = ChatUtil.class.getDeclaredField("chatUtil");
        chatUtil.setAccessible(true);
        chatUtil.set(null, null);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void finishPendingWork() {
        // ButterKnife turns clicks back on from a posted runnable, in a static flag.
        idle();
        RxJavaHooks.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What a web page's app.saveUser does: the user's ids stored, and the IM login.
     */
    protected void login(String partyId, String userName) {
        SharedPreferencesUtil.setValue(app, "pref_user_id", partyId);
        SharedPreferencesUtil.setValue(app, "pref_user_name", userName);
        ChatUtil.get(app).jgLogin(userName, "password");
    }

    /**
     * Runs the main looper until the condition holds, 10 s at most.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
