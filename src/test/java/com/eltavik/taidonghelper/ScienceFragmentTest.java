/*
 * Checks the help screen that each main page opens from its menu item. The movement page lists
 * eight rows and the contraction page, reached through next_page, lists six, each with its own
 * title colour. The ad bar is hidden while the screen is up and shown again after going back. A
 * shared helper checks the screen, title, ad bar, row count and first-row colour.
 */
package com.eltavik.taidonghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltavik.taidonghelper.fragment.ScienceFragment;
import com.eltavik.taidonghelper.fragment.TaiDongFragment;

import java.util.List;

import org.junit.Test;

public class ScienceFragmentTest extends AppTestBase {
    /**
     * The colour is read from child 0 cast to TextView, so the first row must already be laid out
     * when this runs.
     */
    private void assertTitles(String title, int count, int colorRes) {
        assertTrue(top() instanceof ScienceFragment);
        assertEquals(title, text(R.id.tv_title));
        assertEquals(View.GONE, activity.getMainLlAd().getVisibility());
        RecyclerView list = view(R.id.science_recycler);
        assertEquals(count, list.getAdapter().getItemCount());
        assertEquals(activity.getResources().getColor(colorRes),
                ((TextView) list.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void fetalMovementHelpOpensAndClosesEachText() {
        click(R.id.tv_menu_item_s);
        assertTitles("胎动科普", 8, R.color.bg_taidong_ripple_color);
        RecyclerView list = view(R.id.science_recycler);
        String title = activity.getString(R.string.sc_taidong_title_1);
        String content = activity.getString(R.string.sc_taidong_content_1);

        // Clicking child 1 must put the text of sc_taidong_content_1 directly under the title of
        // sc_taidong_title_1.
        list.getChildAt(1).performClick();
        idle();
        List<String> shown = texts(list);
        assertEquals(content, shown.get(shown.indexOf(title) + 1));
        // A second click on the same row hides that text again, so the list is back to its eight
        // rows.
        list.getChildAt(1).performClick();
        idle();
        assertEquals(8, texts(list).size());

        click(R.id.iv_back);
        assertTrue(top() instanceof TaiDongFragment);
        assertEquals(View.VISIBLE, activity.getMainLlAd().getVisibility());
    }

    @Test
    public void contractionHelpHasItsOwnSetAndColours() {
        click(R.id.next_page);
        click(R.id.tv_menu_item_s);
        assertTitles("宫缩科普", 6, R.color.gongsuo_title_color);
        assertEquals(activity.getString(R.string.sc_gongsuo_title_0), texts(view(R.id.science_recycler)).get(0));
    }
}
