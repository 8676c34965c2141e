/*
 * Fills a RecyclerView of menu entries, each showing a name and an image resource taken from a
 * MenuInfo. The holder resolves its text and image views once at creation, and onBindViewHolder
 * sets both for every position through the holder's getters.
 */
package com.caltavan.epos.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavan.epos.R;
import com.caltavan.epos.bean.MenuInfo;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must not be null, because getItemCount calls size() on it directly. The list is held by
     * reference, not copied.
     */
    private List<MenuInfo> dataList;
    private Context mContext;

    public MenuAdapter(List<MenuInfo> dataList,Context context) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the item root's layout_ attributes are not resolved
        // against the RecyclerView, and default layout params apply.
        return new BodyViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_main_menu, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BodyViewHolder) viewHolder).getTextView().setText(dataList.get(position).getMenuName());
        // Every position sets the icon from its data, so a recycled row does not keep another's.
        ((BodyViewHolder) viewHolder).getImageView().setImageResource(dataList.get(position).getMenuImage());
    }

    @Override
    public int getItemCount() {
        // The number of rows always equals the list size. An empty list shows nothing.
        return dataList.size();
    }

    /**
     * Caches a row's label view and icon view, found by the classify_ctxt and classify_cycler_img
     * ids.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        private ImageView menu;

        public BodyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.classify_ctxt);
            menu = (ImageView) itemView.findViewById(R.id.classify_cycler_img);

        }

        public TextView getTextView() {
            return textView;
        }

        public ImageView getImageView() {
            return menu;
        }
    }
}
