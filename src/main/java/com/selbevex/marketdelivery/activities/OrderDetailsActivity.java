/*
 * Shows one order: the customer name, address, id and item count, a map pin at the delivery point,
 * and buttons to dial the customer, open the item list and mark the order delivered. The order
 * comes from the static order field, which the caller must set before starting this activity,
 * because onCreate and onMapReady read it at once. Delivering sends status 6 for the order id; on
 * success it sets the Order object to 6 and hides the deliver button.
 */
package com.selbevex.marketdelivery.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selbevex.marketdelivery.Client;
import com.selbevex.marketdelivery.Global;
import com.selbevex.marketdelivery.R;
import com.selbevex.marketdelivery.models.Order;
import com.selbevex.marketdelivery.models.StatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OrderDetailsActivity extends FragmentActivity implements OnMapReadyCallback {
    public static Order order;
    public TextView title;
    public TextView details ;
    public TextView addressInfo ;
    public TextView viewOrder ;
    ImageButton callButton ;
    Button deliverButton ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads asynchronously; onMapReady runs later and places the pin.
        mapFragment.getMapAsync(this);


        title = findViewById(R.id.client_title);
        details = findViewById(R.id.order_details);
        addressInfo = findViewById(R.id.address_info);
        viewOrder = findViewById(R.id.viewOrder);

        title.setText(order.getCustomer().getName());
        // The extra info goes on its own line only when it is non-null; otherwise only the address
        // name shows.
        addressInfo.setText(order.getAddress().getName() + (order.getAddress().getExtraInfo()!=null ? ("\n"+order.getAddress().getExtraInfo() ) : ""));
        // For order 42 with three items this reads "#42 (3 items)".
        details.setText("#" + order.getId() + " (" + order.getItems().size() + " items)" );

        viewOrder.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Passes the order on through ItemsActivity's static field, the same handoff this
                // screen receives.
                ItemsActivity.order = order;
                startActivity(new Intent(OrderDetailsActivity.this,ItemsActivity.class));
            }
        });


        callButton = findViewById(R.id.callButton);
        callButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String number = order.getCustomer().getPhone();
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission; the user still has to press call.
                Uri call = Uri.parse("tel:" + number);
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, call);
                startActivity(dialIntent);
            }
        });

        deliverButton = findViewById(R.id.deliverButton);
        deliverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 6 marks this single order as delivered.
                changingStatus(OrderDetailsActivity.this,true,6,order.getId());
            }
        });

    }




    /**
     * Uses the same request shape as HomeActivity.changingStatus, but for one numeric id; for
     * order 42 the URL ends in /api/orders/42/status/6.
     */
    public void changingStatus(final Context context, final boolean showLoader, final int status, final int orderId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Delivering The Order ...");
        // The dialog cannot be cancelled, so when shown it blocks input until a callback dismisses
        // it.
        progressDialog.setCancelable(false);

        if (showLoader)
            progressDialog.show();
        final String url = Client.BASE_URL + "/api/orders/" + orderId + "/status/"+status;
        Call<StatusResponse> call = Global.getShopApi().changeOrderStatus( url);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (showLoader)
                    progressDialog.dismiss();

                // Success needs HTTP 200 and a parsed body; any other code shows the error toast
                // with the order number.
                if (response.code() == 200 && response.body() != null) {
                    Toast.makeText(context, "Order #" + orderId + " has been Delivered.", Toast.LENGTH_LONG).show();
                    // HomeActivity stores an element of its own list in the static field, so this
                    // in-place update is also seen in that list until its next reload.
                    order.setStatusId(6.0);
                    // Hiding the button stops a second delivery request from this screen.
                    deliverButton.setVisibility(View.GONE);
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



    /**
     * Set once the map is ready and used only inside onMapReady.
     */
    private GoogleMap mMap;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Lat and long arrive as strings and must parse as numbers; Float.parseFloat throws on
        // null or non-numeric text.
        float lat = Float.parseFloat(order.getAddress().getLat());
        float lng = Float.parseFloat(order.getAddress().getLong());

        // Mark the delivery address and move the camera to it
        LatLng addressLocation = new LatLng(lat, lng);
        MarkerOptions marker = new MarkerOptions().position(addressLocation).title(order.getAddress().getName());
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_ic));

        mMap.addMarker(marker);
        // Zoom level 15 centres the camera on the pin at street scale.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(addressLocation, 15));

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so the Calligraphy library can apply its configured fonts to this
        // screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
