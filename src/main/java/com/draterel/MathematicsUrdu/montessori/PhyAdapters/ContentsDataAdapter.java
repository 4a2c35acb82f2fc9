/*
 * Binds a list of chapter entries to card rows in a RecyclerView, showing each chapter's name,
 * thumbnail drawable and number. The list is held by reference, so the row count and contents
 * follow whatever the caller's list contains when the RecyclerView asks for them.
 */
package com.draterel.MathematicsUrdu.montessori.PhyAdapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draterel.MathematicsUrdu.montessori.R;
import com.draterel.MathematicsUrdu.montessori.model.DataPhysicsContents;

import java.util.List;

public class ContentsDataAdapter extends RecyclerView.Adapter<ContentsDataAdapter.DataViewHolder> {

    private final List<DataPhysicsContents> mItems;

    public ContentsDataAdapter(List<DataPhysicsContents> items) {
        mItems = items;
    }


    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.fragment_main_cardview, parent, false);
        return new DataViewHolder(view);

    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {

        // The chapter number is converted to text first, because setText with a plain int would be
        // read as a string resource id.
        holder.mUnit_Name.setText(mItems.get(position).getChapName());
        holder.mUnit.setImageResource(mItems.get(position).getThumbnail());
        holder.munit_no.setText(Integer.toString(mItems.get(position).getChpno()));
        // Storing the position as the root view's tag lets a click handler on the card find which
        // chapter the card belongs to.
        holder.mView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mUnit;
        public final TextView mUnit_Name,munit_no;


        public DataViewHolder(View view) {
            super(view);
            mView=view;
            mUnit=view.findViewById(R.id.unit_id);
            mUnit_Name=view.findViewById(R.id.unit_name);
            munit_no=view.findViewById(R.id.unit_pos);
        }
    }
}
