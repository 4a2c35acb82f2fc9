/*
 * Shows a list of promoted items in a RecyclerView, each row with an icon loaded from a URL
 * through Picasso, a title and a shortened description. Callers append rows with addAll, which
 * extends mDataList and notifies only the inserted range. onCreateViewHolder inflates a row layout
 * for the item view type, and onBindViewHolder fills that row from the ItemsPromoList at the same
 * position. A null entry in mDataList is reported as the loading view type, which gets no
 * PromoViewHolder. setLoaded and setOnLoadMoreListener only store a flag and a listener.
 */
package com.draterel.MathematicsUrdu.montessori.PhyAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draterel.MathematicsUrdu.montessori.R;
import com.draterel.MathematicsUrdu.montessori.model.ItemsPromoList;
import com.draterel.MathematicsUrdu.montessori.util.OnLoadMoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterForPromotion extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private int visibleThreshold = 5;
    public ArrayList<ItemsPromoList>mDataList = new ArrayList<>();
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    Context context;
    public AdapterForPromotion(Context context) {
        this.context=context;

    }

    /**
     * Appends after the current end. start is read before addAll so the range notification covers
     * exactly the new rows; for example, 10 existing rows plus 3 new ones notifies positions 10 to
     * 12. An empty list changes nothing and sends no notification, because ArrayList.addAll then
     * returns false.
     */
    public void addAll(ArrayList<ItemsPromoList> lst){
        final int start= mDataList.size();
        if (mDataList.addAll(lst)) {
            notifyItemRangeInserted(start, lst.size());
        }
    }

    public ItemsPromoList getCurrentItem(int position){

        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        Log.i("promo size ad",String.valueOf(mDataList.size()));
        return mDataList == null ? 0 : mDataList.size();

    }

    @Override
    public int getItemViewType(int position) {
        // A null placeholder entry maps to VIEW_TYPE_LOADING, and any real item maps to
        // VIEW_TYPE_ITEM.
        return mDataList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item rows are bound; holders of any other type are left untouched.
        if (holder instanceof  PromoViewHolder) {
            PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
            ItemsPromoList currentItem = getCurrentItem(position);
            String imageUrl = currentItem.getItemIcon();
            Log.i("promo imagelink",imageUrl);
            // Spaces in the icon address are percent-encoded so Picasso receives a URL without
            // literal spaces.
            imageUrl=imageUrl.replaceAll(" ", "%20");
            // fit() scales the image to the ImageView's measured size, and the same loading
            // drawable is shown both while fetching and when the load fails.
            Picasso.get()
                    .load(imageUrl)
                    .fit()
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .into(promoViewHolder.imageViewAppicon);
            String title = currentItem.getItemTitle();
            // The text before the first underscore is shown as the title; a title without one is
            // shown whole.
            String[] titleArray = title.split("_");
            String appTitle, appDescription;
            appTitle = titleArray[0];
            appDescription = titleArray.length > 1 ? titleArray[1] : "";
            promoViewHolder.appTitle.setText(appTitle);
            // The text shown comes from the item's own description, replacing the value taken from
            // the title split above.
            appDescription= currentItem.getItemDesciption();
            // Keeps at most the first 69 characters, so a 100-character description becomes 69
            // characters and a shorter one is kept whole. A backspace character and an ellipsis
            // are appended in either case.
            appDescription=appDescription.substring(0,Math.min(69, appDescription.length()));
            promoViewHolder.appDescription.setText(appDescription+"\b"+"...");
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.promo_list_items, parent, false);
            vh = new PromoViewHolder(v);
            Log.i("logItems","items loading");
            return vh;
        }

        return null;
    }

    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

/**
 * Holds the icon, title and description views of one row, looked up once when the row is inflated.
 */
static class PromoViewHolder extends RecyclerView.ViewHolder{
    public TextView appTitle,appDescription;
    public ImageView imageViewAppicon;
    public PromoViewHolder(View itemView) {
        super(itemView);
        imageViewAppicon = itemView.findViewById(R.id.app_icon);
        appTitle = itemView.findViewById(R.id.app_title);
        appDescription = itemView.findViewById(R.id.app_desciption);

    }
}
}
