/*
 * Shows a list of strings in a RecyclerView, one title per row, reusing the service category row
 * layout. onCreateViewHolder inflates that layout into a BodyViewHolder that caches its three
 * child views. onBindViewHolder writes the string at the row's position into the title and hides
 * the notice and image. The constructor keeps the given list by reference, so later changes to it
 * appear once the adapter is notified.
 */
package com.caltavan.epos.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavan.epos.R;

import java.util.List;

/**
 * 通用文字列表Adapter：每行只显示一个标题（复用业务类别的行布局，隐藏说明和图标）
 */
public class CommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //数据源
    private List<String> dataList;

    public CommonAdapter(List<String> list) {
        this.dataList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the RecyclerView's layout params without being
        // added to it here.
        return new BodyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BodyViewHolder holder = (BodyViewHolder) viewHolder;
        holder.item_category_title.setText(dataList.get(position));
        // Visibility is set on every bind, so a row never depends on the layout's default
        // visibility for these views.
        holder.item_category_notice.setVisibility(View.GONE);
        holder.item_category_img.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        return dataList == null ? 0 : dataList.size();
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {
        private TextView item_category_title;
        private TextView item_category_notice;
        private ImageView item_category_img;

        /**
         * The findViewById lookups run once per holder, and each later bind reuses the cached
         * views.
         */
        public BodyViewHolder(View itemView) {
            super(itemView);
            item_category_title = (TextView) itemView.findViewById(R.id.item_category_title);
            item_category_notice = (TextView) itemView.findViewById(R.id.item_category_notice);
            item_category_img = (ImageView) itemView.findViewById(R.id.item_category_img);
        }
    }
}
