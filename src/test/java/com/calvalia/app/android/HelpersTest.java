/*
 * Checks small helpers one at a time against Robolectric's platform: the download wrapper, size
 * and unit formatting, the colour pool, API result parceling and mapping, context utilities and
 * the view holder base. Each test uses only the application context and the shadows, with no
 * screen opened.
 */
package com.calvalia.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;

import com.welmelor.app.R;
import com.calvalia.app.android.api.ApiResult;
import com.calvalia.app.android.api.ApiResultMap;
import com.calvalia.app.android.api.RespCode;
import com.calvalia.app.android.base.BaseViewHolder;
import com.calvalia.app.android.utils.ColorPool;
import com.calvalia.app.android.utils.ContextUtil;
import com.calvalia.app.android.utils.DisplayMetricsUtil;
import com.calvalia.app.android.utils.DownloadUtil;
import com.calvalia.app.android.view.imagepicker.utils.BitmapUtil;
import com.calvalia.app.android.view.imagepicker.utils.PickerUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class HelpersTest extends AppTestSupport {

    @Test
    public void downloadEnqueuesTheApkOrReportsABadUrl() {
        DownloadUtil util = DownloadUtil.get(app);
        long id = util.download("http://app-host.example/a.apk", "Welmelor", Environment.DIRECTORY_DOWNLOADS, "a.apk");
        // A valid URL is queued once with the download manager, which returns a non-negative id,
        // and the download string is toasted.
        assertTrue(id >= 0);
        DownloadManager manager = (DownloadManager) app.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(app.getString(R.string.download), ShadowToast.getTextOfLatestToast());

        // An unparsable URL returns -1 and toasts the error string instead of queuing anything.
        assertEquals(-1, util.download("not a url", "Welmelor", Environment.DIRECTORY_DOWNLOADS, "b.apk"));
        assertEquals(app.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileSizesRoundInTheirUnit() {
        // Negative sizes print as 0B and sizes under 1024 stay in bytes; 1536 is 1.5 K and rounds
        // to the whole 2K, while 1572864 is 1.5 M and keeps one decimal, as 3 GB does.
        assertEquals("0B", PickerUtil.getFileSizeString(-5));
        assertEquals("1023B", PickerUtil.getFileSizeString(1023));
        assertEquals("2K", PickerUtil.getFileSizeString(1536));
        assertEquals("1.5M", PickerUtil.getFileSizeString(1572864));
        assertEquals("3.0GB", PickerUtil.getFileSizeString(3L * 1024 * 1024 * 1024));
    }

    @Test
    public void colorPoolStartsAtTheSecondColourWrapsAndNeverRepeatsAtRandom() {
        ColorPool pool = ColorPool.newInstance();
        // The first next() returns the pool's second entry, not its first.
        assertEquals("#2196F3", pool.next());
        for (int i = 0; i < 17; i++) {
            pool.next();
        }
        // This is the nineteenth call in all.
        assertEquals("#FFC107", pool.next());
        String last = pool.random();
        // random() never returns the value it returned last, checked over 50 draws.
        for (int i = 0; i < 50; i++) {
            String next = pool.random();
            assertNotEquals(last, next);
            last = next;
        }
    }

    @Test
    public void apiResultsParcelMapAndNameTheirCodes() {
        ApiResult<String> result = new ApiResult<>();
        result.code = 1100;
        result.message = "请先登录";
        result.data = "d";
        result.datas = "ds";
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // The parcel is read back from position 0, where writing began.
        parcel.setDataPosition(0);
        ApiResult<?> back = ApiResult.CREATOR.createFromParcel(parcel);
        assertEquals("请先登录", back.message);
        assertEquals("d", back.data);
        assertEquals("ds", back.datas);
        // Code 1100 maps to UNLOGIN, and a code with no entry, 999, to UNKNOWN.
        assertEquals(RespCode.UNLOGIN, back.getCode());
        assertEquals(RespCode.UNKNOWN, RespCode.getEnum(999));

        // ApiResultMap yields null for a non-zero code and the data field once the code is 0.
        assertNull(new ApiResultMap<String>().call(result));
        result.code = 0;
        assertEquals("d", new ApiResultMap<String>().call(result));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void unitsConvertAtTheScreenDensity() {
        // xhdpi is density 2, so 2.3 dp is 4.6 px, rounded to 5, and 30 px is 15 dp.
        assertEquals(5, DisplayMetricsUtil.dipToPixel(app, 2.3f));
        assertEquals(15f, DisplayMetricsUtil.pixelToDip(app, 30), 0f);
    }

    @Test
    public void contextHelpersMakeTempFilesAndFindServices() {
        File temp = ContextUtil.creatTempFile(app, "pic", ".jpg", "pictures");
        assertTrue(temp.exists());
        assertEquals("pictures", temp.getParentFile().getName());
        assertTrue(ContextUtil.getSystemService(app, DownloadManager.class) instanceof DownloadManager);
        int sdk = Build.VERSION.SDK_INT;
        // The lookup is repeated with SDK_INT forced to 22; the finally puts the real value back
        // for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertTrue(ContextUtil.getSystemService(app, DownloadManager.class) instanceof DownloadManager);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // A path with no file behind it gives rotation 0.
        assertEquals(0, BitmapUtil.getPicRotate(new File(app.getCacheDir(), "none.jpg").getPath()));
    }

    /**
     * bind stores the data before calling bindView, so getData matches; getFragmentManager then
     * throws the expected IllegalStateException on a holder built from the application context.
     */
    @Test(expected = IllegalStateException.class)
    public void viewHolderKeepsItsDataAndWithoutFragmentManagerRefusesIt() {
        new BaseViewHolder<String>(app, new View(app)) {
            @Override
            protected void bindView(String s) {
                assertEquals(s, getData());
                getFragmentManager();
            }
        }.bind("x");
    }
}
