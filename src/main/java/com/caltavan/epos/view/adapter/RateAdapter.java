/*
 * Shows fee rates and transaction limits from CommonPayFeeBean entries in two layouts. Position 0
 * always uses the QC layout with the unionpay icon and an extra fixed-charge line, and every later
 * position uses the QR layout with the QR icon. Each text line is built by String.format from a
 * string resource template and one getter value. The layout choice depends only on position, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on it, or the holder casts
 * in onBindViewHolder fail.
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
import com.caltavan.epos.bean.CommonPayFeeBean;

import java.util.List;

/**
 * @desc  费率 adapter
 *
 */
public class RateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type for the first row. Only this layout has a fixed service-charge line.
     */
    private static final int ITEM_VIEW_TYPE_QC = 0;
    /**
     * The view type for every row after the first.
     */
    private static final int ITEM_VIEW_TYPE_QR = 1;
    /**
     * Must not be null, because getItemCount calls size() directly. The entry meant for the QC
     * layout has to come first.
     */
    private List<CommonPayFeeBean> dataList;
    /**
     * Supplies the resources whose format strings are filled with the bean values.
     */
    private Context context;

    public RateAdapter(List<CommonPayFeeBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Picks the holder class from the view type, so a QC type always gets a QCViewHolder and
        // any other type gets a QRViewHolder.
        return viewType == ITEM_VIEW_TYPE_QC ? new QCViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_rate_qc, viewGroup, false)):new QRViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_rate_qr, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This re-derives the type from position, so it matches the holder that was created for
        // that type. Each format string gets exactly one argument. For example, the fee template
        // is filled with getCommonFeeRate, and only the QC branch also fills the fixed-charge
        // template with getCommonFixedRate.
        if(getItemViewType(position) == ITEM_VIEW_TYPE_QC) {
            ((QCViewHolder) viewHolder).img_rate_icon.setImageResource(R.mipmap.unionpay);
            ((QCViewHolder) viewHolder).tv_rate_type.setText(R.string.tv_rate_type_qc);

            ((QCViewHolder) viewHolder).tv_rate_item_fee.setText(String.format(context.getResources().getString(R.string.tv_rate_number_), dataList.get(position).getCommonFeeRate()));
            ((QCViewHolder) viewHolder).tv_rate_item_fixed.setText(String.format(context.getResources().getString(R.string.tv_rate_service_charge_), dataList.get(position).getCommonFixedRate()));
            ((QCViewHolder) viewHolder).tv_rate_item_limit_single_24h.setText(String.format(context.getResources().getString(R.string.tv_rate_limit_single_24h_), dataList.get(position).getLimitPerCardIn24h()));
            ((QCViewHolder) viewHolder).tv_rate_item_limit_single.setText(String.format(context.getResources().getString(R.string.tv_rate_limit_single_), dataList.get(position).getLimitPerCardOneTime()));
            ((QCViewHolder) viewHolder).tv_rate_item_limit_day.setText(String.format(context.getResources().getString(R.string.tv_rate_limit_day_), dataList.get(position).getLimitPerIdOneDay()));

        }else {
            ((QRViewHolder) viewHolder).img_rate_icon.setImageResource(R.mipmap.qr_code_icon);
            ((QRViewHolder) viewHolder).tv_rate_type.setText(R.string.tv_rate_type_qr);

            ((QRViewHolder) viewHolder).tv_rate_item_fee.setText(String.format(context.getResources().getString(R.string.tv_rate_number_), dataList.get(position).getCommonFeeRate()));
            ((QRViewHolder) viewHolder).tv_rate_item_limit_single_24h.setText(String.format(context.getResources().getString(R.string.tv_rate_limit_single_24h_), dataList.get(position).getLimitPerCardIn24h()));
            ((QRViewHolder) viewHolder).tv_rate_item_limit_single.setText(String.format(context.getResources().getString(R.string.tv_rate_limit_single_), dataList.get(position).getLimitPerCardOneTime()));
            ((QRViewHolder) viewHolder).tv_rate_item_limit_day.setText(String.format(context.getResources().getString(R.string.tv_rate_limit_day_), dataList.get(position).getLimitPerIdOneDay()));

        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size. A single entry shows only the QC row.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with three entries, position 0 is type 0 (QC), and positions 1 and 2 are
        // type 1 (QR), whatever the beans contain.
        return (position==0)?ITEM_VIEW_TYPE_QC:ITEM_VIEW_TYPE_QR;
    }

    /**
     * Holds the views of rows after the first. It has no fixed-charge view, which is why the QR
     * branch of onBindViewHolder leaves that value out.
     */
    public class QRViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rate_type;
        ImageView img_rate_icon;
        TextView tv_rate_item_fee;
        TextView tv_rate_item_limit_single_24h;
        TextView tv_rate_item_limit_single;
        TextView tv_rate_item_limit_day;

        /**
         * Finds the type label, icon, fee and three limit views once per inflated row.
         */
        public QRViewHolder(View itemView) {
            super(itemView);

            tv_rate_type = (TextView) itemView.findViewById(R.id.tv_rate_type);
            img_rate_icon= (ImageView) itemView.findViewById(R.id.img_rate_icon);
            tv_rate_item_fee = (TextView) itemView.findViewById(R.id.tv_rate_item_fee);
            tv_rate_item_limit_single_24h = (TextView) itemView.findViewById(R.id.tv_rate_item_limit_single_24h);
            tv_rate_item_limit_single = (TextView) itemView.findViewById(R.id.tv_rate_item_limit_single);
            tv_rate_item_limit_day = (TextView) itemView.findViewById(R.id.tv_rate_item_limit_day);
        }
    }

    /**
     * Holds the views of the first row, including the fixed service-charge text that the QR holder
     * lacks.
     */
    public class QCViewHolder extends RecyclerView.ViewHolder{
        ImageView img_rate_icon;
        TextView tv_rate_type;
        TextView tv_rate_item_fee;
        TextView tv_rate_item_fixed;
        TextView tv_rate_item_limit_single_24h;
        TextView tv_rate_item_limit_single;
        TextView tv_rate_item_limit_day;

        /**
         * Looks up the same ids as the QR holder, plus tv_rate_item_fixed, in the item_rate_qc
         * layout.
         */
        public QCViewHolder(View itemView) {
            super(itemView);

            img_rate_icon = (ImageView) itemView.findViewById(R.id.img_rate_icon);
            tv_rate_type = (TextView) itemView.findViewById(R.id.tv_rate_type);
            tv_rate_item_fee = (TextView) itemView.findViewById(R.id.tv_rate_item_fee);
            tv_rate_item_fixed = (TextView) itemView.findViewById(R.id.tv_rate_item_fixed);
            tv_rate_item_limit_single_24h = (TextView) itemView.findViewById(R.id.tv_rate_item_limit_single_24h);
            tv_rate_item_limit_single = (TextView) itemView.findViewById(R.id.tv_rate_item_limit_single);
            tv_rate_item_limit_day = (TextView) itemView.findViewById(R.id.tv_rate_item_limit_day);
        }
    }
}
