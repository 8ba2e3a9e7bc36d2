/*
 * Builds the month calendar screen. onCreate reads the theme, font size and country from the
 * settings table and fills one holiday map per year table, keeping only the stored country's rows
 * plus the fixed yearly days. onCreateView gives a CalendarAdapter the shown month's holidays,
 * makes the title open a month picker and sends grid taps to showDay. Picking a month moves the
 * month calendar and _year together, then refreshCalendar rebuilds the grid through
 * holidaysOfShownMonth. Static fields hand the latest instance, theme, font size and ad view to
 * other classes.
 */
package com.apps.calendarhin.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.apps.calendarhin.CalendarAdapter;
import com.apps.calendarhin.R;
import com.apps.calendarhin.database.DatabaseHandler;
import com.apps.calendarhin.database.DbEntry;
import com.apps.calendarhin.utils.Constants;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

/**
 * The month calendar. Holidays come from the database's year tables plus the fixed yearly days;
 * tapping a day shows its holidays and weekday with their details under the grid.
 */
public class HomeFragment extends Fragment implements ScreenShotable {

    /**
     * Only Green is used here, through name(), as the theme until onCreate reads the stored value.
     */
    public enum THEME {Wood, Green, Dark}

    public static AdView adView;
    public static int fontSize = 16;
    public static Typeface typeface = Typeface.DEFAULT;
    public static String theme = THEME.Green.name();
    /**
     * Set in onCreate to the newest instance; other classes reach the holiday maps and dbHandler
     * through it.
     */
    public static HomeFragment activity;

    // Keyed "Mon dd" like the database's day column; one day's holidays are joined by "#".
    public Map<String, String> holidayMap2021 = new HashMap<String, String>();
    /**
     * Filled in the same way as the 2021 map; for example, two rows for day "Mar 18" named A and B
     * give the value "A#B".
     */
    public Map<String, String> holidayMap2022 = new HashMap<String, String>();
    /**
     * _country is compared trimmed against each row; _year is the shown month's year as text, and
     * chooseMonth keeps it in step with month.
     */
    public String _country, _year;
    public DatabaseHandler dbHandler;

