package com.apps.calendarhin.utils;

/**
 * The cinema screen: the film feed's items and the coming releases, in the news screen's table.
 */
public class CinemaFragment extends NewsFragment {

    public CinemaFragment() {
        // Set in the constructor so the fetch in onCreateView already asks for the cinema feed.
        type = "Cinema";
    }

    public static CinemaFragment newInstance(int sectionNumber) {
        return withSection(new CinemaFragment(), sectionNumber);
    }

    /**
     * Like refreshNews, this does nothing before the view exists.
     */
    public void refreshCinema() {
        refreshNews();
    }
}
