/*
 * Delivers push-message intents to `HolidayFirebaseMessagingService` and inspects the one
 * notification it posts. The notification's title, text, large icon, big picture and tap intent
 * are all checked. Before each test, a 4-pixel and an 8-pixel PNG are written to a temporary
 * folder and served by a local `FeedServer`, so the two widths show which image URL became the
 * icon and which became the picture. Message bundles come from `message()`, and `receive()` runs
 * the service.
 */
package com.apps.calendarhin;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Used both to reach the `NotificationManager` and as the context for loading the icon
     * drawable.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    @Before
    public void serveImages() throws Exception {
        // Square images 4 and 8 pixels wide; `width()` and `picture.getWidth()` tell them apart.
        writePng("small.png", 4);
        writePng("large.png", 8);
        server = FeedServer.start(folder.getRoot(), 0);
        // Built from the port read back from the server, since it was started on port 0.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void writePng(String name, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Delivers a push message as the app gets it and returns the one notification it posts. */
    private Notification receive(Bundle data) {
        // The data bundle becomes the intent's extras under the messaging-event action, which the
        // service then reads.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data);
        Robolectric.buildService(HolidayFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // In the first test, a second `receive` still finds exactly one notification, so a later
        // message replaces the earlier one instead of adding another.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getNotification(0);
    }

    /**
     * `body1` carries HTML markup, and `image1` always points at the 4-pixel image; only `image2`
     * varies.
     */
    private Bundle message(String image2) {
        Bundle data = new Bundle();
        data.putString("title", "Holi");
        data.putString("body1", "Festival of <b>colours</b>");
        data.putString("body2", "Details");
        data.putString("image1", base + "small.png");
        data.putString("image2", image2);
        return data;
    }

    private int width(Notification notification) {
        return notification.getLargeIcon().loadDrawable(app).getIntrinsicWidth();
    }

    @Test
    public void messageWithPicturesAndClickActionOpensThatAction() {
        Bundle data = message(base + "large.png");
        data.putString("click_action", "com.apps.calendarhin.OPEN_HOLIDAY");
        Notification notification = receive(data);

        assertEquals("Holi", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The `<b>` markup from `body1` must not reach the notification text.
        assertEquals("Festival of colours", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // `image1` becomes the 4-pixel large icon, and `image2` becomes the 8-pixel big picture.
        assertEquals(4, width(notification));
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(8, picture.getWidth());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.apps.calendarhin.OPEN_HOLIDAY", tap.getAction());
        // With `click_action` set, the intent is implicit: it is resolved by action, with `body2`
        // passed as `body` and the two image URLs as `imageS`/`imageL`.
        assertNull(tap.getComponent());
        assertEquals("Holi", tap.getStringExtra("title"));
        assertEquals("Details", tap.getStringExtra("body"));
        assertEquals(base + "small.png", tap.getStringExtra("imageS"));
        assertEquals(base + "large.png", tap.getStringExtra("imageL"));
        // Only this app may take the tap, and a later message's tap carries its own extras.
        assertEquals(app.getPackageName(), tap.getPackage());
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        // The same bundle is re-sent with a new title, and the new tap must carry that title.
        data.putString("title", "Diwali");
        tap = shadowOf(receive(data).contentIntent).getSavedIntent();
        assertEquals("Diwali", tap.getStringExtra("title"));
    }

    @Test
    public void messageWithoutClickActionAndFailingPictureOpensMainActivity() {
        // `missing.png` is not in the served folder, so the picture download fails while the icon
        // still loads.
        Notification notification = receive(message(base + "missing.png"));

        assertEquals("Holi", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(4, width(notification));
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // No picture means no big-picture style, so no template is recorded.
        assertNull(notification.extras.getString(Notification.EXTRA_TEMPLATE));

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Without `click_action`, the tap targets `MainActivity` explicitly, with no action and no
        // extras.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertNull(tap.getAction());
        assertNull(tap.getStringExtra("title"));

        // A message with no `title` key must still post a notification, with an empty title.
        Bundle untitled = new Bundle();
        untitled.putString("body2", "Details");
        assertEquals("", receive(untitled).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
