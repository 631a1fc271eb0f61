/*
 * RecyclerView adapter for delivery orders. Every row shows the customer name, and rows whose
 * order has an address also show the order id and item count, a static map image centered on the
 * address, a status dot, a relative placed time, the address text, and the preferred date and time
 * slot. Dates arrive as UTC strings in yyyy-MM-dd'T'HH:mm:ss form and are parsed on each bind.
 * updateList swaps in a new list and redraws all rows, and the activity supplies string resources
 * and the Picasso context.
 */
package com.selbevex.marketdelivery.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selbevex.marketdelivery.R;
import com.selbevex.marketdelivery.models.Order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.PrettyTime;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {

    List<Order> mItems;
    Activity activity;
    public OrdersAdapter(List<Order> items, Activity activity) {
        mItems = items;
        this.activity=activity;
    }

    /**
     * Replaces the list reference rather than copying into the old list, then redraws every row.
     */
    public void updateList(List<Order> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_order, viewGroup, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Order item = mItems.get(position);
        viewHolder.title.setText(item.getCustomer().getName());

        // Orders without an address get only the customer name. Their other views are cleared, as the
        // holder may be a recycled one that showed another order.
        if(item.getAddress() != null)
        {
            viewHolder.details.setText("#"+item.getId()+" (" + item.getItems().size() + " items)");

            // Map image URL built from the address latitude and longitude, at zoom 15 and 688x264
            // pixels, with the API key read from string resources.
            String photoUrl ="http://maps.google.com/maps/api/staticmap?center="+item.getAddress().getLat()+","+item.getAddress().getLong()+"&zoom=15&size=688x264&sensor=false&key="+activity.getString(R.string.map_api_key);
            Picasso.with(activity).load(photoUrl).fit().into(viewHolder.icon);


            PrettyTime prettyTime = new PrettyTime(new Locale("en"));
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            // Server times are read as UTC, so the parsed Date holds the right instant for the age
            // computed below.
            serverFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));

            Date date = null ;
            String dateText = null;
            // A date that fails to parse leaves date and dateText null, and the error is only
            // printed.
            try {
                date = serverFormat.parse(item.getDate());
                dateText = prettyTime.format(date);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // an unparsed date is treated as just placed
            long gap = date != null ? System.currentTimeMillis() - date.getTime() : 0;
            // Milliseconds are turned into whole minutes by integer division; e.g. a gap of
            // 1,850,000 ms becomes 1850 s, then 30 min, which still gets the green dot because the
            // test is strictly greater than 30.
            gap = gap/1000/60;
            if(gap > 30)
                viewHolder.statusIcon.setImageResource(R.drawable.red_circle); //older than 30 minutes
            else
                viewHolder.statusIcon.setImageResource(R.drawable.green_circle);


            viewHolder.txtDate.setText(dateText != null ? dateText:"Moments ago");
            viewHolder.addressInfo.setText(item.getAddress().getName()+(item.getAddress().getExtraInfo() != null ?"\n"+item.getAddress().getExtraInfo(): ""));

            // The preferred date is parsed with the same UTC server format and shown as day, short
            // English month and year; if parsing fails, orderDate stays null and the view is
            // cleared.
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            String orderDate= null;
            try {
                Date preferredDate = serverFormat.parse(item.getPreferredDate());
                orderDate =displayFormat.format(preferredDate);
            }catch (Exception e){e.printStackTrace();}

            viewHolder.orderDate.setText(orderDate);
            viewHolder.orderTime.setText(item.getTimeSlot().getName());

        }
        else
        {
            viewHolder.details.setText(null);
            Picasso.with(activity).cancelRequest(viewHolder.icon);
            viewHolder.icon.setImageDrawable(null);
            viewHolder.statusIcon.setImageDrawable(null);
            viewHolder.txtDate.setText(null);
            viewHolder.addressInfo.setText(null);
            viewHolder.orderDate.setText(null);
            viewHolder.orderTime.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Caches each row's views once; statusIcon is the view with id imageView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon,statusIcon;
        public TextView title , details,txtDate,addressInfo,orderDate,orderTime;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.img_thumbnail);
            statusIcon = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.client_title);
            details = itemView.findViewById(R.id.order_details);
            txtDate = itemView.findViewById(R.id.txtDate);
            addressInfo = itemView.findViewById(R.id.address_info);
            orderDate = itemView.findViewById(R.id.order_date);
            orderTime = itemView.findViewById(R.id.order_time);

        }
    }
}
