/*
 * Binds express companies to rows of a registration list, showing each company's name and logo. It
 * also lets a caller find the first row whose letters field starts with a given character, for
 * example to jump the list to a tapped index letter.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.utils.InputValidator;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import app.image.ImageLoader;

import java.util.List;

public class RegisterExpressAdpater extends BaseRecycleAdapter<ExpressCompany> {

    public RegisterExpressAdpater(Context context, List<ExpressCompany> list) {
        super(context, list, R.layout.item_regist_express);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, ExpressCompany company, int position) {
        holder.setText(R.id.item_register_express_name, company.getExpressName());
        ImageView imageView = (ImageView) holder.getView(R.id.item_register_express_iv);
        ImageLoader.loadWithLogo(context, company.getLogoUrl(), imageView);
    }


    /**
     * Scans rows in list order and compares the uppercased first character of getLetters with the
     * int argument read as a character code. For example, 66 ('B') matches a row whose letters
     * begin with "b" or "B". Returns -1 when no row matches.
     */
    public int getPositionForLetter(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            String letter = data.get(i).getLetters();
            // A blank letters value ends the whole scan with -1, so rows after it are never
            // checked.
            if (InputValidator.isBlank(letter)) {
                return -1;
            }
            char firstChar = letter.toUpperCase().charAt(0);
            if (firstChar == position) {
                return i;
            }
        }
        return -1;
    }
}
