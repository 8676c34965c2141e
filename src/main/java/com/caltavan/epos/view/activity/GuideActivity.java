/*
 * Shows the list of guide notices and opens one in GuideDetailActivity when it is tapped. initView
 * sets up the RecyclerView with an adapter, a linear layout, a divider and an item click listener,
 * then calls initData. initData requests the notice list and hands the result to the adapter.
 * dataList is shared by the request callback and the click listener: it stays null until a
 * response arrives, and taps before then do nothing.
 */
package com.caltavan.epos.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.MessageBiz;
import com.caltavan.epos.bean.MessageInfo;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.view.adapter.GuideAdapter;
import com.caltavan.epos.widget.itemdecoration.CommonItemDecoration;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.caltavan.mylibrary.irecyclerview.OnItemClickListener;
import com.caltavan.mylibrary.irecyclerview.RecyclerViewClickListener;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 操作向导
 */

public class GuideActivity extends EposBaseActivity {

    private final String TAG = GuideActivity.class.getName();

    @Bind(R.id.rv_guide)
    RecyclerView rv_guide;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;

    /**
     * Built in initView while dataList is still null; the list reaches the adapter only through
     * setDataList in the success callback.
     */
    GuideAdapter adapter = null;
    List<MessageInfo> dataList = null;


    @Override
    public int getLayoutId() {
        return R.layout.act_guide;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_guide_note);
        adapter = new GuideAdapter(dataList);
        rv_guide.setAdapter(adapter);
        rv_guide.setLayoutManager(new LinearLayoutManager(this));
        rv_guide.addItemDecoration(new CommonItemDecoration(this,1,R.color.bg_line_color_gray));

        rv_guide.addOnItemTouchListener(new RecyclerViewClickListener(this, rv_guide, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes the same list the adapter was given, so dataList and the
                // adapter's data must stay in step.
                if (dataList==null) return;

                // GuideDetailActivity reads noticeId, noticeType and title from these extras;
                // noticeType is fixed to "8", the same value initData sends, and title becomes the
                // detail screen's toolbar text.
                Bundle bundle=new Bundle();
                bundle.putString("noticeId",dataList.get(position).getNoticeId());
                bundle.putString("noticeType","8");
                bundle.putString("title",dataList.get(position).getTitle());
                startActivity(GuideDetailActivity.class,bundle);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        }));

        // Called last so the adapter and click listener exist before any response is handled.
        initData();
    }

    private void initData(){
        // Parameters for the notice list, paired by array position; noticeLevel is sent as an
        // empty string.
        String[] keys = new String[]{
                "code",
                "terminal",
                "noticeType",
                "noticeLevel",
        };
        String[] values = new String[]{
                "00000601",
                "QCAPP",
                "8",
                "",
        };
        // If NetUitls.build throws, the trace is printed and the list stays empty with no message
        // shown.
        String params = null;
        try {
            params = NetUitls.build(keys, values);
            RetrofitHelper.createApi(ApiService.class)
                    .getAnnList(params)
                    .compose(RxJavaHelper.<MessageBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<MessageBiz>(this) {
                        @Override
                        public void onSuccess(MessageBiz response) {
                            // Replaces dataList with the response data so later taps read the same
                            // list the adapter shows.
                            dataList = response.getData();
                            adapter.setDataList(dataList);
                        }

                        @Override
                        public void onFailed(String msg) {
                            ToastUitl.show(msg, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ibtn_toolbar_left})
    public void onClick(View view) {
        if (util.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
        }
    }
}
