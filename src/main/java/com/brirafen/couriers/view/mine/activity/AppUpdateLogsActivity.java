/*
 * Shows the app's version history in a vertical list. initExtras attaches an UpdateLogAdapter
 * built over the logs list and then calls loadUpdateLogs, which posts the common request headers
 * to the version-history endpoint. A non-empty result is appended to logs and the adapter is told
 * to redraw; an empty result leaves the list as it is, and an error is shown as a toast.
 */
package com.brirafen.couriers.view.mine.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityAppUpdateLogsBinding;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.adapter.UpdateLogAdapter;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.BasePresenter;
import mvp.BaseView;

import request.RequestBodyBuilder;

import okhttp3.RequestBody;

/**
 * 最新版本更新专栏
 */
public class AppUpdateLogsActivity extends BaseManyActivity<ActivityAppUpdateLogsBinding, BaseView, BasePresenter> {

    private UpdateLogAdapter adapter;
    /**
     * Raw list given to the adapter once in initExtras; later results are added to it in place
     * rather than replacing it.
     */
    private List logs = new ArrayList();

    @Override
    public String getTitleText() {
        return getString(R.string.update_log);
    }

    @Override
    protected ActivityAppUpdateLogsBinding createContentBinding() {
        return ActivityAppUpdateLogsBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void initExtras() {
        contentBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UpdateLogAdapter(this, logs);
        contentBinding.rv.setAdapter(adapter);
        loadUpdateLogs();
    }

    private void loadUpdateLogs() {
        Map<String, String> headers = RequestParams.getHeaders(activityContext);
        // The header map is the whole body; the second argument is empty here, whereas the
        // recharge submission passes the app channel.
        RequestBody requestBody = RequestBodyBuilder.getRequestBody(headers, "");
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getAppVersionHistory(requestBody))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List list) {
                        // A null or empty response changes nothing and shows no message.
                        if (list != null && list.size() > 0) {
                            logs.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showTextWithContext(activityContext, message);
                    }
                });
    }
}
