package com.apps.calendarhin.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Theme spinner listener: a theme other than the current one is stored in the settings, made the
 * current theme and drawn on the calendar.
 */
public class MyThemeSelectedListener implements AdapterView.OnItemSelectedListener {

    private final HomeFragment home;

    public MyThemeSelectedListener(boolean fromHome, View view, HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        String sel = parent.getItemAtPosition(pos).toString().trim();
        // A spinner also reports its initial selection. The comparison keeps that, or a repeat of
        // the current theme, from writing and redrawing.
        if (!sel.equals(HomeFragment.theme)) {
            // Stored first so a restarted app opens in the chosen theme.
            home.dbHandler.updateMetaValue("theme", sel);
            HomeFragment.theme = sel;
            home.refreshCalendar();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
