/*
 * Shows the account page: a toolbar, the signed-in merchant's name, certificate id and share code,
 * a logout row, and a four-entry menu list. initView sizes the toolbar, fills the profile either
 * with signed-out placeholders or through initData, and builds the menu. onResume repeats the
 * loginBiz check each time the page returns, so a sign-in or sign-out elsewhere shows up.
 * loginBiz, inherited from the base fragment, is the shared state: while it is null, the
 * login-gated menu entries and the profile clicks lead to LoginActivity, and logging out sets it
 * to null and clears stored login data.
 */
package com.caltavan.epos.view.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.app.App;
import com.caltavan.epos.base.EposBaseFragment;
import com.caltavan.epos.bean.UserInfo;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.core.utils.SPUtils;
import com.caltavan.epos.view.activity.AboutActivity;
import com.caltavan.epos.view.activity.GuideActivity;
import com.caltavan.epos.view.activity.InformationActivity;
import com.caltavan.epos.view.activity.LoginActivity;
import com.caltavan.epos.view.activity.RateActivity;
import com.caltavan.epos.view.activity.ResetPasswordActivity;
import com.caltavan.epos.view.adapter.CommonAdapter;
import com.caltavan.epos.widget.itemdecoration.CommonItemDecoration;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.caltavan.mylibrary.common.utils.statusbar.StatusBarUtils;
import com.caltavan.mylibrary.irecyclerview.OnItemClickListener;
import com.caltavan.mylibrary.irecyclerview.RecyclerViewClickListener;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MineFragment extends EposBaseFragment {

    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.ibtn_toolbar_left)
    ImageView ibtn_toolbar_left;
    @Bind(R.id.prl_mine_logout)
    PercentRelativeLayout prl_mine_logout;
    @Bind(R.id.tv_mine_name)
    TextView tv_mine_name;
    @Bind(R.id.tv_mine_share_code)
    TextView tv_mine_share_code;
    @Bind(R.id.tv_mine_idNo)
    TextView tv_mine_idNo;
    @Bind(R.id.tv_mine_logout)
    TextView tv_mine_logout;
    @Bind(R.id.rv_mine_category)
    RecyclerView rv_mine_category;

    /**
     * Adapter for the menu rows, built from dataList in initView.
     */
    CommonAdapter adapter = null;

    /**
     * Menu labels resolved from category; their order fixes which position each case in
     * onItemClick handles.
     */
    private List<String> dataList = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_main_mine;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected void initView() {
        // The toolbar's height is replaced with the status bar height reported by StatusBarUtils.
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(layoutParams);
        ibtn_toolbar_left.setVisibility(View.GONE);
        tv_toolbar_center.setText(R.string.tv_mine_title);
        // Signed-out state: placeholder name, empty id and share code, and the logout row made
        // non-clickable so taps on it are ignored.
        if (loginBiz == null) {
            tv_mine_name.setText("登录/注册");
            tv_mine_idNo.setText("");
            tv_mine_share_code.setText("");
            tv_mine_name.setTextColor(Color.parseColor("#0053C3"));
            tv_mine_logout.setText("未登录");
            prl_mine_logout.setClickable(false);
        } else {
            // Signed-in: the texts are filled only once the profile request in initData answers;
            // the name color and logout label are set in onResume.
            initData();
        }

        // One label per entry in category, so the four ids there give four rows at positions 0 to
        // 3.
        dataList = new ArrayList<>();
        for (int i = 0; i < category.length; i++) {
            dataList.add(getResources().getString(category[i]));
        }
        adapter = new CommonAdapter(dataList);
        rv_mine_category.setAdapter(adapter);
        rv_mine_category.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_mine_category.addItemDecoration(new CommonItemDecoration(getActivity(), 1f, R.color
                .bg_line_color_gray));

        // Positions follow category: 0 opens RateActivity, 1 GuideActivity, 2
        // ResetPasswordActivity, each replaced by LoginActivity while signed out; 3 opens
        // AboutActivity either way.
        rv_mine_category.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(),
                rv_mine_category, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        if (loginBiz == null) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(RateActivity.class);
                        }
                        break;
                    case 1:
                        if (loginBiz == null) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(GuideActivity.class);
                        }
                        break;
                    case 2:
                        if (loginBiz == null) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(ResetPasswordActivity.class);
                        }
                        break;
                    case 3:
                        startActivity(AboutActivity.class);
                        break;
                    default:
                        break;
                }

            }

            // Returning false leaves long presses unhandled.
            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        }));
    }

    /**
     * Builds a request from a fixed code plus loginBiz's user and merchant ids, sends it through
     * ApiService.getUserInfo, and handles the reply on the main thread. The loginBiz check makes
     * the call do nothing when signed out.
     */
    private void initData() {
        if (loginBiz != null) {
            final String code = "00000601";
            // keys and params line up by index: code, userId, merId.
            String[] keys = new String[]{"code", "userId", "merId"};
            String[] params = new String[]{code, loginBiz.getUserId(),
                    loginBiz.getMerId()};
            // If build throws, no request is sent and the texts keep what they showed before.
            try {
                String param = NetUitls.build(keys, params);
                RetrofitHelper
                        .createApi(ApiService.class)
                        .getUserInfo(param)
                        .compose(RxJavaHelper.<UserInfo>observeOnMainThread())
                        .subscribe(new RxSubscriber<UserInfo>(getActivity()) {
                            @Override
                            public void onSuccess(UserInfo result) {
                                tv_mine_name.setText(result.getMerName());
                                tv_mine_idNo.setText(result.getCertId());
                                // The recommendation code from the reply is formatted into the
                                // tv_mine_share_code_ string resource before display.
                                tv_mine_share_code.setText(String.format
                                        (getString(R.string.tv_mine_share_code_),
                                                result.getRecomCode()));
                            }

                            @Override
                            public void onFailed(String message) {
                                // A failed request only shows a short toast and leaves the
                                // displayed texts as they were.
                                ToastUitl.show(message, Constants.SHOW_SHORT);
                            }
                        });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All three bound views share this handler; the switch on the view id picks the action.
     */
    @OnClick({R.id.prl_mine, R.id.img_mine_photo, R.id.prl_mine_logout})
    public void onClick(View view) {
        // When util.check returns true for this id, the click is dropped before any action runs.
        if (util.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.prl_mine:
                if (loginBiz == null) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(InformationActivity.class);
                }
                break;
            case R.id.img_mine_photo:
                // The photo only reacts while signed out; when signed in, the tap does nothing.
                if (loginBiz == null) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.prl_mine_logout:
                // Logout clears loginBiz, then looks at the isCheck flag in the EPOS preferences:
                // if it is set, the saved loginInfo is deleted, isCheck is reset to false and
                // loginPassword is blanked; otherwise only App.setLoginInfo is called with an
                // empty string.
                loginBiz = null;
                boolean isCheck = SPUtils.getValue(App.getAppContext(),"EPOS","isCheck",false);
                if(isCheck){
                    SPUtils.deleteValue(App.getAppContext(),"EPOS","loginInfo");
                    SPUtils.putValue(App.getAppContext(),"EPOS","isCheck",false);
                    SPUtils.putValue(App.getAppContext(),"EPOS","loginPassword","");
                }else {
                    App.setLoginInfo("");
                }

                // This reset matches the signed-out branches in initView and onResume; change all
                // three together.
                tv_mine_name.setText("登录/注册");
                tv_mine_idNo.setText("");
                tv_mine_share_code.setText("");
                tv_mine_name.setTextColor(Color.parseColor("#0053C3"));
                tv_mine_logout.setText("未登录");
                prl_mine_logout.setClickable(false);
                break;
        }
    }

    /**
     * Converts dp to whole pixels with the display density, and the cast truncates: 3dp at density
     * 1.5 gives 4.5, which becomes 4.
     */
    public int dip2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Menu label ids; their order is the position mapping used in onItemClick.
     */
    private int[] category = {R.string.tv_mine_rate,
            R.string.tv_mine_problem,
            R.string.tv_mine_reset_password,
            R.string.tv_mine_about};

    /**
     * Runs each time the page is shown. When signed in, it reloads the profile and sets the name
     * color and logout label, which initView's signed-in branch leaves unset, and makes the logout
     * row clickable again. When signed out, it reapplies the placeholders.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loginBiz != null) {
            initData();
            tv_mine_name.setTextColor(Color.parseColor("#333333"));
            tv_mine_logout.setText("退出登录");
            prl_mine_logout.setClickable(true);
        }else {
            tv_mine_name.setText("登录/注册");
            tv_mine_name.setTextColor(Color.parseColor("#0053C3"));
            tv_mine_idNo.setText("");
            tv_mine_share_code.setText("");
            tv_mine_logout.setText("未登录");
            prl_mine_logout.setClickable(false);
        }
    }
}
