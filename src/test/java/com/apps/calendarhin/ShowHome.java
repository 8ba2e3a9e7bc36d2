package com.apps.calendarhin;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of README: starts MainActivity and prints what its home screen shows, the
 * month and each cell's labels. Not part of the test suite (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner.class)
public class ShowHome {

    @Test
    public void show() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending main-looper work so the month title and grid are filled before they are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println(((TextView) activity.findViewById(R.id.month_title)).getText());
        GridView grid = activity.findViewById(R.id.calendar_grid);
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Cells are built through the adapter directly, so every cell prints, not only those
            // laid out.
            View cell = grid.getAdapter().getView(i, null, grid);
            row.append(String.format("| %-3s %-9s %-8s", ((TextView) cell.findViewById(R.id.date)).getText(),
                    ((TextView) cell.findViewById(R.id.date_hin)).getText(), ((TextView) cell.findViewById(R.id.holi)).getText()));
            // Seven cells per line. A last line with fewer than seven cells is never printed.
            if (i % 7 == 6) {
                System.out.println(row.append("|"));
                row.setLength(0);
            }
        }
    }
}
