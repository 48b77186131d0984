/*
 * Builds a bottom dialog in code from three WheelViews. setPicker fills the first wheel and shows
 * the second and third only for non-null sublists, and a change on a wheel reloads the wheels to
 * its right. Only wheel indices leave the dialog, so the caller maps them back to its own lists.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项选择器 (底部弹出): 标题栏带取消/确认, 下面最多三列联动的滚轮 (省/市/区, 或者单列的选项).
 * 确认时把各列当前的下标交给 CompanyPickerListener 并关闭.
 */
public class AddressPickerView {

    public interface CompanyPickerListener {
        void onOptionsSelected(int options1, int options2, int options3, View v);
    }

    public static class AddressPickerBuilder {
        /**
         * context and listener are fixed at construction; the other fields keep the texts and
         * cancelable value shown here until a setter changes them.
         */
        final Context context;
        final CompanyPickerListener listener;
        String title;
        String submitText = "确定";
        String cancelText = "取消";
        boolean cancelable = true;

        public AddressPickerBuilder(Context context, CompanyPickerListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * With a null listener, the submit button only closes the dialog.
         */
        public AddressPickerBuilder(Context context) {
            this(context, null);
        }

        public AddressPickerBuilder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /**
         * Same as setTitleText; a title that is never set stays null, and the title view then
         * shows no text.
         */
        public AddressPickerBuilder setTitle(String title) {
            return setTitleText(title);
        }

        public AddressPickerBuilder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public AddressPickerBuilder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public AddressPickerBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AddressPickerView build() {
            return new AddressPickerView(this);
        }
    }

    /**
     * Offers only the two-argument constructor and inherits every setter.
     */
    public static class Builder extends AddressPickerBuilder {
        public Builder(Context context, CompanyPickerListener listener) {
            super(context, listener);
        }
    }

    private final Dialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<?> options1 = new ArrayList<>();
    /**
     * Null, not empty, is what hides a column: setPicker sets wheel visibility from a null check,
     * and submit reports 0 for a null column.
     */
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public AddressPickerView(AddressPickerBuilder builder) {
        final CompanyPickerListener listener = builder.listener;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(builder.cancelText);
        bar.addView(cancel);
        TextView titleView = new TextView(context);
        titleView.setText(builder.title);
        titleView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives the title all the space between the two buttons.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        final Button submit = new Button(context);
        submit.setText(builder.submitText);
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = new WheelView(context);
        wheel2 = new WheelView(context);
        wheel3 = new WheelView(context);
        // All three wheels start non-cyclic and share the row equally by weight; only wheel1 stays
        // visible until setPicker passes sublists.
        for (WheelView wheel : new WheelView[]{wheel1, wheel2, wheel3}) {
            wheel.setCyclic(false);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheel2.setVisibility(View.GONE);
        wheel3.setVisibility(View.GONE);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 上一列换了选项时, 下一列换成对应的子列表并回到第一项
        wheel1.setOnItemSelectedListener(index -> updateWheel2());
        wheel2.setOnItemSelectedListener(index -> updateWheel3());
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(builder.cancelable);
        // Touching outside follows the same flag as back-press cancelling, both here and in
        // setCancelable.
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        cancel.setOnClickListener(v -> dismiss());
        // Example: with options1 [A, B], options2 [[a1, a2], [b1]] and options3 null, turning to B
        // and pressing submit gives the listener (1, 0, 0, submit); the third index is forced to 0
        // because options3 is null.
        submit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionsSelected(wheel1.getCurrentItem(),
                        options2 == null ? 0 : wheel2.getCurrentItem(),
                        options3 == null ? 0 : wheel3.getCurrentItem(), submit);
            }
            dismiss();
        });
    }

    /** 单列的选项 */
    public void setPicker(List<?> options) {
        setPicker(options, null, null);
    }

    /** 三列联动: options2.get(i) 是第一列第 i 项的子项, options3.get(i).get(j) 同理 */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        // A null first list becomes an empty one, and the adapter gets a copy, so later edits to
        // the caller's list do not reach the wheel.
        this.options1 = options1 == null ? new ArrayList<>() : options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel1.setAdapter(new ArrayWheelAdapter<>(new ArrayList<Object>(this.options1)));
        // Resetting to 0 before updateWheel2 makes the dependent wheels load the sublists of the
        // first item.
        wheel1.setCurrentItem(0);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        updateWheel2();
    }

    public void setItems(List<?> items) {
        setPicker(items);
    }

    public void setOptions(List<?> items) {
        setPicker(items);
    }

    public void setData(List<?> items) {
        setPicker(items);
    }

    public void setCyclic(boolean cyclic) {
        // Only the first wheel changes; wheel2 and wheel3 stay non-cyclic.
        wheel1.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    private void updateWheel2() {
        int i = wheel1.getCurrentItem();
        // When options2 has no entry at index i, wheel2 keeps the items it had; updateWheel3 still
        // runs, so the third column follows the current pair of indices.
        if (options2 != null && i >= 0 && i < options2.size()) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(new ArrayList<Object>(options2.get(i))));
            wheel2.setCurrentItem(0);
        }
        updateWheel3();
    }

    private void updateWheel3() {
        int i = wheel1.getCurrentItem();
        int j = wheel2.getCurrentItem();
        // Both indices are range-checked before options3.get(i).get(j) is read; when either is out
        // of range, wheel3 keeps its items.
        if (options3 != null && i >= 0 && i < options3.size() && j >= 0 && j < options3.get(i).size()) {
            wheel3.setAdapter(new ArrayWheelAdapter<>(new ArrayList<Object>(options3.get(i).get(j))));
            wheel3.setCurrentItem(0);
        }
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Cancel and submit both close the dialog here; the views and data stay, so show can display
     * it again.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
