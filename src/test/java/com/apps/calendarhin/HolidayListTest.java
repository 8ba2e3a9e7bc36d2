/*
 * Robolectric tests for the holiday list screen opened from the menu. The list holds every holiday
 * of both year maps, sorted by date, with "<:>" between date and name. The spinners store the font
 * size and theme in the settings table. A swipe followed by a tap or long press asks for
 * confirmation before a holiday is deleted from the maps and the year table, and the deletion
 * survives a restart. The helpers drive the list with touch events and answer the latest alert
 * dialog.
 */
package com.apps.calendarhin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.apps.calendarhin.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.apps.calendarhin.AppTestSupport.cell;
import static com.apps.calendarhin.AppTestSupport.idle;
import static com.apps.calendarhin.AppTestSupport.openScreen;
import static com.apps.calendarhin.AppTestSupport.showMonth;
import static com.apps.calendarhin.AppTestSupport.startApp;
import static com.apps.calendarhin.HomeScreenTest.colour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HolidayListTest {

    /**
     * Rows read "d MMM yyyy<:>name", with no leading zero on the day.
     */
    private static final String NEW_YEAR_2021 = "1 Jan 2021<:>नव वर्ष दिवस";
    private static final String GURU_GOBIND_SINGH_2021 = "20 Jan 2021<:>गुरु गोबिंद सिंह जयंती";

    /**
     * Each call starts a new activity, which rebuilds the maps from the database.
     */
    private static MainActivity openList() {
        MainActivity activity = startApp();
        openScreen(activity, MainActivity.HOLIDAYS);
        return activity;
    }

    /**
     * Reads the adapter's items rather than its views, so rows scrolled out of sight are counted
     * too.
     */
    private static List<String> rows(MainActivity activity) {
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) ((ListView) activity.findViewById(R.id.holiday_content)).getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    /** Shows the row, optionally swipes across it, then taps or long-presses it. */
    private static void touchRow(MainActivity activity, String row, boolean swipe, boolean longPress) {
        ListView list = activity.findViewById(R.id.holiday_content);
        int position = rows(activity).indexOf(row);
        // setSelection scrolls the row into view, so getChildAt below can find its view.
        list.setSelection(position);
        idle();
        View view = list.getChildAt(position - list.getFirstVisiblePosition());
        long now = SystemClock.uptimeMillis();
        // DOWN at x 10 then UP at x 300 moves 290 px sideways and 3 px down, past
        // SwipeViewDetector's 100 px; without swipe it moves only 2 px.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0));
        // The touch events go in before the click, so the swipe flag from ACTION_UP is already set
        // when the click is handled.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, swipe ? 300 : 12, 8, 0));
        idle();
        if (longPress) {
            // The long-press listener is called directly with the row's view and position.
            list.getOnItemLongClickListener().onItemLongClick(list, view, position, 0);
        } else {
            list.performItemClick(view, position, 0);
        }
        idle();
    }

    /**
     * Checks the dialog text, then presses the given button and lets the result run.
     */
    private static void answer(String expectedMessage, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(expectedMessage, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void listsEveryHolidayOfBothYearsSortedWithoutMarks() throws Exception {
        MainActivity activity = openList();
        List<String> rows = rows(activity);
        int holidays = 0;
        for (Map<String, String> map : new Map[]{HomeFragment.activity.holidayMap2021, HomeFragment.activity.holidayMap2022}) {
            for (String value : map.values()) {
                // Each map value joins one day's names with "#", so the number of parts equals the
                // number of rows that day adds.
                holidays += value.split("#").length;
            }
        }
        assertEquals(holidays, rows.size());
        assertEquals(NEW_YEAR_2021, rows.get(0));
        assertEquals("31 Dec 2022<:>साल का आखिरी दिन", rows.get(rows.size() - 1));
        assertTrue(rows.contains("18 Mar 2022<:>होली"));
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        Date previous = null;
        for (String row : rows) {
            assertFalse(row, row.contains("^!"));
            Date date = format.parse(row.split("<:>")[0]);
            // Dates must never go backwards; equal dates are allowed for several holidays on one
            // day.
            assertTrue(row, previous == null || !date.before(previous));
            previous = date;
        }
        ListView list = activity.findViewById(R.id.holiday_content);
        // The row view puts the name on a second line in place of "<:>".
        assertEquals("1 Jan 2021\nनव वर्ष दिवस", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void pickingAFontSizeStoresItAndRedrawsTheList() {
        MainActivity activity = openList();
        Spinner fonts = activity.findViewById(R.id.planets_spinner);
        assertEquals("15", fonts.getSelectedItem().toString());
        // The font spinner's items start at 8, so index 4 selects "12".
        fonts.setSelection(12 - 8);
        idle();
        assertEquals("12", HomeFragment.activity.dbHandler.getMetaValue("font"));
        assertEquals(12, HomeFragment.fontSize);
        TextView row = (TextView) ((ListView) activity.findViewById(R.id.holiday_content)).getChildAt(0);
        // With 12 stored, the row draws at 14 sp, two more than the stored size.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, activity.getResources().getDisplayMetrics()),
                row.getTextSize(), 0.01);
    }

    @Test
    public void pickingAThemeStoresItAndRecoloursTheCalendar() {
        MainActivity activity = startApp();
        // March 2022 is shown first so that cell 4, March 3, is checked after the theme change.
        showMonth(activity, "मार्च~2022");
        openScreen(activity, MainActivity.HOLIDAYS);
        Spinner themes = activity.findViewById(R.id.theme_spinner);
        assertEquals("Green", themes.getSelectedItem().toString());
        // Index 2 is "Dark", as the next assertions confirm.
        themes.setSelection(2);
        idle();
        assertEquals("Dark", HomeFragment.activity.dbHandler.getMetaValue("theme"));
        assertEquals("Dark", HomeFragment.theme);
        openScreen(activity, MainActivity.CALENDAR);
        assertEquals(R.drawable.try3, shadowOf(cell(activity, 4).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aSwipeThenTapDeletesTheHolidayEverywhere() {
        MainActivity activity = startApp();
        showMonth(activity, "जनवरी~2021");
        // January 2021 starts on a Friday: day d stands at position d + 4.
        assertEquals(Color.parseColor("#FF0000"), colour(cell(activity, 24), R.id.date));
        openScreen(activity, MainActivity.HOLIDAYS);

        touchRow(activity, GURU_GOBIND_SINGH_2021, true, false);
        answer("Are you sure to delete entry on Jan 20?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(rows(activity).contains(GURU_GOBIND_SINGH_2021));
        HomeFragment home = HomeFragment.activity;
        // Only the 2021 map loses "Jan 20"; the 2022 map is left as it was, shown here by its "Jan
        // 09" key.
        assertFalse(home.holidayMap2021.containsKey("Jan 20"));
        assertTrue(home.holidayMap2022.containsKey("Jan 09"));
        // The "DEL" setting records each deleted day key.
        assertEquals("Jan 20", home.dbHandler.getMetaValue("DEL"));
        for (com.apps.calendarhin.database.DbEntry entry : home.dbHandler.getAllDbEntrys("holiday2021")) {
            assertFalse(entry.getDay().equals("Jan 20"));
        }
        openScreen(activity, MainActivity.CALENDAR);
        // Once the holiday is gone the date goes back to #6B02E3, the plain weekday colour.
        assertEquals(Color.parseColor("#6B02E3"), colour(cell(activity, 24), R.id.date));

        openScreen(activity, MainActivity.HOLIDAYS);
        touchRow(activity, NEW_YEAR_2021, true, false);
        answer("Are you sure to delete entry on Jan 01?", DialogInterface.BUTTON_POSITIVE);
        // A second deletion is added to the record after "~~~".
        assertEquals("Jan 20~~~Jan 01", home.dbHandler.getMetaValue("DEL"));

        // A new start rebuilds the list from the database and the "DEL" record; "Jan 01" carries
        // no year, so the 2022 New Year row is gone as well.
        List<String> afterRestart = rows(openList());
        assertFalse(afterRestart.contains(NEW_YEAR_2021));
        assertFalse(afterRestart.contains("1 Jan 2022<:>नव वर्ष दिवस"));
        assertFalse(afterRestart.contains(GURU_GOBIND_SINGH_2021));
    }

    @Test
    public void noAndAPlainTapLeaveTheHolidayInPlace() {
        MainActivity activity = openList();
        List<String> before = rows(activity);
        // A tap without a swipe opens no dialog.
        touchRow(activity, GURU_GOBIND_SINGH_2021, false, false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A swipe then long press asks too, and the negative button leaves the rows, the map and
        // the record unchanged.
        touchRow(activity, GURU_GOBIND_SINGH_2021, true, true);
        answer("Are you sure to delete entry on Jan 20?", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(before, rows(activity));
        assertEquals("गुरु गोबिंद सिंह जयंती", HomeFragment.activity.holidayMap2021.get("Jan 20"));
        assertEquals("", HomeFragment.activity.dbHandler.getMetaValue("DEL"));
    }
}
