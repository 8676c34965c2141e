/*
 * Shows a list of notices fetched from the server and opens a notice's detail screen when its row
 * is tapped. initView sets up the adapter before any data exists, attaches the row click handler
 * and then calls initData. initData posts the request; on success it puts the returned list into
 * both dataList and the adapter, and on failure it shows the message as a toast. The toolbar back
 * button closes the screen.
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
import com.caltavan.epos.view.adapter.MessageAdapter;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.caltavan.mylibrary.irecyclerview.OnItemClickListener;
import com.caltavan.mylibrary.irecyclerview.RecyclerViewClickListener;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class MessageActivity extends EposBaseActivity {

    private final String TAG = MessageActivity.class.getName();

    @Bind(R.id.tv_toolbar_center)  TextView tv_toolbar_center;
    @Bind(R.id.rv_message)RecyclerView rv_message;

    /**
     * Both start null; the adapter is built with the null list, and dataList stays null until a
     * request succeeds.
     */
    MessageAdapter adapter = null;
    List<MessageInfo> dataList = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_message;
    }

    @Override
    public void initView() {

        tv_toolbar_center.setText(R.string.tv_message_title);

        adapter = new MessageAdapter(dataList);

        rv_message.setAdapter(adapter);

        rv_message.setLayoutManager(new LinearLayoutManager(this));

        rv_message.addOnItemTouchListener(new RecyclerViewClickListener(this, rv_message, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Taps before a successful response are ignored; after that, position indexes
                // dataList directly, so the adapter must be showing that same list.
                if(dataList!=null){

                    Bundle bundle = new Bundle();
                    bundle.putString("noticeId",dataList.get(position).getNoticeId());
                    // The detail screen always gets noticeType "4", whatever noticeType was sent
                    // in the list request.
                    bundle.putString("noticeType","4");
                    bundle.putString("title",dataList.get(position).getTitle());
                    startActivity(GuideDetailActivity.class,bundle);

                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        }));

        initData();

    }


    private void initData() {

        // params and values pair up by index, so code goes with 00000601 and noticeLevel with an
        // empty string; both arrays must keep the same length and order.
        String params[] = {"code","terminal","noticeType","noticeLevel"};
        String values[] = {"00000601","QCAPP","3",""};

        try {
            // If building the body throws UnsupportedEncodingException, the stack trace is printed
            // and no request is sent, so the list stays empty.
            String postData = NetUitls.build(params, values);
            RetrofitHelper.createApi(ApiService.class).getAnnList(postData)
                    .compose(RxJavaHelper.<MessageBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<MessageBiz>(MessageActivity.this) {
                        @Override
                        public void onSuccess(MessageBiz result) {

                            // The new list replaces the old one rather than being merged into it,
                            // and the row click handler reads from it from then on.
                            dataList = result.getData();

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

    @OnClick({R.id.ibtn_toolbar_left
    })
    public void onClick(View v) {
        // Returns early whenever util.check reports true for this view id; the back button is the
        // only view handled here.
        if (util.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
