package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import io.evnomex.app.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): MainActivity under Robolectric as a phone, or as a TV with -Dtv=true; -Dshare=a.png,b.png
 * shares image files (SEND for one, SEND_MULTIPLE for more), -Dplayback=true sends START_TV_PLAYBACK. Prints the
 * texts on the screen and writes it to -Dpng (target/screen.png). -Dpair=true first pairs the phone with a display
 * started in the same process ("Living Room TV", on loopback), so its panel shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean tv = Boolean.getBoolean("tv");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, tv);
        Intent intent = new Intent(app, MainActivity.class);
        String share = System.getProperty("share", "");
        if (!share.isEmpty()) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : share.split(",")) uris.add(Uri.fromFile(new File(path).getAbsoluteFile()));
            intent.setType("image/*").setAction(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
            if (uris.size() == 1) intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            else intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else if (Boolean.getBoolean("playback")) {
            intent.setAction("io.evnomex.app.START_TV_PLAYBACK");
        }
        if (Boolean.getBoolean("pair")) pairWithDisplay(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        View root = activity.getWindow().getDecorView();
        for (String text : texts(root, new ArrayList<>())) System.out.println(text);
        int width = tv ? 1280 : 720, height = tv ? 720 : 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        root.draw(canvas);
        File png = new File(System.getProperty("png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    /** Pairs this phone with the display side of the same process, which approves it. */
    static void pairWithDisplay(Application app) throws Exception {
        DisplayState.get(app);
        LanPairingServer.INSTANCE.startPairing(app, "Living Room TV");
        PairingStatus status = (PairingStatus) LanPairingServer.pairingState.getValue();
        new Thread(() -> {
            while (LanPairingServer.pendingPairing == null) Thread.yield();
            new SwitchTask(app, (byte) 0).invoke();
        }).start();
        LanPairingTest.await((scope, c) -> LanPairingServer.INSTANCE.sendToDisplay(app, "127.0.0.1", status.port, status.pin, c));
        LanPairingServer.refreshDiscoveredDisplays(app);
    }

    /** The texts of the TextViews under view, in order. */
    static ArrayList<String> texts(View view, ArrayList<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }
}
