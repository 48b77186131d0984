/*
 * Lets the user pick boxes from a device's subsidiary cabinets and returns the picks to the
 * caller. The presenter's loadDeviceList answers through showList. The boxes are grouped by
 * subsidiary code and sorted numerically, and each group becomes one ViewPager page. A horizontal
 * RecyclerView indicator shares the pageSelected flag list with the pages. Arrow clicks and swipes
 * move currentPage and the flags, and the enter button gathers every page's selections and
 * finishes with result 1001.
 */
package com.brirafen.couriers.view.lease.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityLeaseBoxInfoBinding;
import com.brirafen.couriers.adapter.DogAdpater;
import com.brirafen.couriers.adapter.MyViewPagerAdpater;
import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.control.presenter.DeviceListPresenter;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.work.fragment.LeaseSubsidiaryBoxFragment;
import app.callback.StationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约箱子详情页面
 */
public class LeaseBoxInfoActivity extends BaseManyActivity<ActivityLeaseBoxInfoBinding, StationView, DeviceListPresenter> implements StationView, View.OnClickListener {

    // Set by work.activity.LeaseBoxInfoActivity_ViewBinding (ButterKnife); this screen reads contentBinding.
    public android.widget.ImageView ivLeft;
    public android.support.v4.view.ViewPager viewPager;
    public android.widget.RelativeLayout boxFra;
    public android.support.v7.widget.RecyclerView recyclerView;

    /**
     * Value of the "params_two" extra, handed to the presenter through getToken.
     */
    private String paramTwo;
    /**
     * Value of the "params_one" extra, returned by getNumber.
     */
    private String leaseId;

    private DogAdpater boxAdapter;
    private MyViewPagerAdpater pagerAdapter;

    /**
     * Raw items from showList; showBoxPages casts each element to BoxInfoBean.
     */
    private List boxes = new ArrayList<>();//所有箱子
    private List selectedBoxes = new ArrayList<>();//选中的箱子
    private Map<String, List<BoxInfoBean>> boxesBySubsidiary = new HashMap<>();//按照子柜编号将箱子存放

    /**
     * Holds one LeaseSubsidiaryBoxFragment per subsidiary code, in page order; the same list backs
     * pagerAdapter.
     */
    private ArrayList fragments = new ArrayList<>();
    private int currentPage = 0;
    /**
     * One flag per page, shared with DogAdpater by reference, so setting a flag and calling
     * notifyDataSetChanged updates the indicator without passing it a new list.
     */
    private List pageSelected = new ArrayList<>();

