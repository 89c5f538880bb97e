/*
 * Aims the API setting at loopback port 1, then checks that launching the main screen and then the
 * notice message screen each leaves the system_error string as the latest toast.
 */
package com.calvalia.app.android;

import static org.junit.Assert.assertEquals;

import com.welmelor.app.R;
import com.calvalia.app.android.api.ApiModule;
import com.calvalia.app.android.ui.message.notice.NoticeMessageActivity;
import com.calvalia.app.android.utils.SharedPreferencesUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The API setting points at a port where nothing listens.
 */
public class UnreachableBackendTest extends AppTestSupport {

    @BeforeClass
    public static void pointAtNothing() {
        System.setProperty(ApiModule.HOST_PROPERTY, "http://127.0.0.1:1/");
    }

    @AfterClass
    public static void pointBack() {
        // Restores the shared backend's address so test classes that run after this one reach it
        // again.
        System.setProperty(ApiModule.HOST_PROPERTY, backend.url());
    }

    @Test
    public void theVersionCheckAndAScreenShowTheSystemError() {
        SharedPreferencesUtil.setBoolean(app, "pref_show_protocal_dialog", true);
        MainActivityTest.launch();
        assertEquals(app.getString(R.string.system_error), ShadowToast.getTextOfLatestToast());

        // Clears the first toast, so the next assertion can pass only on a toast raised by the
        // notice screen.
        ShadowToast.reset();
        Robolectric.buildActivity(NoticeMessageActivity.class).setup();
        idle();
        assertEquals(app.getString(R.string.system_error), ShadowToast.getTextOfLatestToast());
    }
}
