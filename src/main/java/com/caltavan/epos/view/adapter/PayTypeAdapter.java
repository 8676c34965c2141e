/*
 * Presents payment types as a single-choice list, with an icon, a label and a checkbox on each
 * row. mSelectedPos records the chosen row. A tap ticks the tapped row's checkbox directly,
 * notifies the previously selected row with a payload so that only its checkbox is redrawn, and
 * then stores the new position. getSelectedPos exposes the current choice to the caller.
 */
package com.caltavan.epos.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavan.epos.R;
import com.caltavan.epos.bean.PayTypeInfo;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PayTypeInfo> dataList;
    /**
     * Starts at 0, so the first row appears checked until the user picks another. A value of -1
     * would mean no previous row needs clearing.
     */
    private int mSelectedPos = 0; //RecyclerView 默认选中项


    public PayTypeAdapter(List<PayTypeInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the item root's layout_ attributes are not applied
        // against the RecyclerView.
        return new BodyViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_set_pay_type, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BodyViewHolder) viewHolder).item_pay_type.setText(dataList.get(position).getPayTypeStr());
        ((BodyViewHolder) viewHolder).item_pay_type_icon.setImageResource(dataList.get(position).getPayTypeIcon());
        ( (BodyViewHolder) viewHolder).item_pay_type_isChoice.setChecked(dataList.get(position).isChoice());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
       final BodyViewHolder bodyViewHolder= (BodyViewHolder) holder;
        // An empty payload list means a full bind. A non-empty one, such as the 0 passed to
        // notifyItemChanged below, redraws only the checkbox and skips the text and icon.
        if(payloads.isEmpty()){

            bodyViewHolder.item_pay_type.setText(dataList.get(position).getPayTypeStr());
            bodyViewHolder.item_pay_type_icon.setImageResource(dataList.get(position).getPayTypeIcon());
            bodyViewHolder.item_pay_type_isChoice.setChecked(mSelectedPos == position);
        }else{

            bodyViewHolder.item_pay_type_isChoice.setChecked(mSelectedPos == position);
        }

        // A new listener is set on each bind and captures the position from that bind, so the
        // value it compares is the one the row was last bound at.
        bodyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so the choice can never
                // be cleared by tapping it again.
                if (mSelectedPos == position) {
                    return;
                }
                bodyViewHolder.item_pay_type_isChoice.setChecked(true);
                if (mSelectedPos != -1) {
                    // The rebind runs on a later layout pass, after mSelectedPos has been updated.
                    // For example, with 0 selected and row 2 tapped, row 2 is ticked directly, and
                    // row 0's later rebind sees 0 != 2 and unticks itself.
                    notifyItemChanged(mSelectedPos,0);
                }
                mSelectedPos = position;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it without a check.
        return dataList.size();
    }
     /**
      * Returns the position of the chosen row, which is 0 until the user taps a different row.
      */
     public int getSelectedPos(){
        return mSelectedPos;
     }

    /**
     * Caches a row's label, icon and checkbox. The checkbox state is driven from mSelectedPos
     * during the payload bind.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder{
        private TextView item_pay_type;
        private ImageView item_pay_type_icon;
        private CheckBox item_pay_type_isChoice;

        public BodyViewHolder(View itemView) {
            super(itemView);
            item_pay_type = (TextView) itemView.findViewById(R.id.item_pay_type);
            item_pay_type_icon = (ImageView) itemView.findViewById(R.id.item_pay_type_icon);
            item_pay_type_isChoice = (CheckBox) itemView.findViewById(R.id.item_pay_type_isChoice);
        }

    }
}
