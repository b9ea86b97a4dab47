/*
 * Runs the app once and keeps what it shows. It gives every sound a fixed 60000 ms media info,
 * registers a newly created StreamService's binder for bindService, starts MainActivity through
 * its full setup and runs the main looper. It then draws the window's decor view into an ARGB
 * bitmap, using native graphics on a 360 by 640 dp xhdpi screen, and saves it as a PNG. Last, it
 * prints the title and description on screen. It asserts nothing and fails only if startup,
 * drawing or writing throws.
 */
package com.alvotia.relax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvotia.relax.service.StreamService;
import com.alvotia.relax.ui.stream.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in Robolectric, its host here: `mvn -B test -Dtest=StartApp`. It does the host's
 * part (binding the real service, a media info for each sound), writes target/main-screen.png and
 * prints the sound on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StreamService.class),
        Robolectric.buildService(StreamService.class).create().get().onBind(null));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    View decor = activity.getWindow().getDecorView();
    // The bitmap takes the decor view's size after setup's layout pass, and that size follows the
    // qualifiers above.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // The target directory must already exist; try-with-resources closes the stream even if
    // compress throws.
    try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("On screen: " + ((TextView) activity.findViewById(R.id.titleText)).getText()
        + " - " + ((TextView) activity.findViewById(R.id.descText)).getText());
  }
}
