/*
 * Starts the app under Robolectric and checks that the calendar title shows the current month's
 * Hindi name and the year. It then opens each menu screen in turn, checking the shared
 * `MainActivity.viewType`, that the screen's own view is present and that the title is hidden.
 * Going back to the calendar shows the title again and removes the news table.
 */
package com.apps.calendarhin;

import android.widget.TextView;

import com.apps.calendarhin.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.apps.calendarhin.AppTestSupport.openScreen;
import static com.apps.calendarhin.AppTestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnTheCalendarAndEachMenuScreenInTurn() {
        MainActivity activity = startApp();
        Calendar today = Calendar.getInstance();
        TextView title = activity.findViewById(R.id.month_title);
        // `Calendar.MONTH` is 0-based, so it indexes `MonthsH` directly; January reads entry 0.
        assertEquals(Constants.MonthsH.get(today.get(Calendar.MONTH)) + " " + today.get(Calendar.YEAR), title.getText().toString());

        // Paired by index with `screens`: TRENDING and BOLLYWOOD both show in `vrat_katha_detail`,
        // and NEWS and CINEMA both show in `news_table`.
        int[] screenViews = {R.id.holiday_content, R.id.vrat_katha_top, R.id.vrat_katha_detail, R.id.vrat_katha_detail,
                R.id.news_table, R.id.news_table};
        String[] screens = {MainActivity.HOLIDAYS, MainActivity.VRAT_KATHA, MainActivity.TRENDING, MainActivity.BOLLYWOOD,
                MainActivity.NEWS, MainActivity.CINEMA};
        for (int i = 0; i < screens.length; i++) {
            openScreen(activity, screens[i]);
            assertEquals(screens[i], MainActivity.viewType);
            assertNotNull(screens[i], activity.findViewById(screenViews[i]));
            assertFalse(title.isShown());
        }
        openScreen(activity, MainActivity.CALENDAR);
        assertTrue(title.isShown());
        // A null here means the menu screen's table left the view hierarchy instead of only being
        // hidden.
        assertNull(activity.findViewById(R.id.news_table));
    }
}
