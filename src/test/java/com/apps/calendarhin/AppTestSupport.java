package com.apps.calendarhin;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;

import com.apps.calendarhin.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does and drives its menu and background work. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    static MainActivity startApp() {
        // setup() takes the activity through create, start, resume and visible, as a launch does.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted fragment commit, so the calendar's views exist on return.
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task due on the main looper. Work on background threads is not awaited here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the options-menu item with this title, as a user does. */
    static void openScreen(MainActivity activity, String title) {
        Menu menu = new RoboMenu(activity);
        // A fresh menu each time holds exactly the items onCreateOptionsMenu adds.
        assertTrue(activity.onCreateOptionsMenu(menu));
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals, because titles are CharSequences that need not be Strings.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                activity.onOptionsItemSelected(menu.getItem(i));
                idle();
                return;
            }
        }
        fail("no menu item " + title);
    }

    /** Picks "month~year" from the list that the calendar's title opens. */
    static void showMonth(MainActivity activity, String monthYear) {
        activity.findViewById(R.id.month_title).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Index in this list equals the dialog item index, because chooseMonth shows the same list
        // in the same order.
        shadowOf(dialog).clickOnItem(Constants.generateMonthsArray().indexOf(monthYear));
        idle();
    }

    static View cell(MainActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.calendar_grid);
        // getChildAt counts only visible children, so the adapter position is offset by the first
        // visible one.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /** Runs the main looper until the condition holds, as background tasks post their results. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 20 seconds. The 50 ms sleep lets background threads progress between
        // checks.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
