/*
 * Shows the result of a smart-box safety-protection action from three intent extras: a result, a
 * message and a type. `initListeners` copies the extras into fields, and `initExtras` reads those
 * fields to choose an icon and status text. So `initListeners` must run first; if it has not, the
 * fields are still unset. No presenter is created, because the screen only displays what it was
 * given.
 */
package com.brirafen.couriers.view.user;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityBoxStateResultBinding;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.view.base.BaseManyActivity;
import mvp.BasePresenter;
import mvp.BaseView;

public class BoxStateResultActivity extends BaseManyActivity<ActivityBoxStateResultBinding, BaseView, BasePresenter> {
    /**
     * Only tested for blankness; together with `executeType` it decides whether the data counts as
     * present at all.
     */
    private String executeResult;
    private String executeMsg;
    private String executeType;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.smart_box_safety_protection);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // All three extras are read only when the result key exists; otherwise every field keeps
        // its default value.
        if (getIntent().hasExtra("ExcuteResult")) {
            executeResult = getIntent().getStringExtra("ExcuteResult");
            executeMsg = getIntent().getStringExtra("ExcuteMsg");
            executeType = getIntent().getStringExtra("ExcuteType");
        }
    }

    @Override
    protected void initExtras() {
        // A blank result or blank type shows the fail icon with a server-data-error message
        // instead of the passed message.
        if (InputValidator.isBlank(executeResult) || InputValidator.isBlank(executeType)) {
            contentBinding.boxStateIv.setImageResource(R.drawable.cb_fail);
            contentBinding.boxStateMsg.setText(R.string.serve_data_erroe);
            contentBinding.boxStateState.setText(R.string.login_fail);
        } else {
            // The passed message is shown as-is, whether the type means success or failure.
            contentBinding.boxStateMsg.setText(executeMsg);
            // Only the exact type "1" counts as success. Any other non-blank type, for example "0"
            // or "2", takes the fail icon and fail text.
            if ("1".equals(executeType)) {
                contentBinding.boxStateIv.setImageResource(R.drawable.cb_checked);
                contentBinding.boxStateState.setText(R.string.login_success);
            } else {
                contentBinding.boxStateIv.setImageResource(R.drawable.cb_fail);
                contentBinding.boxStateState.setText(R.string.login_fail);
            }
        }
    }

    @Override
    protected ActivityBoxStateResultBinding createContentBinding() {
        return ActivityBoxStateResultBinding.inflate(getLayoutInflater());
    }
}
