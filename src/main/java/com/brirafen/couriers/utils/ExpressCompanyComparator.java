/*
 * Orders ExpressCompany objects by their letters value. "#" goes before every other value, "@"
 * goes after every other value, and all remaining values are compared as strings. compare casts
 * both arguments and delegates to compareLetters, so any element that is not an ExpressCompany
 * throws ClassCastException.
 */
package com.brirafen.couriers.utils;

import com.brirafen.courier.db.entity.ExpressCompany;

import java.util.Comparator;

/**
 * 首字母排序工具类（实现Comparator接口的compare()方法）
 */
@SuppressWarnings("rawtypes")
public class ExpressCompanyComparator implements Comparator {
    @Override
    public int compare(Object preObject, Object curObject) {
        ExpressCompany preSort = (ExpressCompany) preObject;
        ExpressCompany curSort = (ExpressCompany) curObject;
        return compareLetters(preSort, curSort);
    }

    /**
     * 比较两个首字母顺序
     */
    public int compareLetters(ExpressCompany preSort, ExpressCompany curSort) {
        // Equal letters return 0 first, so two "#" or two "@" entries compare equal instead of
        // reaching the special cases below.
        if (preSort.getLetters().equals(curSort.getLetters())) {
            return 0;
        } else if (preSort.getLetters().equals("@") || curSort.getLetters().equals("#")) {
            return 1;
        } else if (preSort.getLetters().equals("#") || curSort.getLetters().equals("@")) {
            return -1;
        } else {
            return preSort.getLetters().compareTo(curSort.getLetters());
        }
    }
}
