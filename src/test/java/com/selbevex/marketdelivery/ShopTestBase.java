package com.selbevex.marketdelivery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbevex.marketdelivery.models.User;
import com.selbevex.marketdelivery.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

/** Starts the shop server stand-in with the sample data and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer("stubs/shop-data.json", "/ws");
        Client.BASE_URL = server.getBaseUrl();
        // Cleared so that values set by an earlier test don't carry into this one.
        Global.shopApi = null;
        Global.user = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of idling plus a 10 ms sleep, about five seconds; if the condition is
        // still false after that, the assert below fails.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    protected static void saveUser(String businessUserId) {
        User user = new User();
        user.businessUserId = businessUserId;
        AppPreferences.saveUser(user, RuntimeEnvironment.getApplication());
    }

    /** The newest Alerter banner on the activity. */
    protected static TextView banner(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return (TextView) decor.getChildAt(decor.getChildCount() - 1);
    }
}
