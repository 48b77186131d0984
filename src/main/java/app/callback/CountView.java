package app.callback;

import java.util.List;

import mvp.BaseView;

/**
 * Count and index are exposed as int getters. The result list is raw.
 */
public interface CountView extends BaseView {

    int getCount();

    int getIndex();

    void onListResult(List bean);
}
