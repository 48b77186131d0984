/*
 * Hosts the message screen's two tabs, both SystemMessageFragment instances: tab type 0 lists
 * system messages and tab type 1 lists announcements. initArguments builds the fragment list and
 * binds it, with the two matching titles, to the tab strip and the pager container.
 */
package com.brirafen.couriers.view.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.FragmentMessageBinding;
import com.brirafen.couriers.view.base.BaseFragment;

import java.util.ArrayList;

import mvp.BasePresenter;
import mvp.BaseView;

import app.task.BaseTask;

public class MessageFragment extends BaseFragment<FragmentMessageBinding, BaseView, BasePresenter> {

    /**
     * Raw list of the tab fragments; its order must match the title array passed to setViewPager.
     */
    private ArrayList fragments = new ArrayList();

    @Override
    public BasePresenter createPresenter() {
        // No presenter or task is used; the child fragments load their own data.
        createTask();
        return null;
    }

    @Override
    public void initArguments(Bundle bundle) {
        // The argument is the tab type the child stores and checks.
        fragments.add(SystemMessageFragment.newInstance(0));
        fragments.add(SystemMessageFragment.newInstance(1));
        // Index 0 is titled as system messages and index 1 as announcements, matching the list
        // above.
        binding.stlMessage.setViewPager(binding.mainFragmentContainer, new String[]{
                getString(R.string.system_message), getString(R.string.announcement)}, (FragmentActivity) activityContext, fragments);
    }

    @Override
    protected FragmentMessageBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentMessageBinding.inflate(inflater, parent, false);
    }

    public BaseTask createTask() {
        // Returns null; nothing here uses a task.
        return null;
    }
}
