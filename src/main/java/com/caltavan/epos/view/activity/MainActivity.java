/*
 * Hosts the app's four main screens as fragments stacked in fl_body and switches among them from a
 * bottom tab bar. onCreate builds or restores the fragments, shows the home one and then measures
 * the tab bar. initView fills the tab bar and routes tab selections to SwitchTo(int), which hides
 * three fragments and shows the chosen one in one transaction while setting the status bar text
 * color. The tab positions and the measured bar height are static, so every instance of the
 * activity shares them.
 */
package com.caltavan.epos.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import butterknife.Bind;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.TabEntity;
import com.caltavan.epos.view.fragment.MainFragment;
import com.caltavan.epos.view.fragment.MineFragment;
import com.caltavan.epos.view.fragment.RecordsFragment;
import com.caltavan.epos.view.fragment.ServiceFragment;
import com.caltavan.mylibrary.common.utils.statusbar.StatusBarUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MainActivity extends EposBaseActivity {

    @Bind(R.id.tab_layout)
    CommonTabLayout tabLayout;

    private MainFragment mainFragment;
    private RecordsFragment recordsFragment;
    private ServiceFragment serviceFragment;
    private MineFragment mineFragment;

    /**
     * Titles for the four tabs; index i here, in both icon arrays and in SwitchTo(int)'s case i
     * must all refer to the same screen.
     */
    private String[] mTitles = {"首页", "交易记录", "客服", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.home, R.mipmap.transaction_records,
            R.mipmap.customer_service, R.mipmap.my};
    private int[] mIconSelectIds = {
            R.mipmap.home_on, R.mipmap.transaction_records_on,
            R.mipmap.customer_service_on, R.mipmap.my_on};
    /**
     * initTab appends to this list without clearing it first, and it must hold exactly one entry
     * per title when passed to setTabData.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The tab bar's natural height, recorded in onCreate; startAnimation uses it as the fully
     * shown height, and it stays 0 until onCreate has measured it.
     */
    private static int tabLayoutHeight;

    //记录当前TAB
    private static int lastTabPosition = -1;
    /**
     * A lastTabPosition of -1 means there is no previous tab; SwitchTo() resets both fields to
     * this start state, and SwitchTo(int) moves current into last before storing the new position.
     */
    private static int currentTabPosition = 0;


    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, false, false);
        initTab();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate because it calls tabLayout.setCurrentTab, so tabLayout
        // must already be bound by then.
        initFragment(savedInstanceState);

        // 获取底部菜单栏的高度
        tabLayout.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the bar reports its natural height
        // with no limit from the parent, even before the first layout pass.
        tabLayoutHeight = tabLayout.getMeasuredHeight();

    }


    private void initTab() {
        //设置TAB
        for (int i = 0; i < mTitles.length; i++) {
            // Title, selected icon and unselected icon share index i; the loop runs over mTitles,
            // so both icon arrays must be at least as long.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setIndicatorColor(Color.parseColor("#000000"));
        // Only a change of tab switches fragments; onTabReselect is empty, so tapping the current
        // tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                SwitchTo(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void initFragment(Bundle savedInstanceState) {
        // This one transaction either adds all four fragments or, after recreation, commits with
        // nothing in it, because the fragment manager has already restored the fragments it held.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //默认显示首页
        currentTabPosition = 0;

        if (savedInstanceState != null) {
            //恢复保存的状态
            mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("mainFragment");
            recordsFragment = (RecordsFragment) getSupportFragmentManager().findFragmentByTag("recordsFragment");
            serviceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentByTag("serviceFragment");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");


            //恢复当前tab
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");

        } else {

            // Each fragment is added once to the same container, so all four stay attached and
            // visibility alone decides which one is seen.
            mainFragment = new MainFragment();
            recordsFragment = new RecordsFragment();
            serviceFragment = new ServiceFragment();
            mineFragment = new MineFragment();
            transaction.add(R.id.fl_body, mainFragment, "mainFragment");
            transaction.add(R.id.fl_body, recordsFragment, "recordsFragment");
            transaction.add(R.id.fl_body, serviceFragment, "serviceFragment");
            transaction.add(R.id.fl_body, mineFragment, "mineFragment");

        }
        // A plain commit is used here, during onCreate, before any state can have been saved.
        transaction.commit();

        //默认显示第一个
        SwitchTo();
        //恢复底部tab位置
        tabLayout.setCurrentTab(currentTabPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 默认显示首页
     */
    private void SwitchTo() {
        // Shows home whatever the tab bar says: the other three are hidden and home is shown in
        // one transaction. commitAllowingStateLoss does not throw if state was already saved, but
        // the change can then be lost if the activity is recreated.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //首页
        transaction.hide(recordsFragment);
        transaction.hide(serviceFragment);
        transaction.hide(mineFragment);
        transaction.show(mainFragment);
        transaction.commitAllowingStateLoss();
        // false here matches the home case of SwitchTo(int); the other three tabs pass true.
        StatusBarUtils.setStatusTextColor(false, MainActivity.this);

        lastTabPosition = -1;
        currentTabPosition = 0;
    }

    private void SwitchTo(int position) {
        // The old position is saved before it is overwritten; for example, going from tab 0 to tab
        // 2 leaves lastTabPosition 0 and currentTabPosition 2. A position outside 0 to 3 still
        // updates both fields, but no transaction is committed and nothing changes on screen.
        lastTabPosition = currentTabPosition;
        currentTabPosition = position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                //首页
                transaction.hide(recordsFragment);
                transaction.hide(serviceFragment);
                transaction.hide(mineFragment);
                transaction.show(mainFragment);
                transaction.commitAllowingStateLoss();
                StatusBarUtils.setStatusTextColor(false, MainActivity.this);

                break;
            case 1:
                //交易记录
                transaction.hide(mainFragment);
                transaction.hide(serviceFragment);
                transaction.hide(mineFragment);
                transaction.show(recordsFragment);
                transaction.commitAllowingStateLoss();
                StatusBarUtils.setStatusTextColor(true, MainActivity.this);

                break;
            case 2:
                //客服
                transaction.hide(mainFragment);
                transaction.hide(recordsFragment);
                transaction.hide(mineFragment);
                transaction.show(serviceFragment);
                transaction.commitAllowingStateLoss();
                StatusBarUtils.setStatusTextColor(true, MainActivity.this);

                break;
            case 3:
                //我的
                transaction.hide(mainFragment);
                transaction.hide(recordsFragment);
                transaction.hide(serviceFragment);
                transaction.show(mineFragment);
                transaction.commitAllowingStateLoss();
                StatusBarUtils.setStatusTextColor(true, MainActivity.this);

                break;
        }




    }

    /**
     * 底部菜单栏显示与隐藏动画
     */
    private void startAnimation(final boolean showOrHide) {
        // Height and alpha run together as one 500 ms set: hiding goes from tabLayoutHeight to 0
        // and alpha 1 to 0, and showing reverses both. If tabLayoutHeight is still 0, the height
        // stays put and only the fade is visible.
        ValueAnimator valueAnimator;
        ObjectAnimator alpha;
        final ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();

        if (showOrHide == false) {
            //隐藏
            valueAnimator = ValueAnimator.ofInt(tabLayoutHeight, 0);
            alpha = ObjectAnimator.ofFloat(tabLayout, "alpha", 1, 0);

        } else {
            //显示
            valueAnimator = ValueAnimator.ofInt(0, tabLayoutHeight);
            alpha = ObjectAnimator.ofFloat(tabLayout, "alpha", 0, 1);


        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                // The same LayoutParams object is changed on every frame and set again, because
                // setLayoutParams is what asks for a new layout with the new height.
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                tabLayout.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(valueAnimator, alpha);
        animatorSet.start();

    }

}
