/*
 * Drives LoginActivity against the test server through its real views and checks each login
 * outcome, the API's register, login and edit-profile sequence, and every BaseView message method.
 * Login results arrive on Retrofit's callback, so these tests wait for a visible effect, such as
 * the activity finishing or the loader hiding, before asserting. In the server's data, the good
 * login belongs to business user id 7, and the same name with another password is rejected.
 */
package com.selbevex.marketdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.selbevex.marketdelivery.activities.HomeActivity;
import com.selbevex.marketdelivery.activities.LoginActivity;
import com.selbevex.marketdelivery.api.GitHubService;
import com.selbevex.marketdelivery.models.LoginRequest;
import com.selbevex.marketdelivery.models.User;
import com.selbevex.marketdelivery.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

/** Log in, screen messages, and register and edit profile. */
public class LoginActivityTest extends ShopTestBase {

    /**
     * Fills both fields and taps the button, so the request is queued at once and the activity is
     * returned while the call is still running.
     */
    private LoginActivity logIn(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_user_name)).setText(userName);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void goodCredentialsKeepTheUserAndOpenHome() throws Exception {
        final LoginActivity login = logIn("ahmed", "delivery1");
        // Checked before waiting, because the loader must be up as soon as the request is queued.
        assertTrue(login.isLoaderShown());
        waitFor(() -> login.isFinishing());
        assertEquals("7", Global.user.getBusinessUserId());
        // Reading the user back from preferences shows it was saved, not only kept in memory.
        assertEquals("7", AppPreferences.getUser(login).getBusinessUserId());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsAnErrorAndStays() throws Exception {
        final LoginActivity login = logIn("ahmed", "delivery2");
        // The loader hides in both callbacks, so its hiding marks the end of the call whichever
        // way it went.
        waitFor(() -> !login.isLoaderShown());
        assertEquals(login.getString(R.string.error_login), banner(login).getText().toString());
        // A rejection stores nothing: no global user, no saved user, and the screen stays open
        // without starting anything.
        assertNull(Global.user);
        assertNull(AppPreferences.getUser(login));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldShowsAnErrorWithoutRequest() throws Exception {
        // One empty field is enough. The banner shows at once and no loader appears, since the
        // check runs before any request.
        LoginActivity login = logIn("ahmed", "");
        assertEquals(login.getString(R.string.error_empty_fields), banner(login).getText().toString());
        assertFalse(login.isLoaderShown());
        // Gives any stray request time to reach the server before the request count is checked for
        // zero.
        Thread.sleep(100);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void registeredUserLogsInAndEditsProfile() throws Exception {
        GitHubService api = Global.getShopApi();
        User user = new User();
        user.userName = "nour";
        user.password = "secret";
        // execute runs each call synchronously, so this sequence needs no waiting; the id that
        // register returns must match the id that login returns.
        User registered = api.register(user).execute().body();
        LoginRequest request = new LoginRequest();
        request.userName = "nour";
        request.password = "secret";
        assertEquals(registered.getBusinessUserId(), api.login(request).execute().body().getBusinessUserId());

        registered.password = "changed";
        // EditProfile answers 1 for a known user, and the new password then works for login.
        assertEquals(Integer.valueOf(1), api.EditProfile(registered).execute().body());
        request.password = "changed";
        assertEquals(registered.getBusinessUserId(), api.login(request).execute().body().getBusinessUserId());
        // user is the original request object, never registered; with an id the server does not
        // know, the edit answers 0.
        user.businessUserId = "unknown";
        assertEquals(Integer.valueOf(0), api.EditProfile(user).execute().body());
    }

    @Test
    public void screenMessages() {
        // Calls each message method directly on a fresh screen and checks what the user sees:
        // banner text, color, icon, gravity and font, then the dialog title and the toast text.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onShowLoader();
        assertTrue(login.isLoaderShown());
        login.onHideLoader();
        assertFalse(login.isLoaderShown());

        login.onShowErrorMessage(R.string.error_connect);
        TextView banner = banner(login);
        assertEquals(login.getString(R.string.error_connect), banner.getText().toString());
        // Error banners use the red color and the error icon; the success banners below use the
        // primary color and a check icon.
        assertEquals(ContextCompat.getColor(login, R.color.ruby_red), ((ColorDrawable) banner.getBackground()).getColor());
        assertEquals(R.drawable.ic_error_outline_white_24dp, shadowOf(banner.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(Gravity.CENTER, banner.getGravity());
        assertEquals("fonts/AraJozoor-Regular.ttf",
                ((ShadowLegacyTypeface) Shadow.extract(banner.getTypeface())).getFontDescription().getFamilyName());
        login.onShowErrorMessage("Payment refused");
        assertEquals("Payment refused", banner(login).getText().toString());

        login.onShowSuccessMessage(R.string.deliver);
        banner = banner(login);
        assertEquals(login.getString(R.string.deliver), banner.getText().toString());
        assertEquals(ContextCompat.getColor(login, R.color.colorPrimary), ((ColorDrawable) banner.getBackground()).getColor());
        assertEquals(R.drawable.ic_check_white_24dp, shadowOf(banner.getCompoundDrawables()[0]).getCreatedFromResId());
        login.onShowSuccessMessage("Saved");
        assertEquals("Saved", banner(login).getText().toString());

        login.onShowErrorDialog("Something went wrong");
        assertEquals("Something went wrong",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());

        login.onShowToast(R.string.no_orders);
        assertEquals(login.getString(R.string.no_orders), ShadowToast.getTextOfLatestToast());
        login.onShowToast("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());

        // The reconnect message ends up in the same error banner.
        login.onShowReconnectMessage("No connection");
        assertEquals("No connection", banner(login).getText().toString());
    }
}
