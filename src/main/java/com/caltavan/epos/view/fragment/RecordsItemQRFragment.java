/*
 * Lists the merchant's transaction records filtered to trade category "QRPAY". It uses the same
 * layout, adapter and request as its sibling; only the tradeCat value differs. initView wires a
 * vertical LinearLayoutManager and the adapter to the bound list, then fetches. A successful
 * response swaps in the new list, and a failure is reported with a toast.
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
public class RecordsItemQRFragment extends EposBaseFragment {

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
        // The adapter starts with the null dataList and is filled later by setDataList once the
        // request succeeds.
        adapter = new RecordsItemAdapter(dataList, getActivity());
        rv_records_item.setAdapter(adapter);
        rv_records_item.setLayoutManager(new LinearLayoutManager(getActivity()));

        getRecordsList();
    }

    //获取交易记录
    private void getRecordsList() {
        // Without a logged-in merchant (loginBiz, from the superclass, is null), nothing is
        // fetched.
        if (loginBiz != null) {
            String[] keys = {"merId","tradeCat"};
            // Each value matches the key at the same index: the merchant id goes to merId, and
            // "QRPAY" goes to tradeCat.
            String[] params = {loginBiz.getMerId(),"QRPAY"};

            try {
                // An encoding failure while building the parameter string is only printed, so no
                // call is made.
                String param = NetUitls.build(keys,params);
                RetrofitHelper.createApi(ApiService.class).getRecordsList(param)
                        .compose(RxJavaHelper.<RecordsBiz>observeOnMainThread())
                        .subscribe(new RxSubscriber<RecordsBiz>(getActivity()) {
                            @Override
                            public void onSuccess(RecordsBiz recordsBiz) {

                                // Each successful response replaces the stored list reference
                                // instead of adding to it.
                                dataList = recordsBiz.getTransData();
                                adapter.setDataList(dataList);

                            }

                            @Override
                            public void onFailed(String message) {
                                // On failure the server message is toasted briefly, and the
                                // displayed records stay unchanged.
                                ToastUitl.show(message, Constants.SHOW_SHORT);
                            }
                        });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
