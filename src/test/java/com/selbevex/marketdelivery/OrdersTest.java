/*
 * Exercises the orders flow against the test server: the list and count on HomeActivity, the empty
 * state, pull to refresh, starting the trip, order details with call, deliver and items, and
 * logout. addOrder deep-copies the server's second order under a new id, with a UTC timestamp a
 * given number of minutes in the past. Some tests remove an order from the server so that a status
 * call fails, then put the same object back. home saves the user and loads it into Global.user
 * before the screen is built, because the home screen reads that global.
 */
package com.selbevex.marketdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selbevex.marketdelivery.activities.HomeActivity;
import com.selbevex.marketdelivery.activities.ItemsActivity;
import com.selbevex.marketdelivery.activities.LoginActivity;
import com.selbevex.marketdelivery.activities.OrderDetailsActivity;
import com.selbevex.marketdelivery.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The orders screen: HomeActivity, a row tap to OrderDetailsActivity, viewOrder to ItemsActivity. */
public class OrdersTest extends ShopTestBase {

    /**
     * The wait accepts either the count or the empty text, because a user with no orders, or a
     * stopped server, never shows a count.
     */
    private HomeActivity home(String businessUserId) throws Exception {
        saveUser(businessUserId);
        Global.user = AppPreferences.getUser(RuntimeEnvironment.getApplication());
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> text(home, R.id.ordersNumberTextView).length() > 0
                || home.findViewById(R.id.noOrdersFound).getVisibility() == View.VISIBLE);
        return home;
    }

    /**
     * The copy shares the base order's customer, address and items; only id and date differ, and
     * the date's age drives the row's relative time and dot color.
     */
    private JsonObject addOrder(int id, int minutesAgo) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject order = server.getOrders().get(1).getAsJsonObject().deepCopy();
        order.addProperty("id", id);
        // minutesAgo times 60000L gives the offset in milliseconds in long arithmetic; for
        // example, 25 minutes gives 1,500,000 ms.
        order.addProperty("date", format.format(new Date(System.currentTimeMillis() - minutesAgo * 60000L)));
        server.getOrders().add(order);
        return order;
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Scrolls first because RecyclerView only binds rows near the viewport; idling the looper lets
     * layout run so that the holder exists.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the drawable resource id that the row's status dot was created from.
     */
    private static int dot(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsMyOrders() throws Exception {
        // Three extra orders aged 25, 35 and 1 minutes, the last with no address, giving five
        // orders with the two base ones.
        addOrder(103, 25);
        addOrder(104, 35);
        addOrder(105, 1).remove("address");
        HomeActivity home = home("7");
        assertEquals("5 Order(s)", text(home, R.id.ordersNumberTextView));
        assertEquals(View.GONE, home.findViewById(R.id.noOrdersFound).getVisibility());

        View row = row(home, 0);
        assertEquals("Mona Adel", text(row, R.id.client_title));
        assertEquals("#101 (2 items)", text(row, R.id.order_details));
        assertEquals("12 Nile Street, Giza\nFloor 3, flat 5", text(row, R.id.address_info));
        assertEquals("11 Jan 2026", text(row, R.id.order_date));
        assertEquals("10 AM - 12 PM", text(row, R.id.order_time));
        assertTrue(text(row, R.id.txtDate).endsWith(" ago"));
        // Row 0 is a base order and shows red; row 2 at 25 minutes shows green and row 3 at 35
        // minutes shows red, so the color switch lies between 25 and 35 minutes.
        assertEquals(R.drawable.red_circle, dot(row));

        row = row(home, 2);
        // The copied order's address has no extra info, so it shows on a single line with no
        // newline.
        assertEquals("4 Tahrir Square, Cairo", text(row, R.id.address_info));
        assertEquals("25 minutes ago", text(row, R.id.txtDate));
        assertEquals(R.drawable.green_circle, dot(row));
        assertEquals(R.drawable.red_circle, dot(row(home, 3)));

        // scrolled from the top to the end, the order without an address reuses another order's row
        RecyclerView list = home.findViewById(R.id.recycler_view);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A 5000 px scroll from the top makes row 4 bind into a recycled holder, so these checks
        // expect blanks rather than text left over from the earlier order.
        list.scrollBy(0, 5000);
        row = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("", text(row, R.id.order_details));
        assertEquals("", text(row, R.id.address_info));
    }

    @Test
    public void noOrdersOrNoServerShowsNoOrdersText() throws Exception {
        // User 99 has no orders. After the server is stopped, the failed load for user 7 shows the
        // same empty text.
        assertEquals(View.VISIBLE, home("99").findViewById(R.id.noOrdersFound).getVisibility());
        server.stop();
        assertEquals(View.VISIBLE, home("7").findViewById(R.id.noOrdersFound).getVisibility());
    }

    @Test
    public void pullToRefreshLoadsAgain() throws Exception {
        final HomeActivity home = home("7");
        assertEquals("2 Order(s)", text(home, R.id.ordersNumberTextView));
        // Added after the first load, so only a refresh can bring the count to three.
        addOrder(103, 5);
        ViewGroup list = home.findViewById(R.id.refresh_view);
        long now = SystemClock.uptimeMillis();
        // A downward drag from y 10 to y 800 in 40 px steps serves as the refresh gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 20; y < 800; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 800, 0));
        // The spinner (the child after the list) ends its animation in a draw pass, which Robolectric
        // does not run: end it as a draw would.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(list.getChildAt(1));
        // A count of three proves that a second orders request ran.
        waitFor(() -> text(home, R.id.ordersNumberTextView).equals("3 Order(s)"));
    }

    @Test
    public void startTheTrip() throws Exception {
        // An order at status 6 is added so the start can be shown to leave it untouched.
        JsonObject delivered = addOrder(103, 5);
        delivered.addProperty("statusId", 6);
        final HomeActivity home = home("7");
        final View start = home.findViewById(R.id.slideToStart);
        assertEquals(View.VISIBLE, start.getVisibility());

        // With the second order missing, the start reports the connect error followed by both ids,
        // the first order is still moved to status 4, and the button stays visible.
        JsonObject second = server.getOrders().remove(1).getAsJsonObject();
        start.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.error_connect) + " Order #101,102", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.getOrders().get(0).getAsJsonObject().get("statusId").getAsInt());
        assertEquals(View.VISIBLE, start.getVisibility());

        // With the second order back, the start succeeds: both orders go to 5, the order at 6
        // keeps 6, and the button hides. second is the same object the server holds, so it
        // reflects the update.
        server.getOrders().add(second);
        start.performClick();
        waitFor(() -> start.getVisibility() == View.GONE);
        assertEquals("Order #101,102 has been started.", ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.getOrders().get(0).getAsJsonObject().get("statusId").getAsInt());
        assertEquals(5, second.get("statusId").getAsInt());
        assertEquals(6, delivered.get("statusId").getAsInt());
    }

    @Test
    public void orderDetailsCallDeliverAndItems() throws Exception {
        HomeActivity home = home("7");
        // The row tap starts details with an intent, and details is then built from that same
        // intent.
        row(home, 0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        final OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        assertEquals("Mona Adel", text(details, R.id.client_title));
        assertEquals("12 Nile Street, Giza\nFloor 3, flat 5", text(details, R.id.address_info));
        assertEquals("#101 (2 items)", text(details, R.id.order_details));
        // The map fragment here renders its marker and camera as text, so the whole map state is
        // compared as one string.
        assertEquals("marker 12 Nile Street, Giza at 30.5,31.25 icon pin_ic\ncamera at 30.5,31.25 zoom 15.0",
                ((TextView) details.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getText().toString());

        details.findViewById(R.id.callButton).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button dials the customer's phone number with ACTION_DIAL instead of placing
        // the call.
        assertEquals("tel:01001234567", dial.getDataString());

        details.findViewById(R.id.viewOrder).performClick();
        next = shadowOf(details).getNextStartedActivity();
        assertEquals(ItemsActivity.class.getName(), next.getComponent().getClassName());
        // ItemsActivity reads its order from its static field, so that field must already hold
        // this order when the activity builds.
        ItemsActivity items = Robolectric.buildActivity(ItemsActivity.class, next).setup().get();
        View item = row(items, 0);
        assertEquals("Manuka honey", text(item, R.id.txt_product_name));
        assertEquals("500 g", text(item, R.id.txt_product_size));
        // Prices show two decimals followed by the currency, and the count shows the item's
        // quantity.
        assertEquals("12.50 EGP", text(item, R.id.txt_product_price));
        assertEquals("2", text(item, R.id.txt_item_count));
        assertEquals(R.drawable.img_manuka_honey,
                shadowOf(((ImageView) item.findViewById(R.id.img_product)).getDrawable()).getCreatedFromResId());
        assertEquals("12.00 EGP", text(row(items, 1), R.id.txt_product_price));
        assertEquals("1", text(row(items, 1), R.id.txt_item_count));
    }

    @Test
    public void deliverTheOrder() throws Exception {
        HomeActivity home = home("7");
        row(home, 0).performClick();
        OrderDetailsActivity details =
                Robolectric.buildActivity(OrderDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final View deliver = details.findViewById(R.id.deliverButton);

        // Removing the order makes the deliver call fail: the toast appends the order id to the
        // connect error and the button stays visible.
        JsonObject first = server.getOrders().remove(0).getAsJsonObject();
        deliver.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(details.getString(R.string.error_connect) + " Order #101", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, deliver.getVisibility());

        // Putting the same object back lets first show the server's change to status 6.
        server.getOrders().add(first);
        deliver.performClick();
        waitFor(() -> deliver.getVisibility() == View.GONE);
        assertEquals("Order #101 has been Delivered.", ShadowToast.getTextOfLatestToast());
        assertEquals(6, first.get("statusId").getAsInt());
    }

    @Test
    public void logOutAsksThenClearsTheUser() throws Exception {
        HomeActivity home = home("7");
        home.findViewById(R.id.logoutButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", Global.user.getBusinessUserId());
        assertEquals("7", AppPreferences.getUser(home).getBusinessUserId());

        home.findViewById(R.id.logoutButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Global.user);
        assertNull(AppPreferences.getUser(home));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
