/*
 * Lists the signed-in user's orders and lets them start a trip or log out. Each resume and each
 * swipe-to-refresh calls loadMoreItems, which fetches all orders for Global.user's business user
 * and replaces the items list. The canLoadMore flag lets only one fetch run at a time. The
 * start-trip button shows only while some order has status 4; pressing it sends one request that
 * moves all those orders to status 5, then updates them in memory. Tapping a row hands that Order
 * to OrderDetailsActivity through its static field before launching it.
 */
package com.selbevex.marketdelivery.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selbevex.marketdelivery.Client;
import com.selbevex.marketdelivery.Global;
import com.selbevex.marketdelivery.R;
import com.selbevex.marketdelivery.adapters.OrdersAdapter;
import com.selbevex.marketdelivery.api.ItemClickSupport;
import com.selbevex.marketdelivery.models.Order;
import com.selbevex.marketdelivery.models.OrdersResponse;
import com.selbevex.marketdelivery.models.StatusResponse;
import com.selbevex.marketdelivery.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HomeActivity extends AppCompatActivity {
    SwipeRefreshLayout swipeLayout;
    /**
     * Latest order list from the server. onResponse swaps this reference rather than filling it,
     * and the click, start-trip and status handlers read the field when they run, so they see the
     * newest list.
     */
    List<Order> items;
    RecyclerView mRecyclerView;
    OrdersAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    int start = -1;
    ImageView logoutButton;
    TextView ordersNumberTextView ;
    TextView noOrdersFound ;
    Button startTripButton ;
    /**
     * True while no fetch is pending. loadMoreItems clears it before enqueuing and both callbacks
     * set it back, so a failed request does not block later refreshes.
     */
    Boolean canLoadMore = true;
    /**
     * Posted to the refresh layout by both fetch callbacks to hide the spinner that loadMoreItems
     * shows.
     */
    final Runnable stopRefreshing = new Runnable() {
        @Override
        public void run() {
            swipeLayout.setRefreshing(false);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list is fetched again after coming back from
        // the details screen.
        loadMoreItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        logoutButton = findViewById(R.id.logoutButton);

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOut();
            }
        });

        startTripButton = findViewById(R.id.slideToStart);
        // Stays hidden until a fetch finds an order with status 4.
        startTripButton.setVisibility(View.GONE);
        startTripButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Joins the ids of all status-4 orders with commas. For orders 7 (status 4), 9
                 // (status 3) and 12 (status 4), the loop builds ",7,12", and replaceFirst drops
                 // the leading comma to give "7,12".
                 String ids = "";
                 for (Order o : items) {
                     if (o.getStatusId() == 4)
                         ids+="," + o.getId();
                 }
                 ids = ids.replaceFirst(",","");
                 // Sends status 5 for every collected id in a single request, with the loader
                 // shown.
                 changingStatus( HomeActivity.this,true,5,ids );
            }
        });

        ordersNumberTextView = findViewById(R.id.ordersNumberTextView);
        noOrdersFound = findViewById(R.id.noOrdersFound);
        noOrdersFound.setVisibility(View.GONE);

        swipeLayout = findViewById(R.id.refresh_view);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            /**
             * Called when a swipe gesture triggers a refresh.
             */
            @Override
            public void onRefresh() {

                start = -1;
                // Pull-to-refresh reuses the same fetch; if one is already pending, the guard in
                // loadMoreItems drops this call.
                loadMoreItems();

            }
        });

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The details screen reads this static field in onCreate, so it must be set before
                // startActivity.
                OrderDetailsActivity.order = items.get(position);
                startActivity(new Intent(HomeActivity.this,OrderDetailsActivity.class));
            }
        });     mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter is built around this first empty list; later lists reach it through
        // updateList, not through this reference.
        items = new ArrayList<>();
        mAdapter = new OrdersAdapter(items,this);
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }



    /**
     * Requests all orders for the current user in one call and replaces the shown list with the
     * result, updating the count, the empty message and the start button.
     */
    void loadMoreItems() {

        // The spinner is shown before the guard, so a refresh that arrives while a fetch is
        // pending still shows it; the pending fetch's callback hides it.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });

        // Retrofit delivers enqueue callbacks on the Android main thread, so this check and the
        // resets in the callbacks do not run at the same time.
        if (canLoadMore) {
            canLoadMore = false;
        } else {
            return;
        }




        // Requires Global.user to be non-null.
        Call<OrdersResponse> call = Global.getShopApi().getAllOrder(Global.user.getBusinessUserId());
        call.enqueue(new Callback<OrdersResponse>() {
            public void onResponse(Call<OrdersResponse> call, Response<OrdersResponse> response) {

                // The spinner is hidden whatever the body holds.
                swipeLayout.post(stopRefreshing);

                // A missing body or order list leaves the current list, count and buttons as they
                // were.
                if (response.body() != null && response.body().getOrder() != null) {

                  items =  response.body().getOrder();
                  // For three orders this reads "3 Order(s)".
                  ordersNumberTextView.setText(items.size() +" Order(s)");

                 if(items.size() > 0){
                     mAdapter.updateList(items);
                     noOrdersFound.setVisibility(View.GONE);

                     // The button is reset first and then shown if any order has status 4, so it
                     // reflects only the new list.
                     startTripButton.setVisibility(View.GONE);
                     for(Order o : items){
                         if(o.getStatusId() == 4){
                             startTripButton.setVisibility(View.VISIBLE);
                         }
                     }

                 }else{
                     mAdapter.updateList(items);
                     if (items == null || items.size() == 0) {
                         // When the server returns no orders, shows the empty message and hides
                         // the start button.
                         noOrdersFound.setVisibility(View.VISIBLE);
                         startTripButton.setVisibility(View.GONE);
                     }
                 }
                }

                // Reset only after handling, so a refresh requested meanwhile was dropped rather
                // than queued.
                canLoadMore = true;

            }

            @Override
            public void onFailure(Call<OrdersResponse> call, Throwable throwable) {
                canLoadMore = true;

                swipeLayout.post(stopRefreshing);

                // On failure the previously shown orders stay; the empty message appears only when
                // none were held.
                if (items == null || items.size() == 0)
                    noOrdersFound.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Sends one status change for the given id string and reports the outcome in a toast. On
     * success it hides the start button and moves the local status-4 orders to 5.
     */
    public void changingStatus(final Context context, final boolean showLoader, final int status, final String orderId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Starting The Trip ...");
        progressDialog.setCancelable(false);

        // The dialog cannot be cancelled, so when shown it blocks the screen until a callback
        // dismisses it.
        if (showLoader)
            progressDialog.show();
        // The path is built by hand and passed to the API as a full URL; with ids "7,12" and
        // status 5 it ends in /api/orders/7,12/status/5.
        final String url = Client.BASE_URL + "/api/orders/" + orderId + "/status/"+status;
        Call<StatusResponse> call = Global.getShopApi().changeOrderStatus( url);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (showLoader)
                    progressDialog.dismiss();

                // Success needs HTTP 200 and a parsed body; any other code shows the error toast
                // with the ids.
                if (response.code() == 200 && response.body() != null) {
                    Toast.makeText(context, "Order #" + orderId + " has been started.", Toast.LENGTH_LONG).show();
                    startTripButton.setVisibility(View.GONE);
                    // Only the in-memory orders change; the next fetch replaces them with the
                    // server's list.
                    for(Order o : items){
                        if(o.getStatusId() == 4)
                            o.setStatusId(5.0);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.error_connect) + " Order #" + orderId, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable error) {
                // Reached when no HTTP response could be used, such as on a network error.
                Toast.makeText(context, R.string.error_connect, Toast.LENGTH_LONG).show();
                if (showLoader)
                    progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so the Calligraphy library can apply its configured fonts to this
        // screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Asks for confirmation; only Yes signs out, and Cancel or a tap outside just closes the
     * dialog.
     */
    public void logOut(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this,R.style.AlertDialogCustom);
        dialog.setCancelable(true);
        dialog.setTitle("Logout Confirmation");
        dialog.setMessage("Are you sure that you want to logout?");
        dialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int buttonId) {

                        // Clears the in-memory user and passes null to saveUser for the stored one
                        // before leaving.
                        Global.user = null;
                        AppPreferences.saveUser(null,HomeActivity.this);

                        // Finishing first removes this screen from the back stack, so pressing
                        // back on the login screen does not return here.
                        finish();
                        startActivity(new Intent(HomeActivity.this,LoginActivity.class));
                    }
                });

        dialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int buttonId) {

                        // if this button is clicked, just close
                        // the dialog box and do nothing
                    }
                });

        dialog.create().show();
    }

}
