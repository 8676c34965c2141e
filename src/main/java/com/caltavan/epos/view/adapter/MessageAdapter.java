/*
 * Lists notification messages, each with a title, a notice date and a subject taken from a
 * MessageInfo. setDataList swaps in a new list and triggers a full rebind, and getItemCount treats
 * a null list as empty. onBindViewHolder writes all three texts for every position, so recycled
 * rows never keep old text.
 */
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
 * @desc 消息通知 adapter
 *
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which results in zero rows. It is held by reference, so in-place edits need a
     * notify call before they show.
     */
    private List<MessageInfo> dataList;

    public MessageAdapter(List<MessageInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent and attachToRoot false, so the row's layout params come from
        // the item XML.
        return new BodyViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_message_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ( (BodyViewHolder) viewHolder ).tv_message_item_title.setText(dataList.get(position).getTitle());
        ((BodyViewHolder) viewHolder).tv_message_item_time.setText(dataList.get(position).getNoticeDate());
        ((BodyViewHolder) viewHolder).tv_message_item_subscribe.setText(dataList.get(position).getSubject());
    }
    /**
     * Replaces the list reference and rebinds every row. A null argument simply hides all
     * messages.
     */
    public void setDataList(List<MessageInfo> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, a null list gives 0 rows, and 5 messages give 5 rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Caches a row's title, time and subject views, which are looked up once per inflated row.
     */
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
