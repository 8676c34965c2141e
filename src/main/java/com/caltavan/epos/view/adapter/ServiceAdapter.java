/*
 * Lists business categories in a RecyclerView, one row per CategoryInfo showing its name, message
 * and image resource. Every row uses the same layout and a BodyViewHolder. onBindViewHolder reads
 * the category at the row's position through the holder's getters. The row count is the list size,
 * so the list must not be null.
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

/**
 * 功能：业务类别Adapter,用于生成业务类别内容
 */

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //数据源
    private List<CategoryInfo> dataList;

    /**
     * Keeps the caller's list reference as is; there is no setter, so the adapter only ever shows
     * this list.
     */
    public ServiceAdapter(List<CategoryInfo> list) {
        this.dataList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BodyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_category, parent, false));
    }

    /**
     * Each row reads the same index three times, once for the title, once for the message and once
     * for the drawable id.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BodyViewHolder)viewHolder).getTextTitle().setText(dataList.get(position).getCategoryName());
        ((BodyViewHolder)viewHolder).getTextNotice().setText(dataList.get(position).getCategoryMessage());
        ((BodyViewHolder)viewHolder).getImageView().setImageResource(dataList.get(position).getCategoryImage());
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so the constructor must receive a list, even an empty one.
        return dataList.size();
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {
        private TextView item_category_title;
        private TextView item_category_notice;
        private ImageView item_category_img;

        /**
         * Resolves the three child views once per holder, so later binds only set their content.
         */
        public BodyViewHolder(View itemView) {
            super(itemView);
            item_category_title=(TextView)itemView.findViewById(R.id.item_category_title);
            item_category_notice=(TextView)itemView.findViewById(R.id.item_category_notice);
            item_category_img=(ImageView)itemView.findViewById(R.id.item_category_img);
        }

        public TextView getTextTitle(){
            return item_category_title;
        }
        public TextView getTextNotice(){
            return item_category_notice;
        }
        public ImageView getImageView(){
            return item_category_img;
        }
    }
}
