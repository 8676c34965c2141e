/*
 * Builds the service screen: a toolbar with no left icon and a service title, above a list of
 * service entries. Each entry is built from three parallel resource arrays, and tapping an entry
 * opens the matching activity. All setup happens once in initView, after the bound view fields are
 * available.
 */
package com.caltavan.epos.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseFragment;
import com.caltavan.epos.bean.CategoryInfo;
import com.caltavan.epos.view.activity.ContactActivity;
import com.caltavan.epos.view.activity.MessageActivity;
import com.caltavan.epos.view.adapter.ServiceAdapter;
import com.caltavan.epos.widget.FullyLinearLayoutManager;
import com.caltavan.mylibrary.common.utils.statusbar.StatusBarUtils;
import com.caltavan.mylibrary.irecyclerview.OnItemClickListener;
import com.caltavan.mylibrary.irecyclerview.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends EposBaseFragment {

    @Bind(R.id.toolbar)                        RelativeLayout toolbar;
    @Bind(R.id.ibtn_toolbar_left)              ImageView ibtn_toolbar_left;
    @Bind(R.id.tv_toolbar_center)              TextView tv_toolbar_center;
    @Bind(R.id.rv_service)                     RecyclerView rv_service;

    private ServiceAdapter adapter = null;

    /**
     * serviceTitle, serviceIcon and serviceMessage are parallel: index 0 is the message entry and
     * index 1 the contact entry, and the click handler relies on this order.
     */
    private int[] serviceTitle = {R.string.tv_service_message_title, R.string.tv_service_contact};
    private int[] serviceIcon = {R.mipmap.message_center, R.mipmap.iphone};
    private int[] serviceMessage = {R.string.tv_service_message_notice, R.string.tv_service_contact_notice};

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_main_service;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // The toolbar height is replaced by the status bar height; for example, a 72 px status bar
        // makes the toolbar exactly 72 px tall.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(layoutParams);

        ibtn_toolbar_left.setVisibility(View.GONE);
        tv_toolbar_center.setText(R.string.tv_service_title);

        List<CategoryInfo> dataList = new ArrayList<>();

        // The loop count comes from serviceIcon alone, so the other two arrays need at least as
        // many entries, or getString indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < serviceIcon.length; i++) {
            CategoryInfo categoryInfo = new CategoryInfo(getString(serviceTitle[i]), getString(serviceMessage[i]), serviceIcon[i]);
            dataList.add(categoryInfo);
        }
        adapter = new ServiceAdapter(dataList);
        rv_service.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rv_service.setAdapter(adapter);

        // Clicks are detected through a touch listener on the RecyclerView rather than inside the
        // adapter, and the handler receives the adapter position.
        rv_service.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(), rv_service, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 opens MessageActivity and position 1 opens ContactActivity, following
                // the array order; any other position does nothing.
                switch (position) {
                    case 0:
                        startActivity(MessageActivity.class);
                        break;
                    case 1: startActivity(ContactActivity.class);
                        break;
                }

            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        }));
    }
}
