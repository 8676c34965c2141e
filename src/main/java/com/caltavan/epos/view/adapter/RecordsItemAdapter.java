/*
 * Feeds a RecyclerView with transaction records and shows a single placeholder row when the list
 * is empty. For an empty non-null list, getItemCount reports 1 and getItemViewType returns
 * VIEW_TYPE. onCreateViewHolder then inflates the empty layout instead of the record layout.
 * Otherwise each position gets a RecordsViewHolder, which onBindViewHolder fills from the record
 * at that index. setDataList swaps in a new list and makes the view recount and rebind every row.
 */
package com.caltavan.epos.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltavan.epos.R;
import com.caltavan.epos.bean.RecordsInfo;

import java.util.List;

/**
 * 功能：交易记录列表适配器
 */

public class RecordsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //交易记录列表列表的数据源
    private List<RecordsInfo> dataList;
    private Context context;
    /**
     * Marks the placeholder row; the default type from RecyclerView.Adapter is 0, so -1 cannot
     * collide with record rows.
     */
    private static final int VIEW_TYPE = -1;

    /**
     * Keeps the given list reference itself; the context is used to inflate layouts and to read
     * format strings during binding.
     */
    public RecordsItemAdapter(List<RecordsInfo> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;
        // The viewType here is whatever getItemViewType returned, so -1 only arrives while the
        // list is empty.
        if (VIEW_TYPE == viewType) {
            View view = inflater.inflate(R.layout.item_records_empty, parent, false);
            holder = new EmptyHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_records, parent, false);
            holder = new RecordsViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only record rows are bound, so the placeholder row never calls dataList.get(0) on an
        // empty list.
        if (viewHolder instanceof RecordsViewHolder) {
            final RecordsInfo recordsInfo = dataList.get(position);
            // Runs on every bind, before getOrderTypeStr is read below for both the type and the
            // pay-type text.
            recordsInfo.setOrderTypeStr();
            //交易类型
            ((RecordsViewHolder) viewHolder).tv_item_records_type.setText(recordsInfo.getOrderTypeStr());
            //交易状态
            ((RecordsViewHolder) viewHolder).tv_records_item_status.setText(recordsInfo.getTradeStatus());
            //交易金额
            ((RecordsViewHolder) viewHolder).tv_records_item_amount.setText(String.format(context.getResources().getString(R.string.tv_records_item_count), recordsInfo.getTradeAmount()));
            //订单号
            ((RecordsViewHolder) viewHolder).tv_records_item_order_no.setText(recordsInfo.getOrderId());
            //服务费
            ((RecordsViewHolder) viewHolder).tv_records_item_service_charge.setText(String.format(context.getResources().getString(R.string.tv_records_item_service_charge_), recordsInfo.getFee_amt()));
            //支付类型
            ((RecordsViewHolder) viewHolder).tv_records_item_pay_type.setText(recordsInfo.getOrderTypeStr());
            //时间
            ((RecordsViewHolder) viewHolder).tv_records_item_time.setText(recordsInfo.getCreateTime());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the only position is 0, and it gets -1; with, say, three records,
        // positions 0 to 2 get the default type.
        return dataList.size() <= 0 ? VIEW_TYPE : super.getItemViewType(position);
    }

    /**
     * 获取item的数量，没有数据时返回1用于显示空布局
     *
     * @return item的数量
     */
    @Override
    public int getItemCount() {
        // A null list gives 0 rows, an empty list gives 1 row for the placeholder, and a list of 5
        // records gives 5.
        return null == dataList ? 0 : dataList.size() > 0 ? dataList.size() : 1;
    }

    /**
     * 刷新Item适配器
     *
     * @param list 新的数据源
     */
    public void setDataList(List<RecordsInfo> list) {
        // Stores the new reference without copying it; notifyDataSetChanged makes the view ask
        // again for the count and types, so an empty list switches to the placeholder.
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * 内部类ViewHolder，用于缓存对应的List的item的view type
     */
    public class RecordsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor so that binding does not search the item layout each
         * time a row is reused.
         */
        TextView tv_item_records_type;
        TextView tv_records_item_status;
        TextView tv_records_item_amount;
        TextView tv_records_item_order_no;
        TextView tv_records_item_service_charge;
        TextView tv_records_item_pay_type;
        TextView tv_records_item_time;

        public RecordsViewHolder(View itemView) {
            super(itemView);
            // The field name differs from its view id, tv_records_item_type.
            tv_item_records_type = (TextView) itemView.findViewById(R.id.tv_records_item_type);
            tv_records_item_status = (TextView) itemView.findViewById(R.id.tv_records_item_status);
            tv_records_item_amount = (TextView) itemView.findViewById(R.id.tv_records_item_amount);
            tv_records_item_order_no = (TextView) itemView.findViewById(R.id.tv_records_item_order_no);
            tv_records_item_service_charge = (TextView) itemView.findViewById(R.id.tv_records_item_service_charge);
            tv_records_item_pay_type = (TextView) itemView.findViewById(R.id.tv_records_item_pay_type);
            tv_records_item_time = (TextView) itemView.findViewById(R.id.tv_records_item_time);
        }
    }

    /**
     * 内部类ViewHolder，用于没有查询到数据
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        TextView tv_empty;

        /**
         * Holds the placeholder row; the adapter writes nothing into it, so its text comes from
         * the layout.
         */
        public EmptyHolder(View itemView) {
            super(itemView);
            tv_empty = (TextView) itemView.findViewById(R.id.tv_empty);
        }
    }
}
