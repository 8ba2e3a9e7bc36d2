// Stand-in for the side-menu library's ScreenShotable interface, which no package registry serves.
package yalantis.com.sidemenu.interfaces;

import android.graphics.Bitmap;

public interface ScreenShotable {
    void takeScreenShot();

    Bitmap getBitmap();
}
