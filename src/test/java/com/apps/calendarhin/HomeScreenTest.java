/*
 * Robolectric tests for the calendar grid. They cover which dates fill the 35 or 42 cells, and the
 * colours of holidays, weekdays and days from neighbouring months. They also check tithi labels,
 * favourite marks, tile backgrounds for each stored theme, and the selection on a tap. The details
 * text that WikiFetchDetailsTask fills in the background is checked as well. Grid positions map to
 * dates through CalendarAdapter.dayString; the helpers read a cell's text, colour and background
 * resource.
 */
package com.apps.calendarhin;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.apps.calendarhin.database.DatabaseHandler;
import com.apps.calendarhin.fragment.HomeFragment;
import com.apps.calendarhin.fragment.WikiFetchDetailsTask;
import com.apps.calendarhin.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static com.apps.calendarhin.AppTestSupport.cell;
import static com.apps.calendarhin.AppTestSupport.idle;
import static com.apps.calendarhin.AppTestSupport.showMonth;
import static com.apps.calendarhin.AppTestSupport.startApp;
import static com.apps.calendarhin.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    // March 2022 starts on a Tuesday, so day d stands at position d + 1.
    private static final int MAR_06 = 7, MAR_02 = 3, MAR_17 = 18, MAR_18 = 19;

    /**
     * Also used by HolidayListTest to read a cell's labels.
     */
    static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    static int colour(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Gives the drawable resource the cell background was loaded from, so themes and selection can
     * be compared by resource id.
     */
    private static int backgroundRes(View cell) {
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    /**
     * Clicks the cell as the grid would, then runs the main looper so the posted work completes.
     */
    private static void tap(MainActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.calendar_grid);
        grid.performItemClick(cell(activity, position), position, 0);
        idle();
    }

    @Test
    public void opensOnTodaysMonthWithNeighbourDaysGreyAndTodaySelected() {
        MainActivity activity = startApp();
        Calendar today = Calendar.getInstance();
        GregorianCalendar first = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        // DAY_OF_WEEK is 1 on Sunday, so this counts the days borrowed from the previous month
        // before a grid that starts on Sunday.
        int firstColumn = first.get(Calendar.DAY_OF_WEEK) - 1;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        assertEquals(format.format(first.getTime()), CalendarAdapter.dayString.get(firstColumn));
        // Steps back by those days to get the date shown in position 0.
        first.add(Calendar.DATE, -firstColumn);
        assertEquals(format.format(first.getTime()), CalendarAdapter.dayString.get(0));
        if (firstColumn > 0) {
            assertEquals(Color.GRAY, colour(cell(activity, 0), R.id.date));
        }
        // For example, if the month starts on a Tuesday (column 2), the 10th stands at 2 + 10 - 1
        // = 11.
        int todayPosition = firstColumn + today.get(Calendar.DAY_OF_MONTH) - 1;
        assertEquals(R.drawable.border1, backgroundRes(cell(activity, todayPosition)));
        int last = CalendarAdapter.dayString.size() - 1;
        // The last cell is grey exactly when it belongs to the next month, that is, when it is not
        // this month's last day.
        assertEquals(CalendarAdapter.dayString.get(last).endsWith("-" + today.getActualMaximum(Calendar.DATE)),
                colour(cell(activity, last), R.id.date) != Color.GRAY);
    }

    @Test
    public void choosingAMonthShowsItsTithiHolidaysAndFavourites() {
        MainActivity activity = startApp();
        showMonth(activity, "मार्च~2022");
        assertEquals("मार्च 2022", ((TextView) activity.findViewById(R.id.month_title)).getText().toString());
        // March 2022 starts on a Tuesday, so the 1st is at position 2.
        assertEquals("2022-03-01", CalendarAdapter.dayString.get(2));

        View holikaDahan = cell(activity, MAR_17), holi = cell(activity, MAR_18);
        assertEquals("17", text(holikaDahan, R.id.date));
        assertEquals("फाल्गुन", text(holikaDahan, R.id.date_hin));
        assertEquals("चतुर्दशी", text(holikaDahan, R.id.holi));
        assertEquals("पूर्णिमा", text(holi, R.id.holi));
        int red = Color.parseColor("#FF0000");
        // The 17th is a holiday and the 6th is a Sunday, and both are red; the 2nd is a plain
        // weekday shown in #6B02E3.
        assertEquals(red, colour(holikaDahan, R.id.date));
        assertEquals(red, colour(cell(activity, MAR_06), R.id.date));
        assertEquals(Color.parseColor("#6B02E3"), colour(cell(activity, MAR_02), R.id.date));

        // Index 1 of the compound drawables is the top one: a favourite mark sits above the 18th's
        // label and not above the 17th's.
        assertNotNull(((TextView) holi.findViewById(R.id.date_hin)).getCompoundDrawables()[1]);
        assertNull(((TextView) holikaDahan.findViewById(R.id.date_hin)).getCompoundDrawables()[1]);

        // February 2021 starts on a Monday; its amavasya, the 11th, stands at position 11.
        showMonth(activity, Constants.MonthsH.get(1) + "~2021");
        // MonthsH index 1 is the second month, so this picks February 2021.
        assertEquals("अमावस्या", text(cell(activity, 11), R.id.holi));
    }

    @Test
    public void tappingADayHighlightsItAndShowsItsHolidaysWithDetails() throws Exception {
        final MainActivity activity = startApp();
        showMonth(activity, "मार्च~2022");
        tap(activity, MAR_17);
        assertEquals(R.drawable.border1, backgroundRes(cell(activity, MAR_17)));
        // The details come from a background task, so the test waits until the weekday's details
        // text appears.
        waitFor(() -> text(activity.findViewById(android.R.id.content), R.id.day_details).contains(Constants.BrahspatiVaar));
        String details = text(activity.findViewById(android.R.id.content), R.id.day_details);
        // The day number, month and year come first, then the weekday, then the holiday names.
        assertTrue(details, details.startsWith("17 मार्च 2022, गुरुवार\nछोटी होली"));
        assertTrue(details.contains(Constants.ChotiHoli));
        View detailsArea = (View) activity.findViewById(R.id.day_details).getParent();
        // The view holding the details must have been laid out with some height.
        assertTrue("details area height " + detailsArea.getHeight(), detailsArea.getHeight() > 0);

        tap(activity, MAR_18);
        assertEquals(R.drawable.border1, backgroundRes(cell(activity, MAR_18)));
        // Selecting another day puts the earlier cell back on a white background.
        assertEquals(Color.WHITE, ((ColorDrawable) cell(activity, MAR_17).getBackground()).getColor());
    }

    @Test
    public void aNameWithoutDetailsShowsTheNoDetailsText() throws Exception {
        final TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Threads are recorded first so that only threads started by this task are checked
        // afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        new WikiFetchDetailsTask(Arrays.asList("होली"), view, 12, false).execute();
        waitFor(() -> view.getText().length() > 0);
        // A name with no details gets the fixed no-details text.
        assertEquals("विवरण उपलब्ध नहीं हैं", view.getText().toString().trim());
        // The lookup threads end once their work is done.
        waitFor(() -> {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Executors' default thread factory names threads "pool-N-thread-M", so any new
                // thread with that prefix is a lookup thread still alive.
                if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void theStoredThemeColoursTheTiles() {
        // The theme is stored before start, because onCreate reads it from the settings table.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).updateMetaValue("theme", "Dark");
        MainActivity activity = startApp();
        assertEquals("Dark", HomeFragment.theme);
        assertTiles(activity, R.drawable.try3, Color.WHITE);

        new DatabaseHandler(RuntimeEnvironment.getApplication()).updateMetaValue("theme", "Wood");
        // Wood uses the try2 tile and black weekday dates.
        assertTiles(startApp(), R.drawable.try2, Color.BLACK);
    }

    private static void assertTiles(MainActivity activity, int tile, int weekdayColour) {
        showMonth(activity, "मार्च~2022");
        // Positions 3 and 4 are neighbouring cells, which Utility draws with different alpha (255
        // or 170) depending on whether the tile is even.
        Drawable odd = cell(activity, MAR_02).getBackground(), even = cell(activity, MAR_02 + 1).getBackground();
        assertEquals(tile, shadowOf(even).getCreatedFromResId());
        assertTrue(even instanceof BitmapDrawable);
        assertFalse(even.getAlpha() == odd.getAlpha());
        assertEquals(weekdayColour, colour(cell(activity, MAR_02), R.id.date));
    }

    @Test
    public void gridRules() {
        // February 2021 starts on a Monday: 1 leading day plus 28 days fits in 5 rows, giving 35
        // cells.
        assertEquals(35, adapterFor(2021, Calendar.FEBRUARY).getCount());
        CalendarAdapter august2020 = adapterFor(2020, Calendar.AUGUST);
        // August 2020 starts on a Saturday: 6 leading days plus 31 days needs 6 rows, giving 42
        // cells, with the 1st at position 6.
        assertEquals(42, august2020.getCount());
        assertEquals("2020-08-01", CalendarAdapter.dayString.get(6));
        // July 2022 is one of the months listed with a fixed row count; it needs six rows.
        assertEquals(42, adapterFor(2022, Calendar.JULY).getCount());
        // July 2022 starts on a Friday, so the 31st stands at 5 + 31 - 1 = 35.
        assertEquals("2022-07-31", CalendarAdapter.dayString.get(35));
        adapterFor(2022, Calendar.JANUARY);
        // January 2022 starts on a Saturday, so the grid opens with December 26 to 31.
        assertEquals("2021-12-26", CalendarAdapter.dayString.get(0));
        assertEquals("2022-01-01", CalendarAdapter.dayString.get(6));
    }

    private static CalendarAdapter adapterFor(int year, int month) {
        // The adapter gets no holidays, no favourites, a 320 by 480 screen, the Green theme and
        // font size 15.
        return new CalendarAdapter(RuntimeEnvironment.getApplication(), new GregorianCalendar(year, month, 1),
                new java.util.ArrayList<String>(), new HashSet<String>(), 320, 480, "Green", 15);
    }
}
