/*
 * Shows a short toast on the Application context; callers need no Context.
 */
package com.eltavik.taidonghelper.utils;

import android.widget.Toast;

import com.eltavik.taidonghelper.App;

public class ToastUtil {
    public static void showToast(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
