/*
 * Shows a list of banks fetched from the server and returns the tapped bank's name to the calling
 * activity. initView sets the title and attaches a BankAdapter over dataList, which starts null,
 * so the list is empty at first. It then installs the item-click handler and starts the request.
 * On success, getBankList replaces dataList and passes that same list to the adapter, so the click
 * handler and the adapter index the same data. The toolbar back button just closes the activity.
 */
package com.caltavan.epos.view.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.BankBiz;
import com.caltavan.epos.bean.BankInfo;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.LocalJsonUtils;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.mylibrary.common.utils.ToastUitl;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class BankSelectActivity extends EposBaseActivity {

    private BankAdapter adapter;
    @Bind(R.id.refresh_list_view)
    ListView mRefreshListView;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    /**
     * Null until the request succeeds; the adapter treats null as an empty list, so no row exists
     * to be clicked before then.
     */
    List<BankInfo> dataList = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_select_bank;
    }


    @Override
    public void initView() {
        tv_toolbar_center.setText("选择银行");


        // Must run before getBankList so that onSuccess finds a non-null adapter to update.
        adapter = new BankAdapter(this, dataList);
        mRefreshListView.setAdapter(adapter);

        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes dataList, which is the same list handed to the adapter by
                // setDataList, so the returned name matches the tapped row.
                intent.putExtra("bankName", dataList.get(position).getBankName());
                setResult(RESULT_OK, intent);
                closeAct();
            }
        });


        getBankList();
    }


    /**
     * Loads the bank list from the server and fills the adapter.
     */
    private void getBankList() {
        // The dialog is stopped in both onSuccess and onFailed.
        startProgressDialog();

        // keys and params are parallel arrays, each value at the same index as its key.
        String[] keys = {"code"};
        String[] params = {"00000601"};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .getBankList(param)
                    .compose(RxJavaHelper.<BankBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<BankBiz>(this) {
                        @Override
                        public void onSuccess(BankBiz result) {
                            stopProgressDialog();
                            // The debit card list from the response is turned into BankInfo
                            // objects and becomes the list read by both the adapter and the click
                            // handler.
                            dataList = LocalJsonUtils.Json2List(result.getDebitCardList(), BankInfo.class);

                            adapter.setDataList(dataList);
                        }

                        @Override
                        public void onFailed(String message) {
                            stopProgressDialog();
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }


    @OnClick({R.id.ibtn_toolbar_left})
    public void onClick(View view) {
        // When util.check reports true for this view's id, the click is ignored.
        if (util.check(view.getId())) {
            return;
        }

        switch (view.getId()) {

            case R.id.ibtn_toolbar_left:
                closeAct();
                break;

        }
    }

    class BankAdapter extends BaseAdapter {
        private Context context;
        private List<BankInfo> list;
        /**
         * Position of the last row bound. It starts at 0, and the animation below needs it to be
         * non-zero, so nothing animates until a row after the first has been bound.
         */
        private int lastPosition;


        public BankAdapter(Context context, List<BankInfo> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which covers the time before the bank list arrives.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setDataList(List<BankInfo> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered; the ViewHolder kept in the
            // tag saves the findViewById call on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_area, parent, false);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) convertView.findViewById(android.R.id.text1);

                convertView.setTag(viewHolder);
            }


            ViewHolder viewHolder = (ViewHolder) convertView.getTag();

            viewHolder.textView.setText(list.get(position).getBankName());


            // Slide in items when scrolling downwards
            if (lastPosition < position && lastPosition != 0) {
                ObjectAnimator.ofFloat(convertView, "translationY", convertView.getHeight() * 2, 0f).setDuration(500).start();
            }
            lastPosition = position;

            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }
}
