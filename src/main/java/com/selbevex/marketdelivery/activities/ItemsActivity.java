/*
 * Lists the items of one order in a vertical RecyclerView, taking the order from a static field
 * that must already hold it when the screen starts.
 */
package com.selbevex.marketdelivery.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selbevex.marketdelivery.R;
import com.selbevex.marketdelivery.adapters.ItemAdapter;
import com.selbevex.marketdelivery.models.Order;

public class ItemsActivity extends AppCompatActivity {
    /**
     * Read in onCreate without a null check, so it must be set before this activity is started.
     */
    public static Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemAdapter(order.getItems()));
    }
}
