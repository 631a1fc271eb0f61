/*
 * RecyclerView adapter that shows items, each with its name, size, price with the currency string,
 * quantity and a product image loaded by Picasso. The context used for strings and image loading
 * is taken from the most recently inflated row in onCreateViewHolder, so binding depends on a row
 * having been created first, which RecyclerView does before it binds. setItems refills the held
 * list and redraws every row.
 */
package com.selbevex.marketdelivery.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selbevex.marketdelivery.R;
import com.selbevex.marketdelivery.models.Item;

import java.util.List;
import java.util.Locale;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
  private final static String TAG = ItemAdapter.class.getSimpleName();
  private List<Item> mItems;
  private Context mContext;

  public ItemAdapter(List<Item> items) {
    mItems = items;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view =
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_product_basket,
            viewGroup, false);
    mContext = view.getContext();
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Item item = mItems.get(position);
    holder.txtProductName.setText(item.getName());
    holder.txtProductSize.setText(item.getSize());
    // Price is shown with two decimals in English format, e.g. 12.5 becomes "12.50" followed by
    // the currency string.
    holder.txtProductPrice.setText(
        String.format(Locale.ENGLISH, "%.2f %s", item.getPrice(), mContext.getString(R.string.EGP)));

    // A missing quantity is shown as 1.
    holder.txtItemCount.setText(item.getQuantity() == null ? "1" : String.valueOf(item.getQuantity()));

    Picasso.with(mContext)
        .load(item.getImageUrl())
        .fit()
        .placeholder(R.drawable.img_manuka_honey)
        .error(R.drawable.img_manuka_honey)
        .into(holder.imgProduct);
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  public void setItems(List<Item> list) {
    // When a list is already held, it is cleared and refilled in place, so the list object first
    // passed in sees the change too.
    if (mItems != null) {
      mItems.clear();
      mItems.addAll(list);
    } else {
      mItems = list;
    }
    notifyDataSetChanged();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    ImageView imgProduct;
    TextView txtProductName;
    TextView txtProductSize;
    TextView txtProductPrice;
    TextView txtItemCount;

    ViewHolder(View itemView) {
      super(itemView);
      imgProduct = itemView.findViewById(R.id.img_product);
      txtProductName = itemView.findViewById(R.id.txt_product_name);
      txtProductSize = itemView.findViewById(R.id.txt_product_size);
      txtProductPrice = itemView.findViewById(R.id.txt_product_price);
      txtItemCount = itemView.findViewById(R.id.txt_item_count);
    }
  }
}
