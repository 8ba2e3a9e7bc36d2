/*
 * Checks the news and cinema screens against RSS feeds served from a temporary folder by a local
 * `FeedServer`. The JVM's HTTP proxy points at that server, so the app's plain-HTTP feed requests
 * reach it. Each test first writes the feeds it needs with `serve()`. It then opens screens
 * through `show()`, which waits until the expected strings appear. The final assertions read the
 * screen's text through the recursive `textViews()`/`text()` helpers. With no feed written, the
 * screens must show the fetch-failure message.
 */
package com.apps.calendarhin;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.apps.calendarhin.AppTestSupport.openScreen;
import static com.apps.calendarhin.AppTestSupport.startApp;
import static com.apps.calendarhin.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    /**
     * Each constant is a host followed by a path, used both as the file path under the temp folder
     * and as the resource name under `/feeds/`.
     */
    private static final String NEWS_FEED = "feeds.feedburner.com/ndtvkhabar-latest";
    private static final String FILM_FEED = "feeds.feedburner.com/ndtvkhabar-filmy";
    private static final String RELEASE_FEED = "www.bollywoodhungama.com/rss/movie-release-date.xml";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void startFeedServer() throws Exception {
        // Port 0 is passed, so the real port must be read back from `getAddress()` for the proxy
        // setting.
        server = FeedServer.start(folder.getRoot(), 0);
        // The standard `http.proxyHost`/`http.proxyPort` properties send this JVM's plain-HTTP URL
        // connections through the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopFeedServer() {
        // Cleared after every test, so later tests in the same JVM do not try to reach a stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void newsScreensListTheFeedAndAnItemOpensItsLink() throws Exception {
        serve(NEWS_FEED, resource(NEWS_FEED));
        MainActivity activity = startApp();
        // All three item titles must appear, and no text containing "NDTV" may appear, on either
        // the TRENDING or the NEWS screen.
        String[] items = {"संसद में नया विधेयक पेश", "Monsoon reaches Kerala early", "दिल्ली में बारिश से राहत"};
        assertFalse(text(show(activity, MainActivity.TRENDING, R.id.vrat_katha_detail, items)).contains("NDTV"));
        View news = show(activity, MainActivity.NEWS, R.id.news_table, items);
        assertFalse(text(news).contains("NDTV"));

        // Clicks every row whose text contains the second item's title.
        for (TextView row : textViews(news)) {
            if (row.getText().toString().contains(items[1])) {
                row.performClick();
            }
        }
        // The click must open an alert dialog whose view is a `WebView` that loaded that item's
        // link.
        WebView page = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("http://example.com/news/2", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void cinemaScreensListFilmNewsAndComingReleasesUnderTheirDates() throws Exception {
        serve(FILM_FEED, resource(FILM_FEED));
        // `past` is yesterday, `soon` is ten days ahead and `later` is twenty days ahead, all in
        // `dd/MM/yyyy`.
        String past = day(-1);
        String soon = day(10);
        String later = day(20);
        // Read from the last item back, so the last date's lone film is the final one added.
        serve(RELEASE_FEED, "<rss><channel><title>BollywoodHungama Releases</title><link>http://example.com/</link>"
                + "<description>Releases</description>" + item("Later Film One", later)
                + item("Soon Film One", soon) + item("Soon Film Two", soon) + item("Old Film", past) + "</channel></rss>");
        MainActivity activity = startApp();

        // The same release data is checked on BOLLYWOOD, in `vrat_katha_detail`, and on CINEMA, in
        // `news_table`.
        String[] screens = {MainActivity.BOLLYWOOD, MainActivity.CINEMA};
        int[] tables = {R.id.vrat_katha_detail, R.id.news_table};
        for (int i = 0; i < screens.length; i++) {
            String shown = text(show(activity, screens[i], tables[i],
                    "नई फिल्म का ट्रेलर रिलीज़", "Star begins shooting in Jaipur", "Soon Film One"));
            // A release dated before today must be dropped, along with its date header.
            assertFalse(shown, shown.contains("Old Film") || shown.contains(past));
            // Both films dated `soon` must sit between the `soon` and `later` date headers, and
            // "Later Film One" must come after the `later` header.
            int soonHeader = shown.indexOf("रिलीज़ डेट : " + soon);
            int laterHeader = shown.indexOf("रिलीज़ डेट : " + later);
            assertTrue(shown, soonHeader >= 0 && laterHeader > soonHeader);
            for (String film : new String[]{"Soon Film One", "Soon Film Two"}) {
                assertTrue(shown, shown.indexOf(film) > soonHeader && shown.indexOf(film) < laterHeader);
            }
            assertTrue(shown, shown.indexOf("Later Film One") > laterHeader);
        }
    }

    @Test
    public void withNoFeedReachableTheScreenSaysNewsCouldNotBeFetched() throws Exception {
        // Nothing is served here, so both screens must fall back to the failure message.
        MainActivity activity = startApp();
        show(activity, MainActivity.NEWS, R.id.news_table, "खबर लाने में असमर्थ");
        show(activity, MainActivity.CINEMA, R.id.news_table, "खबर लाने में असमर्थ");
    }

    /**
     * Opens the screen, then waits until the combined text under the view with `id` contains every
     * expected string. With no strings given, the condition holds at once.
     */
    private View show(MainActivity activity, String screen, int id, String... expected) throws Exception {
        openScreen(activity, screen);
        View view = activity.findViewById(id);
        // `view` is looked up once, and the lambda re-reads its text on every check.
        waitFor(() -> {
            String shown = text(view);
            for (String s : expected) {
                if (!shown.contains(s)) {
                    return false;
                }
            }
            return true;
        });
        return view;
    }

    private String resource(String name) throws Exception {
        // Decoded as UTF-8 so that the Hindi titles in the bundled feed survive.
        return new String(getClass().getResourceAsStream("/feeds/" + name).readAllBytes(), StandardCharsets.UTF_8);
    }

    private void serve(String path, String body) throws Exception {
        // `mkdirs` creates the host directory; `Files.write` replaces any earlier body.
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static String item(String title, String date) {
        // The release date travels in the `description`, and every item shares one link.
        return "<item><title>" + title + "</title><link>http://example.com/r</link><description>" + date + "</description></item>";
    }

    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        // A fixed locale keeps the date text from depending on the default locale.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(day.getTime());
    }

    private static String text(View root) {
        // One line per `TextView` in depth-first order, so comparing `indexOf` positions follows
        // the layout order.
        StringBuilder all = new StringBuilder();
        for (TextView view : textViews(root)) {
            all.append(view.getText()).append('\n');
        }
        return all.toString();
    }

    /**
     * Pre-order walk: a view is added before its children are searched.
     */
    private static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
