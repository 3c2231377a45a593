/*
 * Robolectric tests of the photo-search crop screen. A generated picture is handed in the way the
 * camera or gallery would hand it over, then cropped and uploaded. The results are checked in the
 * static SearchResult.searchResultList, and the test checks that the results screen starts.
 * Cancelling is also covered. photo() is public and static, and the mock essay tests use it as
 * their picked or captured image.
 */
package com.dalrotia.view.activity.search;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrotia.AppTestSupport;
import com.dalrotia.architecture.utils.SystemUtils;
import com.dalrotia.beans.searchresult.SearchResult;
import com.dalrotia.questions.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchCropImageActivityTest {

    /**
     * Application context used by the helpers; it is set again before each test.
     */
    private Application app;

    @Before
    public void logIn() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        AppTestSupport.logIn();
        app = RuntimeEnvironment.getApplication();
        // Activities started earlier are dropped, so the upload test's wait can only find the
        // results screen.
        shadowOf(app).clearNextStartedActivities();
    }

    /** A photo of a question, as the camera or the gallery hands it over. */
    public static Uri photo(Application app) throws Exception {
        // A 400 by 300 picture of 20-pixel squares. (x / 20 + y / 20) % 2 picks the colour: pixel
        // (25, 5) gives (1 + 0) % 2 = 1, the dark grey, and pixel (5, 5) gives 0, white.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, (x / 20 + y / 20) % 2 == 0 ? 0xffffff : 0x202020);
            }
        }
        // The picture always goes to the same cache file, question.jpg, so each call overwrites
        // the previous one.
        File file = new File(app.getCacheDir(), "question.jpg");
        ImageIO.write(image, "jpg", file);
        return Uri.fromFile(file);
    }

    /** The intent ActionUtil.crop builds for this screen. */
    private Intent cropIntent(Uri source) {
        return new Intent(app, SearchCropImageActivity.class)
                .putExtra("crop_source", source)
                .putExtra("crop_destination", Uri.fromFile(new File(SystemUtils.getCachePath(app), "cropped.jpg")));
    }

    @Test
    public void cropsUploadsAndShowsTheResults() throws Exception {
        // The result list is static and outlives a test, so it is emptied first; its size after
        // the upload then counts only this search.
        SearchResult.searchResultList.clear();
        SearchCropImageActivity crop = Robolectric.buildActivity(SearchCropImageActivity.class, cropIntent(photo(app))).setup().get();
        // Rotating before confirming makes the crop work on a turned image.
        crop.findViewById(R.id.crop_rotate).performClick();
        crop.findViewById(R.id.crop_confirm).performClick();
        // bottom_bar_2 becoming visible marks the crop as finished; the result file is checked
        // only after that.
        assertTrue(AppTestSupport.runUntil(() -> crop.findViewById(R.id.bottom_bar_2).getVisibility() == View.VISIBLE, 10000));
        assertTrue(new File(SystemUtils.getCachePath(app), "cropped.jpg").length() > 0);
        crop.findViewById(R.id.crop_result_upload).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
        assertEquals(SearchResultActivity.class.getName(), next[0].getComponent().getClassName());
        // Two results, the first with question id 9001, come from the search answer to the upload.
        assertEquals(2, SearchResult.searchResultList.size());
        assertEquals("9001", SearchResult.searchResultList.get(0).getQuestion_id());
        // After handing the results to the results screen, the crop screen finishes itself.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cancellingTheCropReturnsNothing() throws Exception {
        SearchCropImageActivity crop = Robolectric.buildActivity(SearchCropImageActivity.class, cropIntent(photo(app))).setup().get();
        crop.findViewById(R.id.crop_cancel).performClick();
        assertTrue(crop.isFinishing());
        // Cancel writes no crop and finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }
}
