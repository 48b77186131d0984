/*
 * Lists either system messages or announcements, chosen by the tab type from the arguments, with
 * pull-to-refresh and load-more paging. MessagePresenter drives loading, and this view answers it
 * through ServerMsgView: getMsgCount returns the tab type and getUnreadCount returns pageIndex. On
 * the system tab, setup first calls loadMsgTypes; onMsgsLoaded stores the icons and requests
 * messages, and onServerMsg appends each reply. The announcement tab requests messages straight
 * away. pageIndex ties these together: 1 means the next reply replaces the lists, and each
 * non-empty reply advances it.
 */
package com.brirafen.couriers.view.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.brirafen.courier.databinding.FragmentExpressCompanyBinding;
import com.brirafen.couriers.adapter.NoticeAdpater;
import com.brirafen.couriers.adapter.SystemMessageAdpater;
import com.brirafen.couriers.bean.ServerMsgsBean;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.widget.dialog.LoadingDialog;

import app.courier.contract.ServerMsgView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.MessagePresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SystemMessageFragment extends BaseFragment<FragmentExpressCompanyBinding, ServerMsgView, MessagePresenter> implements ServerMsgView {

    /**
     * Only one of the two adapters is created, depending on tabType; the other stays null.
     */
    private SystemMessageAdpater systemMessageAdapter;
    private NoticeAdpater noticeAdapter;

    private LoadingDialog loadingDialog;

    // 标签类型
    private int tabType = 0;
    /**
     * Filled by onMsgsLoaded; a non-empty list is what lets onResume reload the system tab.
     */
    private List icons = new ArrayList<>();
    /**
     * These lists are changed in place and followed by notifyDataSetChanged, never replaced, since
     * the adapters were built over them.
     */
    private List messages = new ArrayList<>();
    private List announcements = new ArrayList<>();


    /**
     * Page number the next reply is counted against: after a first non-empty reply it is 2, after
     * a second 3.
     */
    private int pageIndex = 1;

    /**
     * Set when setup has just requested announcements, so the first onResume skips a duplicate
     * request.
     */
    private boolean announcementRequested = false;

    public static SystemMessageFragment newInstance(int tabType) {
        SystemMessageFragment fragment = new SystemMessageFragment();
        Bundle args = new Bundle();
        args.putInt("param1", tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Reads the tab type stored by newInstance; 0 when absent.
        tabType = getArguments().getInt("param1", 0);
    }

    @Override
    public int getMsgCount() {
        return tabType;
    }

    @Override
    public void onServerMsg(ServerMsgsBean datas) {
        // A page-1 reply empties both lists first, so a refresh replaces the content instead of
        // appending to it.
        if (pageIndex == 1) {
            messages.clear();
            announcements.clear();
        }

        if (tabType == 0) {
            // pageIndex advances only on a non-empty reply, so an empty reply leaves it as is and
            // the next load-more asks for the same page again.
            if (datas != null && datas.getServerMsgs() != null && datas.getServerMsgs().size() > 0) {
                messages.addAll(datas.getServerMsgs());
                pageIndex += 1;
            }
            systemMessageAdapter.notifyDataSetChanged();
        } else {
            if (datas != null && datas.getAnnouncementOuts() != null && datas.getAnnouncementOuts().size() > 0) {
                announcements.addAll(datas.getAnnouncementOuts());
                pageIndex += 1;
            }
            noticeAdapter.notifyDataSetChanged();
        }

        // Both are ended whichever gesture started the load.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void onMsgsLoaded(int unreadCount, List iconList) {
        // Messages are requested before the icons are stored, and pageIndex is not reset here.
        getPresenter().loadServerMsgs(true);

        icons.clear();
        icons.addAll(iconList);

        // Only the adapter for this tab exists, hence both null checks.
        if (systemMessageAdapter != null) {
            systemMessageAdapter.updateIcons(icons);
        }

        if (noticeAdapter != null) {
            noticeAdapter.applyIcons(icons);
        }

    }

    @Override
    public void initArguments(Bundle bundle) {
        LinearLayoutManager manager = new LinearLayoutManager(activityContext);
        binding.rv.setLayoutManager(manager);

        if (tabType == 0) {
            systemMessageAdapter = new SystemMessageAdpater(activityContext, messages);
            binding.rv.setAdapter(systemMessageAdapter);
        } else {
            noticeAdapter = new NoticeAdpater(activityContext, announcements);
            binding.rv.setAdapter(noticeAdapter);
        }

        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // f0 requests the page pageIndex already points to. l1 resets it to 1, so the next
                // reply clears the lists.
                getPresenter().loadServerMsgs(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply clear the list in onServerMsg.
                pageIndex = 1;
                getPresenter().loadServerMsgs(false);
            }
        });

        // The system tab first loads the message types, whose result comes back through
        // onMsgsLoaded; announcements need no icons and load directly.
        if (tabType == 0) {
            getPresenter().loadMsgTypes(); // 系统消息
        } else {
            pageIndex = 1;
            announcementRequested = true;
            getPresenter().loadServerMsgs(true); // 公告
        }
    }

    @Override
    public void showLoading() {
        // Created once and reused for later loads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getUnreadCount() {
        return pageIndex;
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(activityContext);
    }

    @Override
    protected FragmentExpressCompanyBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentExpressCompanyBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Glide's memory cache is cleared whenever this list's view goes away.
        Glide.get(getContext()).clearMemory();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 on resume, except right after setup has requested it. On the system tab
        // this happens only once icons are loaded, so resume does not fetch messages ahead of the
        // icon list.
        if (tabType == 1 && announcementRequested) {
            // Cleared so every later resume reloads page 1.
            announcementRequested = false;
        } else if (icons.size() > 0 || tabType == 1) {
            pageIndex = 1;
            getPresenter().loadServerMsgs(true);
        }
    }
}
