/*
 * Runs the home screen: a grid menu, a one-row category list and two top shortcut images. initView
 * sizes the toolbar, builds both lists from parallel resource arrays and wires their tap
 * listeners. Every tap first checks the inherited loginBiz, and a null value sends the user to
 * LoginActivity. Otherwise some taps open a screen directly, while others go through
 * verifyIntegrity, which asks the server about the merchant account and then either opens the
 * target screen or shows a confirm dialog. The dialog's flag then picks a follow-up screen or one
 * of two service-activation requests.
 */
package com.caltavan.epos.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.base.EposBaseFragment;
import com.caltavan.epos.bean.CategoryInfo;
import com.caltavan.epos.bean.LoginBiz;
import com.caltavan.epos.bean.MenuInfo;
import com.caltavan.epos.bean.Results;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.view.activity.AuthenticateActivity;
import com.caltavan.epos.view.activity.BindOrChangeDepositBankCardActivity;
import com.caltavan.epos.view.activity.CreditBankActivity;
import com.caltavan.epos.view.activity.CreditManegerActivity;
import com.caltavan.epos.view.activity.DepositedBankActivity;
import com.caltavan.epos.view.activity.LoginActivity;
import com.caltavan.epos.view.activity.NewGuideActivity;
import com.caltavan.epos.view.activity.QCPayActivity;
import com.caltavan.epos.view.activity.QRCodeSetNumberActivity;
import com.caltavan.epos.view.activity.RateActivity;
import com.caltavan.epos.view.activity.ShareActivity;
import com.caltavan.epos.view.adapter.CategoryAdapter;
import com.caltavan.epos.view.adapter.MenuAdapter;
import com.caltavan.epos.widget.CustomProgress;
import com.caltavan.epos.widget.FullyLinearLayoutManager;
import com.caltavan.epos.widget.dialog.CommonWithTitleOperateDialog;
import com.caltavan.epos.widget.itemdecoration.CommonItemDecoration;
import com.caltavan.mylibrary.common.utils.LogUtils;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.caltavan.mylibrary.common.utils.statusbar.StatusBarUtils;
import com.caltavan.mylibrary.irecyclerview.OnItemClickListener;
import com.caltavan.mylibrary.irecyclerview.RecyclerViewClickListener;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends EposBaseFragment {
    private final String TAG = MainFragment.class.getName();
    //系统消息对话框
    private CommonWithTitleOperateDialog dialog;
    /**
     * Dialog flags passed to showDialog and matched in its confirm handler. These and the CLS_
     * values below must stay final with literal values, because the switch statements use them as
     * case labels and would not compile otherwise.
     */
    private final String NO_AUTH = "NO_AUTH";
    private final String NO_BANK = "NO_BANK";
    private final String NO_QC = "NO_QC";
    private final String NO_QR = "NO_QR";
    /**
     * Target tags passed to verifyIntegrity as cls, which choose the screen opened on a successful
     * reply.
     */
    private final String CLS_QC = "QC";
    private final String CLS_QR = "QR";
    private final String CLS_DEPOSIT = "DEPOSIT";
    private final String CLS_RATE = "RATE";
    private final String CLS_CREDIT = "CREDIT";

    /**
     * 二维码收款
     */

    @Bind(R.id.item_top_prl_qrcode)
    PercentLinearLayout item_top_prl_qrcode;

    @Bind(R.id.item_top_prl_gathe)
    PercentLinearLayout item_top_prl_gathe;
    @Bind(R.id.home_item)
    RecyclerView recyclerView_category;
    @Bind(R.id.prl_home_view)
    PercentRelativeLayout prl_home_view;
    @Bind(R.id.home_menu)
    RecyclerView recyclerView_menu;
    //自定义标题
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * menus and menusImg are parallel: index i gives the label and icon of grid cell i. The cell
     * position is also the case number in the initMenu2 tap switch, so reordering either array
     * changes which action a cell triggers. menusImg must be at least as long as menus, or the
     * build loop throws.
     */
    private int[] menus = {
            R.string.tv_home_debit_card,
            R.string.tv_home_rate,
            R.string.tv_home_wallet,
            R.string.tv_home_guide,
            R.string.tv_home_share,
            R.string.tv_home_manage};
    private int[] menusImg = {
            R.mipmap.jiesuan,
            R.mipmap.feilu,
            R.mipmap.xinyon,
            R.mipmap.user_guide,
            R.mipmap.sharing_polite,
            R.mipmap.credit_card_manage};

    /**
     * Parallel arrays for the category list, read at the same index. categorysMessage and
     * categorysImg must be at least as long as categorys.
     */
    private int[] categorys = {
            R.string.tv_home_invite,
    };
    private int[] categorysMessage = {
            R.string.tv_home_invite_notice,
    };
    private int[] categorysImg = {
            R.mipmap.gift,
    };


    @Override
    protected int getLayoutResource() {
        return R.layout.fra_main_home;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected void initView() {

        init();

        initMenu2();
        initCategory();
    }

    private void init() {
        // The toolbar's height is replaced with the status-bar height rather than added to it, so
        // the toolbar takes up exactly that much space.
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(layoutParams);


        // addView appends the progress view as the last child of prl_home_view, which places it
        // above the earlier children in drawing order.
        CustomProgress customProgress = new CustomProgress(getActivity());
        prl_home_view.addView(customProgress);

        // bringToFront moves each top layout to the end of its own parent's child list. If they
        // share a parent with the progress view, this makes them draw over it.
        item_top_prl_qrcode.bringToFront();
        item_top_prl_gathe.bringToFront();
    }

    @OnClick({R.id.item_top_img_qrcode, R.id.item_top_img_gathe})
    public void OnClick(View view) {
        // When util.check returns true for the view ID, nothing at all happens. The outer if
        // guards the whole login-and-branch block below.
        if (!util.check(view.getId()))
            if (loginBiz == null) {
                startActivity(LoginActivity.class);
            } else {
                // The two ID checks are independent ifs, and a tap matches at most one of them.
                // The gather image goes through the server check with CLS_QC. The QR image only
                // shows a toast and sends no request.
                if (view.getId() == R.id.item_top_img_gathe) {
                    verifyIntegrity(loginBiz.getMerId(), CLS_QC);
                }
                if (view.getId() == R.id.item_top_img_qrcode) {
                    ToastUitl.show("二维码收款功能暂未开通，敬请期待", Constants.SHOW_SHORT);
                }
            }
    }

    /**
     * 九宫格
     */
    private void initMenu3() {
        String[] keys = {"termType"};
        String[] params = {"APP "};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .getMenuInfo(param)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(getActivity()) {
                        @Override
                        public void onSuccess(Results result) {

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

    /**
     * Builds the grid from menus and menusImg, three columns wide. Position 5 (the last menu item)
     * opens the credit card manager.
     */
    private void initMenu2() {
        // One MenuInfo is created per menus entry, with its label resolved from the string
        // resource. Six entries in three columns lay out as two rows of three.
        List<MenuInfo> dataList = new ArrayList<>();
        for (int i = 0; i < menus.length; i++) {
            MenuInfo menuInfo = new MenuInfo(getActivity().getResources().getString(menus[i]),
                    menusImg[i]);
            dataList.add(menuInfo);
        }
        MenuAdapter menuAdapter = new MenuAdapter(dataList, getActivity());
        recyclerView_menu.setAdapter(menuAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView_menu.setLayoutManager(gridLayoutManager);
        // The touch listener reports adapter positions. These line up with menus indexes because
        // dataList was built in array order.
        recyclerView_menu.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(),
                recyclerView_menu, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 to 2 need a server verification before they open. Positions 3 to 5
                // only need a logged-in loginBiz. Any logged-out tap goes to LoginActivity.
                switch (position) {
                    case 0:     //借记卡提现

                        if (loginBiz == null) {
                            startActivity(LoginActivity.class);
                        } else {
                            // The merchant ID is the only request value. The target screen opens
                            // later, when the asynchronous reply arrives, not here.
                            verifyIntegrity(loginBiz.getMerId(), CLS_DEPOSIT);
                        }
                        break;
                    case 1:     //分润信息
                        if (loginBiz == null) {
                            startActivity(LoginActivity.class);
                        } else
                            verifyIntegrity(loginBiz.getMerId(), CLS_RATE);
                        break;
                    case 2:     //信用卡还款
                        if (loginBiz == null) {
                            startActivity(LoginActivity.class);
                        } else
                            verifyIntegrity(loginBiz.getMerId(), CLS_CREDIT);
                        break;
                    case 3:     //新人指南
                        if (loginBiz == null) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(NewGuideActivity.class);
                        }
                        break;
                    case 4:     //分享有礼
                        if (loginBiz == null) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(ShareActivity.class);
                        }
                        break;
                    case 5:     //信用卡管理
                        if (loginBiz == null) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(CreditManegerActivity.class);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        }));
    }

    /**
     * cls is captured by the anonymous subscriber. The reply, delivered later through
     * RxJavaHelper.observeOnMainThread, is therefore routed to the screen chosen at tap time.
     */
    private void verifyIntegrity(String merId, final String cls) {
        String[] keys = {"merId"};
        String[] params = {merId};
        try {
            // NetUitls.build turns the parallel key and value arrays into one request parameter
            // string. If it throws UnsupportedEncodingException, the trace is printed and no
            // request is sent.
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .verify(param)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<LoginBiz>(getActivity()) {
                        @Override
                        public void onSuccess(LoginBiz result) {
                            LogUtils.loge("verify_respCode:" + result.getRespCode());
                            // Only the three listed codes lead to an action. Any other respCode is
                            // logged above and otherwise ignored, with no toast or dialog.
                            switch (result.getRespCode()) {
                                case "000000":    //000000 账户完善通过
                                    // Example: a tap on grid cell 1 passes CLS_RATE, so a success
                                    // reply opens RateActivity. The same reply for CLS_QC instead
                                    // depends on funcStatus.
                                    switch (cls) {
                                        case CLS_DEPOSIT:    //借记卡提现
                                            startActivity(DepositedBankActivity.class);
                                            break;
                                        case CLS_RATE:      //查看分润
                                            startActivity(RateActivity.class);
                                            break;
                                        case CLS_CREDIT:    //信用卡还款
                                            Bundle bundle = new Bundle();
                                            // This is the only success route here that passes
                                            // extras: CreditBankActivity receives FROMPAGE set to
                                            // MAIN.
                                            bundle.putString("FROMPAGE", "MAIN");
                                            startActivity(CreditBankActivity.class, bundle);
                                            break;
                                        case CLS_QC:        //快捷收款
                                            // If funcStatus is absent, the reply opens nothing and
                                            // shows nothing. Any status other than exactly "Y",
                                            // including null, shows the server's description in a
                                            // dialog flagged NO_QC, whose confirm action requests
                                            // activation.
                                            if (result.getFuncStatus() != null) {
                                                if ("Y".equals(result.getFuncStatus().getQcStatus())) {
                                                    startActivity(QCPayActivity.class); //跳转快捷收款界面
                                                } else {
                                                    showDialog(result.getFuncStatus().getQcStatusDesc(), NO_QC);
                                                }
                                            }
                                            break;
                                        case CLS_QR:        //二维码收款
                                            // Follows the same rule as the QC case, using the QR
                                            // status fields and the NO_QR flag.
                                            if (result.getFuncStatus() != null) {
                                                if ("Y".equals(result.getFuncStatus().getQrOrderStatus())) {
                                                    startActivity(QRCodeSetNumberActivity.class); //跳转二维码收款界面
                                                } else {
                                                    showDialog(result.getFuncStatus().getQrOrderStatusDesc(), NO_QR);
                                                }
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case "000001":  //000001 请先完成实名认证
                                    // Both account-state dialogs use fixed text. Their flags send
                                    // the confirm action to authentication or to card binding.
                                    showDialog("当前账户未完成实名认证，是否完成实名认证", NO_AUTH);
                                    break;
                                case "000002":  //000002 银行卡未绑定
                                    showDialog("当前账户未绑定结算卡，请绑定结算卡", NO_BANK);
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            // A failed request only shows the message; no screen opens and no
                            // dialog appears.
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void initCategory() {
        List<CategoryInfo> dataList = new ArrayList<>();
        // Builds one CategoryInfo per categorys entry, taking the title, message and icon from the
        // same index.
        for (int i = 0; i < categorys.length; i++) {
            CategoryInfo categoryInfo = new CategoryInfo(
                    getString(categorys[i]),
                    getResources().getString(categorysMessage[i]),
                    categorysImg[i]);
            dataList.add(categoryInfo);
        }
        CategoryAdapter categoryAdapter = new CategoryAdapter(dataList);
        recyclerView_category.setAdapter(categoryAdapter);
        // Nested scrolling is turned off, so this list does not run its own nested-scroll handling
        // alongside its enclosing layout.
        recyclerView_category.setNestedScrollingEnabled(false);
        recyclerView_category.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        recyclerView_category.addItemDecoration(new CommonItemDecoration(getActivity(),
                1.0F, R.color.bg_line_color_gray));
        recyclerView_category.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(),
                recyclerView_category, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here login is checked before the position switch, so a logged-out tap on any row
                // opens LoginActivity. When logged in, only position 0 does anything.
                if (loginBiz == null) {
                    startActivity(LoginActivity.class);
                } else {
                    switch (position) {
                        case 0:    // 邀请好友
                            startActivity(ShareActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        }));

    }

    /**
     * Each call builds a new dialog and overwrites the dialog field. The window attributes make it
     * span the full width, wrap its height and sit centered. flag is final so the listener can
     * read it when a button is pressed.
     */
    public void showDialog(String msg, final String flag) {

        dialog = new CommonWithTitleOperateDialog("提示", msg, "否", "是", getActivity(), R.style.MyDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        dialog.show();
        dialog.setOnWindowItemClickListener(new CommonWithTitleOperateDialog.OnWindowItemClickListener() {
            @Override
            public void mainOperate() {
                // The flag chosen by verifyIntegrity decides the follow-up. NO_AUTH and NO_BANK
                // open a screen with a fixed "flag" extra, while NO_QC and NO_QR send an
                // activation request. Any other flag does nothing.
                Bundle bundle = new Bundle();
                switch (flag) {
                    case NO_AUTH:
                        bundle.putString("flag", "MAIN_AUTH");
                        startActivity(AuthenticateActivity.class, bundle);    //登录后认证
                        break;
                    case NO_BANK:
                        bundle.putString("flag", "LOGIN_ADD");
                        startActivity(BindOrChangeDepositBankCardActivity.class, bundle);    // 绑定结算卡
                        break;
                    case NO_QC://开通快捷收款服务
                        QcService();
                        break;
                    case NO_QR://开通二维码收款服务
                        QrService();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void assistOperate() {
            }
        });
    }

    private void QcService() {
        // The only shown route here is a tap handler that found loginBiz non-null before calling
        // verifyIntegrity. A null merId returns before the progress dialog starts, so no spinner
        // is left showing.
        String merId = loginBiz.getMerId();
        if (merId == null)
            return;
        startProgressDialog("开通无卡快捷支付中...");
        // The request carries the merchant ID and the fixed code "00000601", combined into one
        // parameter by NetUitls.
        String[] keys = {"merId", "code"};
        String[] params = {merId, "00000601"};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .QcService(param)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(getActivity()) {
                        @Override
                        public void onSuccess(Results result) {
                            // The progress dialog is stopped in both callbacks before the toast,
                            // so the screen is not left blocked after any reply.
                            stopProgressDialog();
                            ToastUitl.show(result.getRespMessage(), Constants.SHOW_SHORT);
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

    private void QrService() {
        // Follows the same flow as QcService but calls the QrService endpoint and shows different
        // progress text. The code value sent is the same.
        String merId = loginBiz.getMerId();
        if (merId == null)
            return;
        startProgressDialog("开通二维码快捷支付中...");
        String[] keys = {"merId", "code"};
        String[] params = {merId, "00000601"};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class)
                    .QrService(param)
                    .compose(RxJavaHelper.observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(getActivity()) {
                        @Override
                        public void onSuccess(Results result) {
                            stopProgressDialog();
                            ToastUitl.show(result.getRespMessage(), Constants.SHOW_SHORT);
                        }

                        @Override
                        public void onFailed(String message) {
                            // As in QcService, a failure clears the progress dialog before showing
                            // the message.
                            stopProgressDialog();
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginBiz != null) {
        }
    }
}
