/*
 * Shows the app's log files as a selectable list and uploads the chosen one when the toolbar's
 * confirm text is tapped. initExtras builds the list once from LogUtils3's log directory and hands
 * it to a LogListAdapter. onRightTextClick later asks that adapter for the selected file.
 */
package com.brirafen.couriers.view.mine.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.databinding.ActivitySelectLogBinding;
import com.brirafen.couriers.control.presenter.ImageUploadPresenter;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.QiniuUploader;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.weight.InDividerItemDecoration;

import java.io.File;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import mvp.BaseView;

public final class SelectLogActivity extends BaseManyActivity<ActivitySelectLogBinding, BaseView, ImageUploadPresenter> {

    private LogListAdapter logAdapter;

    @Override
    public ImageUploadPresenter createPresenter() {
        return null;
    }

    @Override
    protected ActivitySelectLogBinding createContentBinding() {
        return ActivitySelectLogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return "选择日志";
    }

    @Override
    protected void initExtras() {
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentBinding.recyclerView.setHasFixedSize(true);
        contentBinding.recyclerView.addItemDecoration(new InDividerItemDecoration(this));
        File mLogsDir = LogUtils3.Companion.getLogDir(this);
        // listFiles returns null when the directory is missing or cannot be read; each null step
        // below falls through to an empty list, so the adapter always gets a non-null list.
        File[] files = mLogsDir.listFiles();
        List<File> l = files == null ? null : ArraysKt.toList(files);
        // Files are ordered by File's natural pathname comparison, reversed, so names that sort
        // later come first.
        l = l == null ? null : CollectionsKt.sortedDescending(l);
        l = l == null ? CollectionsKt.emptyList() : l;

        logAdapter = new LogListAdapter(this, l);
        contentBinding.recyclerView.setAdapter(logAdapter);

        setRightText(true, "确认");
    }

    @Override
    protected void onRightTextClick() {
        if (logAdapter != null) {
            File selectedFile = logAdapter.getSelectedFile();
            if (selectedFile != null) {
                // Nothing happens unless a file is selected; the upload result arrives later
                // through the callback.
                LogUtils3.Companion.uploadLog(selectedFile, new QiniuUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String seeUrl) {
                        // runOnUiThread moves the toast to the main thread whichever thread
                        // invokes the callback.
                        runOnUiThread(() -> ToastUtils.showText("上传成功"));
                    }

                    @Override
                    public void error(String error) {
                        runOnUiThread(() -> ToastUtils.showText(error));
                    }
                });
                // The selection is cleared right after the upload starts, not when it finishes, so
                // a second confirm without reselecting does nothing.
                if (logAdapter != null) {
                    logAdapter.clearSelection();
                }
            }
        }
    }
}
