/*
 * Hosts every screen in one content frame and switches among them by options-menu title. onCreate
 * adds the calendar fragment once. onOptionsItemSelected maps the picked title to a fragment and
 * removes the screen added on the last pick. It then either shows the calendar again or hides it
 * and adds the new screen. The static viewType records the last title picked and starts at the
 * calendar title.
 */
package com.apps.calendarhin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.apps.calendarhin.fragment.HomeFragment;
import com.apps.calendarhin.fragment.TodayDate;
import com.apps.calendarhin.utils.CinemaFragment;
import com.apps.calendarhin.utils.NewsFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Opens on the calendar; the options menu lists the screens by title. The calendar stays in place
 * (hidden) while another screen is shown, so its holidays and selection are kept.
 */
public class MainActivity extends FragmentActivity {

    /**
     * These titles are both the menu labels and the values matched in onOptionsItemSelected, so
     * renaming one changes both.
     */
    public static final String CALENDAR = "कैलेंडर";
    public static final String HOLIDAYS = "छुट्टियों की सूची";
    public static final String VRAT_KATHA = "वार, व्रत कथाएँ";
    public static final String TRENDING = "ट्रेंडिंग खबरें";
    public static final String BOLLYWOOD = "बॉलीवुड खबरें";
    public static final String NEWS = "News";
    public static final String CINEMA = "Cinema";
    /**
     * The menu lists its items in this order.
     */
    static final List<String> SCREENS = Arrays.asList(CALENDAR, HOLIDAYS, VRAT_KATHA, TRENDING, BOLLYWOOD, NEWS, CINEMA);

    /**
     * Public and static, and set on every menu pick, so other code can read which screen was
     * chosen last; each onCreate resets it to CALENDAR.
     */
    public static String viewType;
    private HomeFragment home;
    /**
     * The non-calendar fragment now added over the hidden calendar, or null while the calendar is
     * visible; it is removed on the next pick.
     */
    private Fragment shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewType = CALENDAR;
        home = new HomeFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, home).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (String screen : SCREENS) {
            menu.add(screen);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // TRENDING, BOLLYWOOD and VRAT_KATHA match none of the branches below, so all three get a
        // VratKathaFragment.
        viewType = item.getTitle().toString();
        Fragment screen;
        if (HOLIDAYS.equals(viewType)) {
            screen = new TodayDate();
        } else if (NEWS.equals(viewType)) {
            screen = NewsFragment.newInstance(3);
        } else if (CINEMA.equals(viewType)) {
            screen = CinemaFragment.newInstance(2);
        } else if (CALENDAR.equals(viewType)) {
            screen = home;
        } else {
            screen = new VratKathaFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Removing the previous screen first keeps at most one screen besides home in the frame;
        // picking NEWS twice removes the first NewsFragment and adds a fresh one.
        if (shown != null) {
            transaction.remove(shown);
        }
        // home is shown rather than added again, so the same instance and its state are reused.
        if (screen == home) {
            transaction.show(home);
            shown = null;
        } else {
            transaction.hide(home).add(R.id.content_frame, screen);
            shown = screen;
        }
        transaction.commit();
        return true;
    }
}
