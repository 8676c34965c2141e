package com.caltavan.epos.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltavan.epos.R;
import com.caltavan.epos.bean.MessageInfo;

import java.util.List;

/**
 * @desc 操作向导 adapter
 */
public class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MessageInfo> dataList;

    public GuideAdapter(List<MessageInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BodyViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_message_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BodyViewHolder holder = (BodyViewHolder) viewHolder;
        holder.tv_message_item_title.setText(dataList.get(position).getTitle());
        holder.tv_message_item_time.setText(dataList.get(position).getNoticeDate());
        holder.tv_message_item_subscribe.setText(dataList.get(position).getSubject());
    }

    public void setDataList(List<MessageInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_message_item_title;
        private TextView tv_message_item_time;
        private TextView tv_message_item_subscribe;

        public BodyViewHolder(View itemView) {
            super(itemView);
            tv_message_item_title = (TextView) itemView.findViewById(R.id.tv_message_item_title);
            tv_message_item_time = (TextView) itemView.findViewById(R.id.tv_message_item_time);
            tv_message_item_subscribe = (TextView) itemView.findViewById(R.id.tv_message_item_subscribe);
        }
    }
}
