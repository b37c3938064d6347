/*
 * Runs a two-step rating dialog and builds a feedback email. showAlertDialog asks whether the user
 * likes the app. Its positive button opens a second dialog that can start AppRater's rating flow,
 * and its negative button opens one that can call gotoEmail. gotoEmail builds a mailto intent
 * whose subject holds the app name, the version from getVersion, the device model and the OS
 * release.
 */
package com.eltavik.taidonghelper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.lafonapps.common.AppRater;
import com.eltavik.taidonghelper.R;
import com.eltavik.taidonghelper.widget.CustomDialog;

public class AlertUtil {

    /**
     * Each button dismisses its own dialog before building the next, and every dialog uses the
     * activity as its context and string source.
     */
    public static void showAlertDialog(final Activity activity) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.comment_message));
        // The nice choice leads to the rating dialog, where the positive button only closes it.
        builder.setPositiveButton(activity.getString(R.string.nice), new
                DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.comment_nice));
                builder.setPositiveButton(activity.getString(R.string.cancel), new
                        DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // In the follow-up dialogs the action sits on the negative button and cancel on
                // the positive one, so swapping listeners changes which choice acts.
                builder.setNegativeButton(activity.getString(R.string.goto_comment), new
                        DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        new AppRater().goRating(activity);
                    }
                });
                builder.create(R.layout.nice_dialog_layout).show();
            }
        });
        // The terrible choice leads to the suggestion dialog, laid out with mail_dialog_layout,
        // whose negative button opens the email composer.
        builder.setNegativeButton(activity.getString(R.string.terrible), new
                DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.send_suggest));
                builder.setPositiveButton(activity.getString(R.string.cancel), new
                        DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(activity.getString(R.string.goto_send), new
                        DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        gotoEmail(activity);
                    }
                });
                builder.create(R.layout.mail_dialog_layout).show();
            }
        });
        builder.create(R.layout.comment_dialog_layout).show();
    }

    /**
     * Returns versionName from the installed package info. Any failure, such as the package not
     * being found, falls back to "1.0".
     */
    public static String getVersion(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "1.0";
        }
    }

    public static void gotoEmail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@support.example"));
        // With app name A, the fallback version 1.0, model M and release R, the subject becomes
        // A(1.0)-M-R.
        String appInfo = activity.getString(R.string.app_name) + "(" + getVersion(activity) + ")";
        String myModel = Build.MODEL;
        String sdkInit = Build.VERSION.RELEASE;
        intent.putExtra(Intent.EXTRA_SUBJECT, appInfo + "-" + myModel + "-" + sdkInit);
        // If no installed app handles the mailto intent, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(intent);
    }
}
