/*
 * Decides whether an ad should be shown from a date-time string in yyyy-MM-dd-HH-mm-ss form. The
 * answer is true once that moment has passed, and also when the string cannot be parsed.
 */
package com.eltavik.taidonghelper.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类说明
 * 判断是否需要显示广告
 */

public class AdUtil {

    public static Boolean isShowAd(String ms) {
        String show = isShow(ms);
        if (show == null) {
            return true;
        }
        if (show.equals("yes")) {
            return true;
        } else {
            return false;
        }
    }

    private static String isShow(String ms) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        Date showDate = null;
        try {
            showDate = df.parse(ms);
            long show = showDate.getTime();
            long m = show - System.currentTimeMillis();
            // A moment exactly equal to the current time counts as passed.
            if (m <= 0) {
                return "yes";
            } else {
                return "no";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
