/*
 * Presents a full-screen popup with a wheel for picking an express company and three actions:
 * query, cancel and choose. setCompanies fills the wheel from CompanyBean items and preselects the
 * first. Scrolling the wheel updates the held id and name, and the query action hands that pair to
 * the QueryListener. Every action notifies the listener first and then dismisses the popup.
 */
package com.brirafen.couriers.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.lib.WheelView;
import com.brirafen.courier.R;
import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class ExpressCompanyDialog extends PopupWindow implements View.OnClickListener {
    private WheelView companyWheel;
    private TextView queryView;
    private TextView chooseView;
    private TextView cancelTimeView;
    private Context context;
    /**
     * Display names are kept index-aligned with companies, so one wheel position maps to both
     * lists.
     */
    private List names = new ArrayList<>();
    private List companies = new ArrayList<>();
    private ArrayWheelAdapter adapter;
    /**
     * Current selection. It stays 0, with a null name, until setCompanies supplies data.
     */
    private int expressId;
    private String expressName;
    private QueryListener listener;

    public ExpressCompanyDialog(Context context) {
        // The three-argument constructor stores context, and initView needs it for inflating, so
        // this order matters.
        this(context, null, R.style.Dialog);
        initView();
    }



    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.product_station_dialog, null);
        setContentView(contentView);

        setOutsideTouchable(true);
        setWidth(DisplayUtils.getScreenWidth(context));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);

        queryView = contentView.findViewById(R.id.dialog_transaction_query);
        cancelTimeView = contentView.findViewById(R.id.dialog_cancel_time);


        queryView.setOnClickListener(this);
        cancelTimeView.setOnClickListener(this);

        companyWheel = contentView.findViewById(R.id.wv_product);
        chooseView = contentView.findViewById(R.id.tv_company_choose);
        chooseView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_transaction_query:
                if (listener != null) {
                    listener.onQuery(expressId, expressName);
                }
                dismiss();
                break;
            case R.id.dialog_cancel_time:
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
                break;
            case R.id.tv_company_choose:
                if (listener != null) {
                    listener.onCompanyChoose();
                }
                this.dismiss();
                break;
        }
    }

    public void setCompanies(List companies) {
        // A null or empty list is ignored, and the previous entries and selection stay in place.
        if (companies == null || companies.size() == 0) {
            return;
        }
        this.companies.clear();
        this.names.clear();
        this.companies.addAll(companies);
        for (int i = 0; i < companies.size(); i++) {
            // Each item must be a CompanyBean; any other type fails the cast with a
            // ClassCastException.
            names.add(((CompanyBean) companies.get(i)).getExpressName());
        }

        // Seeds the selection with the first company, matching setCurrentItem(0) below, so a query
        // made without scrolling returns item 0.
        expressName = ((CompanyBean) this.companies.get(0)).getExpressName();
        expressId = ((CompanyBean) this.companies.get(0)).getExpressId();
        // The adapter is created once over the names list and reused on later calls.
        if (adapter == null) {
            adapter = new ArrayWheelAdapter(names);
        }
        companyWheel.setCyclic(false);
        companyWheel.setAdapter(adapter);
        companyWheel.setCurrentItem(0);
        companyWheel.setTextColorCenter(ContextCompat.getColor(context, R.color.tab_bar_blue));
        companyWheel.setOnItemSelectedListener(index -> selectItem(index));
    }

    /**
     * 选择选项
     */
    private void selectItem(int index) {
        // A negative index leaves the current selection unchanged; any other index must fall
        // within the lists.
        if (index < 0) {
            return;
        }
        // Reads the id and the name from the same position; both lists were filled in the same
        // order, so they describe one company.
        expressId = ((CompanyBean) companies.get(index)).getExpressId();
        expressName = (String) names.get(index);

    }


    public interface QueryListener {
        void onQuery(int expressId, String expressName);

        void cancel();

        void onCompanyChoose();
    }

    public void setOnQueryLinsenter(QueryListener listener) {
        this.listener = listener;
    }

    public ExpressCompanyDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Kept for inflation and for colour lookups in initView and setCompanies.
        this.context = context;
    }

}
