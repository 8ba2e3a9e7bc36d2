package com.apps.calendarhin.utils;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.fragment.app.Fragment;

import com.apps.calendarhin.NewsFetcherAsyncTask;
import com.apps.calendarhin.R;
import com.apps.calendarhin.fragment.HomeFragment;

/**
 * The news screen: a table that NewsFetcherAsyncTask fills with the items of the news feed.
 */
public class NewsFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Package-private so CinemaFragment can choose its feed. Passed to NewsFetcherAsyncTask as is.
     */
    String type = "News";
    private TableLayout table;

    public static NewsFragment newInstance(int sectionNumber) {
        return withSection(new NewsFragment(), sectionNumber);
    }

    /**
     * Generic so newInstance of a subclass gets its own type back without a cast.
     */
    static <T extends Fragment> T withSection(T fragment, int sectionNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Read once when the view is made. A theme change later does not recolour an open news
        // screen.
        view.setBackgroundResource("Dark".equals(HomeFragment.theme) ? R.drawable.try3 : R.drawable.try2);
        table = view.findViewById(R.id.news_table);
        // Must follow the table lookup, since refreshNews does nothing while table is null.
        refreshNews();
        return view;
    }

    /**
     * Fetches the feed again into this screen's table. An instance without a view has no table, so
     * nothing is fetched.
     */
    public void refreshNews() {
        if (table == null) {
            return;
        }
        // The thread pool lets this fetch run alongside other AsyncTasks instead of queueing
        // behind them on the serial executor.
        new NewsFetcherAsyncTask(table, type, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
