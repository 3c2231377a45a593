/*
 * Runs CaptureActivity's album path end to end. A QR code made with ZXing's QRCodeWriter is
 * painted into a PNG and handed back first as the album's pick and then as the crop's output. The
 * checks cover which screen opens or which message shows. startedForResult is shared with
 * AccountActivitiesTest, which drives the avatar crop the same way.
 */
package com.dalrotia.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.dalrotia.AppTestSupport;
import com.dalrotia.learningpackage.activitys.LearnPackageDetailActivity;
import com.dalrotia.questions.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.dalrotia.view.activity.LoginActivityTest.next;
import static com.dalrotia.view.activity.LoginActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning a QR code from a picture the test supplies as the album's result. Decoding the picture
 * needs Robolectric's native graphics (graphicsMode=NATIVE for the whole run, since ObjectBox's
 * native library binds to one sandbox, and --add-opens java.base/java.io=ALL-UNNAMED).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    @Before
    public void setUp() throws Exception {
        // Logs in and takes the pending start with next(), then grants storage access and creates
        // the external storage directory before any screen asks for it.
        AppTestSupport.logIn();
        next();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.os.Environment.getExternalStorageDirectory().mkdirs(); // AndPermission tries the storage
    }

    /** The request for a result that the screen made, of those that match, once the looper has run. */
    static Intent startedForResult(Activity activity, java.util.function.Predicate<Intent> which) throws Exception {
        // A one-element array lets the lambda store the match, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        AppTestSupport.runUntil(() -> {
            // Each pass drains the queue of requests for a result. Requests that do not match are
            // taken off and dropped, so a later call sees only what was started after them.
            for (org.robolectric.shadows.ShadowActivity.IntentForResult r; found[0] == null
                    && (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                found[0] = which.test(r.intent) ? r.intent : null;
            }
            // This repeats for up to 5 s, and if nothing matches in time, null is returned.
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    /** Picks the picture in the album and answers the crop with it, as the album and crop screens would. */
    private static void scan(File picture) throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // addDefine opens the album, after which the screen asks for content with
        // ACTION_GET_CONTENT.
        capture.findViewById(R.id.addDefine).performClick();
        Intent pick = startedForResult(capture, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = startedForResult(capture, i -> i.hasExtra("output"));
        Uri cropped = crop.getParcelableExtra("output");
        // The crop's output file must exist before its result arrives, so the picture is copied to
        // the path the screen asked for.
        java.nio.file.Files.copy(picture.toPath(), new File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(capture).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", cropped));
    }

    private static File picture(String name, BitMatrix code) throws Exception {
        // The 200x200 matrix from QRCodeWriter maps one to one onto the bitmap's pixels, and with
        // no matrix every pixel is white.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, code != null && code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect and the code's pixels survive
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aLearningPackageCodeOpensThatPackage() throws Exception {
        // A URL ending in package7 must open the learning package with id 7.
        scan(picture("qr.png", new QRCodeWriter().encode("http://tiku.t.quizapp.example/qr/package7", BarcodeFormat.QR_CODE, 200, 200)));
        Intent opened = next(LearnPackageDetailActivity.class);
        assertEquals(LearnPackageDetailActivity.class.getName(), screen(opened));
        assertEquals(7, opened.getIntExtra("learn_package_id", 0));
    }

    @Test
    public void aPictureWithoutACodeSaysSo() throws Exception {
        scan(picture("plain.png", null));
        // The toast comes after decoding fails, so this waits up to 2 s for it.
        AppTestSupport.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 2000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.zx_empty), ShadowToast.getTextOfLatestToast());
    }
}