    /**
     * The month on display, with its day set to 1 after a pick; both the title and the holiday
     * filter read it.
     */
    private GregorianCalendar month;
    private CalendarAdapter adapter;
    private TextView monthTitle;
    private TextView dayDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        dbHandler = new DatabaseHandler(getActivity());
        theme = dbHandler.getMetaValue("theme");
        // The stored "font" value must parse as an integer, or parseInt throws here.
        fontSize = Integer.parseInt(dbHandler.getMetaValue("font"));
        _country = dbHandler.getMetaValue("country");
        month = (GregorianCalendar) GregorianCalendar.getInstance();
        // Starts at the current year, which decides the map that holidaysOfYear returns.
        _year = String.valueOf(month.get(Calendar.YEAR));
        loadHolidays(DatabaseHandler.TABLE_HOLIDAYS21, holidayMap2021);
        loadHolidays(DatabaseHandler.TABLE_HOLIDAYS22, holidayMap2022);
    }

    private void loadHolidays(String table, Map<String, String> holidayMap) {
        for (DbEntry entry : dbHandler.getAllDbEntrys(table)) {
            // Both sides are trimmed, so stray spaces in the table do not drop a row; every row
            // needs a non-null country.
            if (_country.trim().equals(entry.getCountry().trim())) {
                String holidays = holidayMap.get(entry.getDay());
                // A second holiday on the same day is appended after "#" rather than replacing the
                // first.
                holidayMap.put(entry.getDay(), holidays == null ? entry.getHoliday() : holidays + "#" + entry.getHoliday());
            }
        }
        // The fixed yearly days are added for month.get(MONTH), which at this point is the current
        // month.
        Constants.addCommonHolidays(holidayMap, dbHandler, month.get(Calendar.MONTH));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        monthTitle = view.findViewById(R.id.month_title);
        dayDetails = view.findViewById(R.id.day_details);
        adView = view.findViewById(R.id.adView);
        monthTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMonth();
            }
        });

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The adapter gets the shown month's holiday lines, the year's favourites, the screen
        // size, theme and font size.
        adapter = new CalendarAdapter(getActivity(), month, holidaysOfShownMonth(), dbHandler.getFavDbEntrysYear(),
                metrics.widthPixels, metrics.heightPixels, theme, fontSize);
        GridView gridView = view.findViewById(R.id.calendar_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The tapped cell is marked first; dayString is a static list of "yyyy-MM-dd"
                // dates indexed by grid position.
                adapter.setSelected(v, position);
                showDay(CalendarAdapter.dayString.get(position));
            }
        });
        showTitle();
        return view;
    }

    private void chooseMonth() {
        final List<CharSequence> months = Constants.generateMonthsArray();
        new AlertDialog.Builder(getActivity())
                .setItems(months.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each list entry reads "month~year": the part before "~" goes to
                        // getMonthIntH, which returns a 1-based month, hence the minus one; the
                        // day is set to 1.
                        String[] monthYear = months.get(which).toString().split("~");
                        _year = monthYear[1];
                        month.set(Integer.parseInt(_year), Integer.parseInt(Constants.getMonthIntH(monthYear[0])) - 1, 1);
                        refreshCalendar();
                    }
                }).show();
    }

    private void showTitle() {
        // MonthsH is indexed by the 0-based month that Calendar returns.
        monthTitle.setText(Constants.MonthsH.get(month.get(Calendar.MONTH)) + " " + _year);
    }

    /**
     * The holidays of 2021 or 2022; any other year has only the fixed yearly days.
     */
    private Map<String, String> holidaysOfYear(String year) {
        if ("2021".equals(year)) {
            return holidayMap2021;
        } else if ("2022".equals(year)) {
            return holidayMap2022;
        }
        // A new map is built on every call, so nothing is cached for years other than 2021 and
        // 2022.
        Map<String, String> holidayMap = new HashMap<String, String>();
        Constants.addCommonHolidays(holidayMap, dbHandler, month.get(Calendar.MONTH));
        return holidayMap;
    }

    /**
     * The shown month's holidays as "Mon dd :names", the form CalendarAdapter splits.
     */
    private ArrayList<String> holidaysOfShownMonth() {
        Map<String, String> holidayMap = holidaysOfYear(_year);
        // getMonthName takes a 1-based month; adding a space to the prefix means "Mar " matches
        // "Mar 18" and no other month's key.
        String monthName = Constants.getMonthName(month.get(Calendar.MONTH) + 1);
        ArrayList<String> holidays = new ArrayList<String>();
        for (Map.Entry<String, String> entry : holidayMap.entrySet()) {
            if (entry.getKey().startsWith(monthName + " ")) {
                // For example, key "Mar 18" with value "A#B" becomes "Mar 18 :A#B".
                holidays.add(entry.getKey() + " :" + entry.getValue());
            }
        }
        return holidays;
    }

    /**
     * Shows the tapped day ("yyyy-MM-dd") and its holidays, then appends the details of each holiday
     * and of its weekday.
     */
    private void showDay(String date) {
        String[] ymd = date.split("-");
        // "2022-03-17" splits into 2022, 03 and 17; the day keeps its two digits so the key
        // matches the database form "Mon dd".
        String key = Constants.getMonthName(Integer.parseInt(ymd[1])) + " " + ymd[2];
        String holidays = holidaysOfYear(ymd[0]).get(key);
        List<String> queries = new ArrayList<String>();
        if (holidays != null) {
            // "^!" is stripped before the split, so each name separated by "#" becomes its own
            // query.
            queries.addAll(Arrays.asList(holidays.replace("^!", "").split("#")));
        }
        // The names are joined before the weekday is added to queries, so the weekday is queried
        // but not listed among the names.
        String names = TextUtils.join("\n", queries);
        String weekday = "";
        try {
            weekday = Constants.getHindiDay(new SimpleDateFormat("EEEE", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)));
        } catch (Exception e) {
            // A date that fails to parse leaves the weekday empty, and the empty string is still
            // queued below.
            e.printStackTrace();
        }
        queries.add(weekday);
        dayDetails.setTextSize(fontSize);
        // parseInt drops a leading zero, so "2022-03-07" shows as 7 before the month name and
        // year.
        dayDetails.setText(Integer.parseInt(ymd[2]) + " " + Constants.MonthsH.get(Integer.parseInt(ymd[1]) - 1)
                + " " + ymd[0] + ", " + weekday + "\n" + names + "\n");
        // The task receives the holiday names plus the weekday and writes into the same dayDetails
        // view.
        new WikiFetchDetailsTask(queries, dayDetails, fontSize, false).execute();
    }

    /**
     * Reads the shown month again into the grid, in the current theme.
     */
    public void refreshCalendar() {
        // The theme and holidays are set before refreshDays, so the rebuilt cells use the new
        // values; notifyDataSetChanged then redraws the grid.
        adapter.setTheme(theme);
        adapter.setHolidayOfTheMonth(holidaysOfShownMonth());
        adapter.refreshDays();
        adapter.notifyDataSetChanged();
        showTitle();
    }

    @Override
    public void takeScreenShot() {
    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }
}
