/*
 * Drives the settings screen and the rating dialogs from both main pages, checking the intents the
 * activity starts. The share text, the feedback mail subject (app name, version, device model and
 * Android release) and the store link are compared against fixed strings, so changing the app name
 * or version breaks these tests. Rating asks twice. Answering the first dialog dismisses it and
 * opens a second one. The second dialog's negative button leads either to the store or to the
 * mail, depending on the first answer.
 */
package com.eltavik.taidonghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.eltavik.taidonghelper.fragment.SettingFragment;
import com.eltavik.taidonghelper.fragment.TaiDongFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingFragmentTest extends AppTestBase {
    /**
     * getNextStartedActivity takes the oldest started intent not yet read and removes it, so each
     * call must match one earlier click, in order.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks a button of the dialog on top and returns that dialog. */
    private Dialog answer(String message, int button) {
        // getLatestDialog returns the dialog shown most recently, so this must follow the click
        // that opens the expected dialog. The message check catches an older dialog being read by
        // mistake.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(message));
        dialog.findViewById(button).performClick();
        idle();
        return dialog;
    }

    private void assertFeedbackMail(Intent mail) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("胎动助手(1.0.0)-" + Build.MODEL + "-" + Build.VERSION.RELEASE,
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void settingsShowTheVersionShareAndSendFeedback() {
        click(R.id.taidong_set_up);
        assertTrue(top() instanceof SettingFragment);
        assertEquals("1.0.0", text(R.id.tab3_tv_current_version));

        click(R.id.tab3_next_share_app);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.tab3_share_app) + "胎动助手", share.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.tab3_next_faceback);
        assertFeedbackMail(started());

        click(R.id.tab3_next_rateus);
        answer(activity.getString(R.string.comment_message), R.id.dialog_positive);

        click(R.id.iv_back);
        assertTrue(top() instanceof TaiDongFragment);
    }

    @Test
    public void niceLeadsToTheStorePage() {
        click(R.id.taidong_ping_lun);
        Dialog first = answer(activity.getString(R.string.comment_message), R.id.dialog_positive);
        // The first dialog must be dismissed before the second one is answered.
        assertFalse(first.isShowing());
        answer(activity.getString(R.string.comment_nice), R.id.dialog_negative);
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.eltavik.taidonghelper", store.getDataString());
    }

    @Test
    public void terribleLeadsToTheFeedbackMail() {
        click(R.id.next_page);
        click(R.id.gongsuo_ping_lun);
        answer(activity.getString(R.string.comment_message), R.id.dialog_negative);
        Dialog mail = answer(activity.getString(R.string.send_suggest), R.id.dialog_negative);
        assertFalse(mail.isShowing());
        assertFeedbackMail(started());
    }
}