    /**
     * A code seen for the first time gets a new list, and later boxes with that code join it.
     * After sorting, the order of the keys decides the page order, and the page at currentPage is
     * flagged.
     */
    private void showBoxPages() {
        //将箱子按照子柜编号分类
        for (Object itemBox : boxes) {
            BoxInfoBean boxInfoBean = (BoxInfoBean) itemBox;
            if (boxesBySubsidiary.containsKey(boxInfoBean.getSubsidiaryCode())) {
                List<BoxInfoBean> list = boxesBySubsidiary.get(boxInfoBean.getSubsidiaryCode());
                list.add(boxInfoBean);
            } else {
                List<BoxInfoBean> list = new ArrayList<>();
                list.add(boxInfoBean);
                boxesBySubsidiary.put(boxInfoBean.getSubsidiaryCode(), list);
            }
        }
        // Replaces the HashMap, whose iteration order is unspecified, with an insertion-ordered
        // map so the pages follow the sorted codes.
        boxesBySubsidiary = sortBySubsidiary(boxesBySubsidiary);//按照子柜编号进行排序

        if (boxesBySubsidiary.size() > 0) {
            for (String subsidiary : boxesBySubsidiary.keySet()) {
                LeaseSubsidiaryBoxFragment subsidiaryBoxFragment = LeaseSubsidiaryBoxFragment.newInstance(boxesBySubsidiary.get(subsidiary));
                pageSelected.add(false);
                fragments.add(subsidiaryBoxFragment);
            }

            pagerAdapter = new MyViewPagerAdpater(getSupportFragmentManager(), fragments);
            contentBinding.viewpager.setAdapter(pagerAdapter);
            // Keeping every page alive keeps each fragment available for returnSelectedBoxes,
            // which reads all of them.
            contentBinding.viewpager.setOffscreenPageLimit(fragments.size());//缓存所有的页面
            contentBinding.viewpager.setCurrentItem(currentPage);

            if (pageSelected.size() > 0) {
                pageSelected.set(currentPage, true);
            }
            boxAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Concatenates the selections of every fragment in page order, serializes them with Gson into
     * the "params_four" extra, and finishes with result code 1001.
     */
    private void returnSelectedBoxes() {
        for (int index = 0; index < fragments.size(); index++) {
            if (fragments.get(index) != null && fragments.get(index) instanceof LeaseSubsidiaryBoxFragment) {
                LeaseSubsidiaryBoxFragment subsidiaryBoxFragment = (LeaseSubsidiaryBoxFragment) fragments.get(index);
                selectedBoxes.addAll(subsidiaryBoxFragment.getSelectedBoxes());
            }
        }

        Intent boxIntent = new Intent(this, SmartBoxInfoActivity.class);
        boxIntent.putExtra("params_four", new Gson().toJson(selectedBoxes));
        setResult(1001, boxIntent);
        finish();
    }

    /**
     * map 按照key进行排序
     */
    private Map sortBySubsidiary(Map map) {
        // Orders entries by the integer value of their keys, so "10", "2", "1" come out as 1, 2,
        // 10 rather than in text order. Every key must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        List<Map.Entry<String, List<BoxInfoBean>>> infoIds = new ArrayList<>(map.entrySet());

        Collections.sort(infoIds, new Comparator<Map.Entry<String, List<BoxInfoBean>>>() {
            @Override
            public int compare(Map.Entry<String, List<BoxInfoBean>> o1, Map.Entry<String, List<BoxInfoBean>> o2) {
                return Integer.parseInt(o1.getKey()) - Integer.parseInt(o2.getKey());
            }
        });

        // 将排序后的结果重新放入一个LinkedHashMap中
        LinkedHashMap<String, List<BoxInfoBean>> newMap = new LinkedHashMap<>();
        for (Map.Entry<String, List<BoxInfoBean>> entry : infoIds) {
            newMap.put(entry.getKey(), entry.getValue());
        }

        return newMap;
    }

    @Override
    public DeviceListPresenter createPresenter() {
        return new DeviceListPresenter(activityContext);
    }

    @Override
    protected ActivityLeaseBoxInfoBinding createContentBinding() {
        return ActivityLeaseBoxInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void show() {

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.box_lease);
    }

    @Override
    public String getToken() {
        return paramTwo;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Each extra is read only when present, so a missing one leaves its field null.
        if (getIntent().hasExtra("params_one")) {
            leaseId = getIntent().getStringExtra("params_one");
        }

        if (getIntent().hasExtra("params_two")) {
            paramTwo = getIntent().getStringExtra("params_two");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        contentBinding.ivLeft.setOnClickListener(this);
        contentBinding.ivRight.setOnClickListener(this);
        contentBinding.tvEnter.setOnClickListener(this);
    }

    @Override
    protected void initExtras() {
        contentBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracking currentPage here makes the arrow buttons start from the page on screen;
                // the loop below leaves exactly one flag set.
                currentPage = position;
                for (int i = 0; i < pageSelected.size(); i++) {
                    pageSelected.set(i, false);//将每个页面的标志初始化
                }
                pageSelected.set(position, true);//只有当前位置的标志为true
                boxAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the pageSelected list itself, which is why flags are updated in
        // place rather than replaced.
        boxAdapter = new DogAdpater(activityContext, pageSelected);
        contentBinding.recyclerView.setAdapter(boxAdapter);

        // The result arrives through showList.
        getPresenter().loadDeviceList();//请求所有箱子
    }

    @Override
    public void showList(List list) {
        // A null list is ignored and the current pages stay.
        if (list != null) {
            //将数据加入缓存
            boxes.clear();
            boxes.addAll(list);

            showBoxPages();//按照分类展示箱子页面
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public String getNumber() {
        return leaseId;
    }

    /** Click target of LeaseBoxInfoActivity_ViewBinding; same handling as onClick. */
    public void OnClick(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // The arrows move one page within 0 to fragments.size() - 1, and at either end the
                // click does nothing. Changing the page also fires onPageSelected, which refreshes
                // the flags.
                if (fragments.size() > 0 && currentPage > 0) {
                    contentBinding.viewpager.setCurrentItem(--currentPage);
                }
                break;
            case R.id.iv_right:
                if (fragments.size() > 0 && currentPage < fragments.size() - 1) {
                    contentBinding.viewpager.setCurrentItem(++currentPage);
                }
                break;
            case R.id.tv_enter:
                //将选中的箱子返回
                returnSelectedBoxes();
                break;
        }
    }
}
