/*
 * Lists credit cards as coloured rows, each with a title and an image loaded from the server, and
 * shows a mark icon on any card whose flag is set. Unlike the placeholder-aware card adapter, an
 * empty list simply shows no rows. addDatas replaces the list and triggers a full rebind, and
 * onBindViewHolder resets every per-row view so that recycled rows carry nothing over.
 */
package com.caltavan.epos.view.adapter;

import android.content.Context;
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
import com.bumptech.glide.Glide;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

public class CreditCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which getItemCount treats as zero rows.
     */
    private List<CreditCardInfo> dataList;
    /**
     * Used only as the Glide context for loading card images.
     */
    private Context context;

    public CreditCardAdapter(List<CreditCardInfo> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent and attachToRoot false, so the item root's layout attributes
        // resolve against the RecyclerView without the row being attached twice.
        return new BodyViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_creditbank_category, viewGroup, false));
    }

    /**
     * getRgb must be a colour string that Color.parseColor accepts, such as "#RRGGBB", or binding
     * the row throws IllegalArgumentException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ( (BodyViewHolder) viewHolder ).prl_prl_credit_card.setBackgroundColor(Color.parseColor(dataList.get(position).getRgb()));
        ((BodyViewHolder) viewHolder).tv_item_creditbank_title.setText(dataList.get(position).getTitle());
        // The mark is cleared for an unflagged card, so a recycled row does not keep it.
        if(dataList.get(position).isFlag()) {
            ((BodyViewHolder) viewHolder).img_credit_card_default.setImageResource(R.mipmap.mark);
        } else {
            ((BodyViewHolder) viewHolder).img_credit_card_default.setImageDrawable(null);
        }
        // Same relative path rule as the other card adapter: only src values containing "../" are
        // loaded from the server base; any other src clears the row's image.
        if(dataList.get(position).getSrc()!=null && dataList.get(position).getSrc().contains("../")){
            // String.replace removes every "../" in the path, not just the first. For example,
            // "../../img/b.png" becomes BASE_HOST + "img/b.png".
            String url = ApiConstants.BASE_HOST+dataList.get(position).getSrc().replace("../","");
            Glide.with(context).load(url).into(((BodyViewHolder) viewHolder).img_credit_card);
        } else {
            Glide.clear(((BodyViewHolder) viewHolder).img_credit_card);
            ((BodyViewHolder) viewHolder).img_credit_card.setImageDrawable(null);
        }
    }
    /**
     * Despite its name, this replaces the whole list rather than appending to it, and then rebinds
     * every row.
     */
    public void addDatas(List<CreditCardInfo> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so a null passed to the constructor or to addDatas is
        // tolerated here.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Caches the card container, the title, the card image and the mark image that appears on
     * flagged cards.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_creditbank_title;
        private PercentRelativeLayout prl_prl_credit_card;
        private ImageView img_credit_card,img_credit_card_default;

        public BodyViewHolder(View itemView) {
            super(itemView);
            tv_item_creditbank_title = (TextView) itemView.findViewById(R.id.tv_item_creditbank_title);
            prl_prl_credit_card = (PercentRelativeLayout) itemView.findViewById(R.id.prl_prl_credit_card);
            img_credit_card = (ImageView) itemView.findViewById(R.id.img_credit_card);
            img_credit_card_default = (ImageView) itemView.findViewById(R.id.img_credit_card_default);
        }
    }
}
