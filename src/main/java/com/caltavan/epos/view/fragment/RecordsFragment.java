/*
 * Shows transaction records in three tabs, with titles taken from records, kept in step with a
 * swipeable pager. initView fills mFragments and tabEntities in records order and gives the pages
 * to MyPagerAdapter. It then wires the tab layout and the pager to each other, so selecting either
 * one moves the other. MyPagerAdapter reads mFragments and records at the same position.
 */
package com.caltavan.epos.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseFragment;
import com.caltavan.epos.bean.TabEntity;
import com.caltavan.mylibrary.common.utils.statusbar.StatusBarUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class RecordsFragment extends EposBaseFragment {

    @Bind(R.id.ibtn_toolbar_left)
    ImageView ibtn_toolbar_left;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.tab_layout_records)
    CommonTabLayout tab_layout_records;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.view_pager_records)
    ViewPager view_pager_records;

    /**
     * Page fragments, cleared and created again on each initView.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_main_records;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(layoutParams);
        ibtn_toolbar_left.setVisibility(View.GONE);
        tv_toolbar_center.setText(R.string.tv_records_title);

        // Fragment order has to match the records array, because getPageTitle and the tab
        // positions index both lists with the same number. Both lists are refilled each time the
        // view is made.
        mFragments.clear();
        tabEntities.clear();
        mFragments.add(new RecordsItemAllFragment());
        mFragments.add(new RecordsItemQCFragment());
        mFragments.add(new RecordsItemQRFragment());
        for (int i = 0; i < records.length; i++) {
            tabEntities.add(new TabEntity(getResources().getString(records[i])));
        }
        // The pager's pages are nested in this fragment, so they belong to the child manager.
        view_pager_records.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        tab_layout_records.setTabData(tabEntities);
        // A tab tap moves the pager to the same position; reselecting the current tab does
        // nothing.
        tab_layout_records.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                view_pager_records.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Only onPageSelected acts: a swipe updates the highlighted tab, which closes the loop
        // with the tab listener above.
        view_pager_records.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tab_layout_records.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first page, titled by records[0].
        view_pager_records.setCurrentItem(0);
    }

    private int[] records = {R.string.tv_records_all,
            R.string.tv_records_qc,
            R.string.tv_records_qr};

    /**
     * Field initializers run at construction, so this list exists before initView fills it, even
     * though it is declared after initView.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    /**
     * The page count comes from mFragments, while titles come from records by the same position.
     * With three pages, position 2 reads records[2]. A page added without a matching title would
     * make getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(records[position]);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
