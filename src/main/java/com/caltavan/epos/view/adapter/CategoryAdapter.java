/*
 * Binds a list of CategoryInfo entries into a RecyclerView using a single row layout, filling a
 * title, a notice text and an image resource for each position. Each BodyViewHolder looks up its
 * three views once when it is created, and onBindViewHolder then sets them through the holder's
 * getters.
 */
package com.caltavan.epos.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavan.epos.R;
import com.caltavan.epos.bean.CategoryInfo;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so changes made to the caller's list show up on the next bind. It must
     * not be null, because getItemCount calls size() on it without a check.
     */
    private List<CategoryInfo> dataList;

    public CategoryAdapter(List<CategoryInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with a null parent, so the layout_ attributes on the item XML's root
        // get no parent to resolve against, and RecyclerView supplies default layout params
        // instead.
        return new BodyViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_main_category, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BodyViewHolder) viewHolder).getTextTitle().setText(dataList.get(position).getCategoryName());
        ((BodyViewHolder) viewHolder).getTextNotice().setText(dataList.get(position).getCategoryMessage());
        ((BodyViewHolder) viewHolder).getImageView().setImageResource(dataList.get(position).getCategoryImage());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the title, notice and image views of one row, so rebinding a recycled row does no
     * further findViewById lookups.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder{
        private TextView item_category_title;
        private TextView item_category_notice;
        private ImageView item_category_img;

        public BodyViewHolder(View itemView) {
            super(itemView);
            item_category_title = (TextView) itemView.findViewById(R.id.item_category_title);
            item_category_notice = (TextView) itemView.findViewById(R.id.item_category_notice);
            item_category_img = (ImageView) itemView.findViewById(R.id.item_category_img);
        }

        public TextView getTextTitle() {
            return item_category_title;
        }

        public TextView getTextNotice() {
            return item_category_notice;
        }

        public ImageView getImageView() {
            return item_category_img;
        }
    }

}
