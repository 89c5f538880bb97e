// The start: runs the app under Robolectric (the host, standing in for a device) against the
// backend stand-in on 127.0.0.1, and prints what its main screen shows.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.roughike.bottombar.BottomBar;
import com.welmelor.app.R;
import com.calvalia.app.android.api.ApiModule;
import com.calvalia.app.android.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) throws Exception {
        // Bugly ends the JVM on an uncaught exception unless a default handler exists.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        BackendServer backend = new BackendServer();
        backend.start();
        System.setProperty(ApiModule.HOST_PROPERTY, backend.url());
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void showMainScreen() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check answers on the main looper: wait for its dialog, 5 s at most.
        long deadline = System.currentTimeMillis() + 5000;
        while (ShadowDialog.getShownDialogs().size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        BottomBar bottomBar = activity.findViewById(R.id.bottombar);
        WebView webView = activity.findViewById(R.id.content).findViewById(R.id.webview);
        System.out.println("Backend:      " + System.getProperty(ApiModule.HOST_PROPERTY));
        System.out.println("Title:        " + activity.getTitle());
        System.out.println("Selected tab: " + ((TextView) activity.findViewById(bottomBar.getCurrentTabId())).getText());
        System.out.println("Web page:     " + shadowOf(webView).getLastLoadedUrl());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs) {
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("Dialog:       " + title.getText()
                    + (message != null && message.getText().length() > 0 ? " - " + message.getText() : ""));
        }
    }
}
