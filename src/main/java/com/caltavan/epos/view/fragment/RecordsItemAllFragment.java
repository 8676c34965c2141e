/*
 * Lists the merchant's transaction records. initView attaches a RecordsItemAdapter to the
 * RecyclerView, then getRecordsList asks the server for records by merchant id and hands the
 * returned list to the adapter when the reply arrives. Without a signed-in loginBiz, no request is
 * sent and the adapter keeps the null list it was built with.
 */
package com.caltavan.epos.view.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.base.EposBaseFragment;
import com.caltavan.epos.bean.RecordsBiz;
import com.caltavan.epos.bean.RecordsInfo;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.view.adapter.RecordsItemAdapter;
import com.caltavan.mylibrary.common.utils.ToastUitl;

import java.io.UnsupportedEncodingException;
import java.util.List;

@SuppressLint("ValidFragment")
public class RecordsItemAllFragment extends EposBaseFragment {

    @Bind(R.id.rv_records_item)
    RecyclerView rv_records_item;

    private RecordsItemAdapter adapter = null;

    private List<RecordsInfo> dataList = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_main_records_item;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected void initView() {
        // dataList is still null here; rows appear only after getRecordsList's success callback
        // passes a list to setDataList.
        adapter = new RecordsItemAdapter(dataList, getActivity());
        rv_records_item.setAdapter(adapter);
        rv_records_item.setLayoutManager(new LinearLayoutManager(getActivity()));
        getRecordsList();
    }

    /**
     * Sends only the merchant id. A failure shows a short toast, and an encoding exception from
     * build means no request is made at all.
     */
    private void getRecordsList() {
        if (loginBiz != null) {
            String[] keys = new String[]{"merId"};
            String[] params = new String[]{loginBiz.getMerId()};
            try {
                String param = NetUitls.build(keys, params);
                RetrofitHelper.createApi(ApiService.class)
                        .getRecordsList(param)
                        .compose(RxJavaHelper.<RecordsBiz>observeOnMainThread())
                        .subscribe(new RxSubscriber<RecordsBiz>(getActivity()) {
                            @Override
                            public void onSuccess(RecordsBiz recordsBiz) {
                                // The reply's transData replaces the stored list and is passed to
                                // the adapter.
                                dataList = recordsBiz.getTransData();
                                adapter.setDataList(dataList);
                            }

                            @Override
                            public void onFailed(String message) {
                                ToastUitl.show(message, Constants.SHOW_SHORT);
                            }
                        });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Nothing is reloaded here, so the list is fetched once per view creation, not each time the
     * page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
