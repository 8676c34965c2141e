/*
 * Shows the user's credit cards as coloured rows with a title and an optional image, or a single
 * placeholder row that opens BindCreditBankCardActivity when the list is empty. For an empty but
 * non-null list, getItemCount reports 1 and getItemViewType returns VIEW_TYPE for that row.
 * onCreateViewHolder then inflates the empty layout, and onBindViewHolder picks its branch by
 * checking the holder's class. setDataList swaps in a new list and forces a full rebind.
 */
package com.caltavan.epos.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiConstants;
import com.caltavan.epos.bean.CreditCardInfo;
import com.caltavan.epos.view.activity.BindCreditBankCardActivity;
import com.bumptech.glide.Glide;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

/**
 * @desc  信用卡adapter
 *
 */
public class Credit2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Marks the placeholder row. It is -1 so that it cannot clash with the 0 that
     * super.getItemViewType returns for ordinary card rows.
     */
    private static final int VIEW_TYPE = -1;
    /**
     * May be null, in which case no rows are shown at all. An empty list instead produces the
     * single placeholder row.
     */
    private List<CreditCardInfo> dataList;
    /**
     * Used to inflate rows, to start Glide image loads and to launch the card-binding screen from
     * the placeholder.
     */
    private Context context;

    public Credit2Adapter(List<CreditCardInfo> dataList,Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater mInflater = LayoutInflater.from(context);

        // The type comes from getItemViewType, so a -1 only arrives here while the list is empty.
        if(VIEW_TYPE == viewType){
            View view = mInflater.inflate(R.layout.item_creditbank_empty,viewGroup,false);
            holder = new EmptyHolder(view);
        }else{
            View view = mInflater.inflate(R.layout.item_creditbank_category,viewGroup,false);
            holder = new BodyViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder class reflects the type chosen at creation. getRgb must be a colour string
        // that Color.parseColor accepts, such as "#RRGGBB", or binding the row throws
        // IllegalArgumentException.
        if(viewHolder instanceof BodyViewHolder){
            ((BodyViewHolder) viewHolder).prl_prl_credit_card.setBackgroundColor(Color.parseColor(dataList.get(position).getRgb()));
            ((BodyViewHolder) viewHolder).tv_item_creditbank_title.setText(dataList.get(position).getTitle());
            // Only relative paths that contain "../" are loaded; any other src clears the image,
            // so a recycled row does not show the previous card's picture.
            if(dataList.get(position).getSrc()!=null && dataList.get(position).getSrc().contains("../")){
                // The "../" prefix is stripped and the rest is appended to the server base,
                // e.g. "../img/a.png" becomes BASE_HOST + "img/a.png".
                String url = ApiConstants.BASE_HOST+dataList.get(position).getSrc().replace("../","");
                Glide.with(context).load(url).into(((BodyViewHolder) viewHolder).img_credit_card);
            } else {
                Glide.clear(((BodyViewHolder) viewHolder).img_credit_card);
                ((BodyViewHolder) viewHolder).img_credit_card.setImageDrawable(null);
            }

            ((BodyViewHolder) viewHolder).prl_prl_credit_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // do nothing
                }
            });
        }else{
            ((EmptyHolder)viewHolder).pll_credit.setOnClickListener(new View.OnClickListener() {
                // The placeholder's click handler opens the screen for adding a credit card.
                @Override
                public void onClick(View v) {
                    //添加信用卡
                    Intent intent = new Intent(context, BindCreditBankCardActivity.class);
                    // Starts the activity directly from the stored context with no extra intent
                    // flags.
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty. For example, an empty list gives
        // position 0 the type -1, while a list of 3 cards gives every position type 0.
        return dataList.size() <=0 ? VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Example counts: a null list gives 0 rows, an empty list gives 1 placeholder row, and 3
        // cards give 3 rows.
        return dataList == null ? 0 : dataList.size()>0?dataList.size():1;
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds everything. Passing null
     * hides all rows, and passing an empty list shows the placeholder.
     */
    public void setDataList(List<CreditCardInfo> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the coloured card container, the title and the card image of one card row.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_creditbank_title;
        private PercentRelativeLayout prl_prl_credit_card;
        private ImageView img_credit_card;

        public BodyViewHolder(View itemView) {
            super(itemView);
            tv_item_creditbank_title = (TextView) itemView.findViewById(R.id.tv_item_creditbank_title);
            prl_prl_credit_card = (PercentRelativeLayout) itemView.findViewById(R.id.prl_prl_credit_card);
            img_credit_card = (ImageView) itemView.findViewById(R.id.img_credit_card);
        }
    }


    /**
     * Holds the clickable container of the placeholder row, which gets its listener in
     * onBindViewHolder.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder{

       PercentLinearLayout pll_credit;

        public EmptyHolder(View itemView) {
            super(itemView);
            pll_credit= (PercentLinearLayout) itemView.findViewById(R.id.pll_credit);
        }
    }
}
