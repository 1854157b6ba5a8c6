/*
 * Stateless helpers, except for isFastClick, which keeps one static timestamp shared by every
 * caller in the process.
 */
package com.quasanex.app.huov7.util;

import android.os.SystemClock;

import com.quasanex.app.huov7.comment.model.EmptyBean;
import com.quasanex.hlrefresh.BaseRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Small shared helpers: tap throttling, number text, empty and error rows of paged lists.
 */
public class CommonUtil {

    private static final long FAST_CLICK_MS = 500;
    /**
     * Starts at -500 so that the very first call is always accepted, since elapsedRealtime is
     * never negative.
     */
    private static long lastClickTime = -FAST_CLICK_MS;

    /**
     * True when called again within 500 ms of the last accepted call.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected calls leave lastClickTime unchanged, so taps at 0, 300 and 600 ms return false,
        // true and false.
        if (now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Below 10000 the plain number, else in 万 with at most one decimal (12345 -> "1.2万").
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Integer division truncates: 19999 gives tenths 19 and "1.9万", never rounding up, while
        // 20000 gives 20 and "2万".
        int tenths = count / 1000;
        return (tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + tenths % 10) + "万";
    }

    /**
     * A numeric id without its decimal part ("123.0" -> "123"); other text as is.
     */
    public static String toNumberString(String value) {
        try {
            // toBigInteger drops the fraction toward zero, so "123.9" gives "123"; exponent forms
            // also work, and "1e3" gives "1000".
            return new BigDecimal(value).toBigInteger().toString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static void showEmptyData(Items items, String msg, int colorRes, BaseRefreshLayout refreshLayout) {
        List<Object> list = new ArrayList<>();
        list.add(new EmptyBean(msg, colorRes));
        refreshLayout.resultLoadData(items, list, 1);
    }

    public static void showErrorData(Items items, int colorRes, BaseRefreshLayout refreshLayout) {
        showEmptyData(items, "加载失败，下拉刷新重试", colorRes, refreshLayout);
    }
}
