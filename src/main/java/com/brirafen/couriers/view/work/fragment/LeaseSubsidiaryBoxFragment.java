/*
 * Shows the cells of one secondary cabinet ("副柜") and records which cells the user has picked.
 * newInstance turns the box list into JSON under "params_one", and initViews parses it back into
 * boxList. initArguments splits the boxes into two lists by cell position, hands both to the box
 * view, and listens for cell clicks. Each click adds that cell to the selection or removes it, and
 * getSelectedBoxes exposes the selection.
 */
package com.brirafen.couriers.view.work.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brirafen.courier.databinding.FragmentSubsidiaryBoxBinding;
import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.utils.GsonUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.view.base.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * 副柜的展示页面
 */
public class LeaseSubsidiaryBoxFragment extends BaseFragment<FragmentSubsidiaryBoxBinding, BaseView, BasePresenter> {

    /**
     * All boxes as parsed from the arguments; boxList1 holds those with cell position 0, and
     * boxList2 holds the rest.
     */
    private List<BoxInfoBean> boxList = new ArrayList<>();
    private List<BoxInfoBean> boxList1 = new ArrayList<>();
    private List<BoxInfoBean> boxList2 = new ArrayList<>();
    private List<BoxInfoBean> selectedBoxList = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected FragmentSubsidiaryBoxBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSubsidiaryBoxBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Reads the argument bundle with no null check, so the fragment expects to be built
        // through newInstance, which sets it.
        String boxs = getArguments().getString("params_one");
        if (InputValidator.isNotBlank(boxs)) {
            List<BoxInfoBean> list = GsonUtils.parseList(boxs, BoxInfoBean.class);
            boxList.addAll(list);
        }
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        for (int i = 0; i < boxList.size(); i++) {
            // Keeps the order of boxList inside each part, so a click position from the box view
            // indexes into the list it came from.
            if (boxList.get(i).getCellPosition() == 0) {
                boxList1.add(boxList.get(i));
            } else {
                boxList2.add(boxList.get(i));
            }
        }
        // With no boxes, the title and data are never set, but the click listener is still
        // attached.
        if (boxList.size() > 0) {
            binding.box.setTitle("副柜" + boxList.get(0).getSubsidiaryCode());
            binding.box.setData(boxList1, boxList2);
        }
        binding.box.setOnItemClickLinsenter((position, isFolor, isTwoLevel) -> {
            // When isTwoLevel is true, the clicked cell is removed from the selection by matching
            // CellSN. Only the first match is removed, then the handler returns.
            if (isTwoLevel) {
                for (int i = 0; i < selectedBoxList.size(); i++) {
                    if (isFolor) {
                        if (selectedBoxList.get(i).getCellSN().equals(boxList1.get(position).getCellSN())) {
                            selectedBoxList.remove(i);
                            return;
                        }
                    } else {
                        if (selectedBoxList.get(i).getCellSN().equals(boxList2.get(position).getCellSN())) {
                            selectedBoxList.remove(i);
                            return;
                        }
                    }
                }
            } else {
                // When isTwoLevel is false, the clicked box is appended. There is no duplicate
                // check, so a cell may be added more than once.
                if (isFolor) {
                    selectedBoxList.add(boxList1.get(position));
                } else {
                    selectedBoxList.add(boxList2.get(position));
                }
            }
        });
    }

    public static LeaseSubsidiaryBoxFragment newInstance(List<BoxInfoBean> list) {
        LeaseSubsidiaryBoxFragment fragment = new LeaseSubsidiaryBoxFragment();
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("params_one", gson.toJson(list));
        fragment.setArguments(bundle);
        return fragment;
    }

    public List<BoxInfoBean> getSelectedBoxes() {
        // Returns the field itself, so callers see later clicks reflected in the same list.
        return selectedBoxList;
    }
}
