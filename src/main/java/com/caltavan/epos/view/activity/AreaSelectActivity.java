/*
 * Lets the user pick a province, then a city, then a district from one list that is reused for all
 * three steps. The area data is loaded once from an asset when the view is set up. The step field
 * decides how a tapped row is interpreted, and the chosen province and city are kept so the next
 * step can list their children. The final pick returns all three names to the caller.
 */
package com.caltavan.epos.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择地区：省 -> 市 -> 区县，数据来自 assets/area.json。
 * 选完区县后以 "addressInfo"（HashMap：provName、cityName、districtName）返回 RESULT_OK
 */
public class AreaSelectActivity extends EposBaseActivity {

    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.lv_area_select)
    ListView lv_area_select;

    private static final int STEP_PROVINCE = 0;    //选择省份
    private static final int STEP_CITY = 1;        //选择城市
    private static final int STEP_DISTRICT = 2;    //选择区县

    /**
     * Drives both the list contents in showStep and the meaning of a tap in the click listener, so
     * the two must change together.
     */
    private int step = STEP_PROVINCE;
    private List<Province> provinces = null;
    private Province province = null;          //已选省份
    private City city = null;                  //已选城市
    /**
     * The adapter reads this same list, so it is cleared and refilled in place instead of being
     * replaced.
     */
    private List<String> names = new ArrayList<>();     //当前列表显示的名称
    private ArrayAdapter<String> adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_area_select;
    }

    @Override
    public void initView() {
        // The TypeToken carries the List<Province> generic type to Gson. The JSON keys must match
        // the field names name, city and area.
        provinces = new Gson().fromJson(readAsset("area.json"), new TypeToken<List<Province>>() {
        }.getType());

        adapter = new ArrayAdapter<>(this, R.layout.item_area, android.R.id.text1, names);
        lv_area_select.setAdapter(adapter);
        lv_area_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (step) {
                    case STEP_PROVINCE:
                        // Row positions map straight to list indexes because names is filled in
                        // the same order as the provinces and city lists.
                        province = provinces.get(position);
                        showStep(STEP_CITY);
                        break;
                    case STEP_CITY:
                        city = province.city.get(position);
                        showStep(STEP_DISTRICT);
                        break;
                    case STEP_DISTRICT:
                        HashMap<String, Object> addressInfo = new HashMap<>();
                        addressInfo.put("provName", province.name);
                        addressInfo.put("cityName", city.name);
                        // District entries are plain strings, so the chosen name is taken
                        // directly. The HashMap is serializable, so it travels as a single extra.
                        addressInfo.put("districtName", city.area.get(position));
                        Intent intent = new Intent();
                        intent.putExtra("addressInfo", addressInfo);
                        setResult(RESULT_OK, intent);
                        closeAct();
                        break;
                }
            }
        });
        showStep(STEP_PROVINCE);
    }

    /**
     * 切换到某一步并刷新列表
     */
    private void showStep(int step) {
        this.step = step;
        // Each step fills names from the previous selection, so the city and district steps need
        // province and city to be set first.
        names.clear();
        switch (step) {
            case STEP_PROVINCE:
                tv_toolbar_center.setText("选择省份");
                for (Province p : provinces) {
                    names.add(p.name);
                }
                break;
            case STEP_CITY:
                tv_toolbar_center.setText("选择城市");
                for (City c : province.city) {
                    names.add(c.name);
                }
                break;
            case STEP_DISTRICT:
                tv_toolbar_center.setText("选择区县");
                names.addAll(city.area);
                break;
        }
        adapter.notifyDataSetChanged();
        // Scrolls back to the top so the new list does not open at the old scroll position.
        lv_area_select.setSelection(0);
    }

    /**
     * 读取 assets 下的文本文件
     */
    private String readAsset(String fileName) {
        try (InputStream in = getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding happens once, after all bytes are collected, so multi-byte UTF-8 characters
            // split across 1024-byte reads are not broken.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @OnClick({R.id.ibtn_toolbar_left})
    public void onClick(View view) {
        // Clicks for which util.check returns true are ignored.
        if (util.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibtn_toolbar_left:
                // Back closes the screen from any step without setting a result; it does not
                // return to the previous list.
                closeAct();
                break;
        }
    }

    /**
     * area.json 中的省份：名称和所辖城市
     */
    static class Province {
        /**
         * Filled by Gson from area.json, so the field names must match the JSON keys.
         */
        String name;
        List<City> city;
    }

    /**
     * area.json 中的城市：名称和所辖区县
     */
    static class City {
        String name;
        List<String> area;
    }
}
