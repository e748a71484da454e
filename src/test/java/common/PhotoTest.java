/*
 * Follows one visit-record photo end to end: a JPEG written to app storage is returned as the
 * album's pick, PickPhotoActivity compresses and uploads it and finishes with its URL and local
 * file, and the visit screen is then handed that result three times. The test checks that the
 * photos lay out with reachable delete badges, that tapping a photo opens the browser on the
 * uploaded URL, and that badges remove photos. Each activity is built by hand from the intent the
 * previous screen started, because Robolectric only records started intents.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytavio.admin.R;
import com.sytavio.admin.common.view.PhotoBrowseActivity;
import com.sytavio.admin.common.view.PhotoItemView;
import com.sytavio.admin.common.view.PickPhotoActivity;
import com.sytavio.admin.components.clue.AddVisitRecordActivity;
import com.tencent.cos.xml.CosXmlSimpleService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testing.AppRunner;

/** A visit record's photo: picked from the album, compressed, uploaded to COS, shown, and opened full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /**
     * Writes a 1600 by 1200 solid blue bitmap as a full-quality JPEG into the files dir and
     * returns its file URI, giving the picker a real, decodable image to compress.
     */
    private static Uri albumPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.jpg");
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void photoPickedFromTheAlbumIsUploadedShownAndBrowsed() throws Exception {
        AppRunner.logIn("13800000001", "admin123");
        // the stand-in keeps objects under the cache dir's cos/<bucket>; their URLs point there, so the photos load
        String cosBase = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cos/admin-upload-1250000000")).toString();
        // The upload URL is expected to start with this base, so it has to be set before any
        // screen opens; the prefix check and the image loads further down both rely on it.
        CosXmlSimpleService.setBaseUrl(cosBase);
        Intent toVisit = new Intent(RuntimeEnvironment.getApplication(), AddVisitRecordActivity.class)
                .putExtra("clue_id", 1);
        Activity visit = Robolectric.buildActivity(AddVisitRecordActivity.class, toVisit).setup().get();
        AppRunner.assertTouchable("AddVisitRecordActivity", visit);

        AppRunner.tap(visit.findViewById(R.id.btn_add_photo));
        // The add button starts the picker for a result; toPick is kept so the same request can be
        // answered again later with the picker's result.
        ShadowActivity.IntentForResult toPick = shadowOf(visit).getNextStartedActivityForResult();
        assertEquals(PickPhotoActivity.class.getName(), toPick.intent.getComponent().getClassName());
        Activity pick = Robolectric.buildActivity(PickPhotoActivity.class, toPick.intent).setup().get();
        AppRunner.assertTouchable("PickPhotoActivity", pick);

        AppRunner.pauseBeforeTap();
        AppRunner.tap(pick.findViewById(R.id.btn_album));
        ShadowActivity.IntentForResult toAlbum = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, toAlbum.intent.getAction());
        // Answers the album request as a gallery would, with the JPEG's URI as data, which sets
        // off compression and upload inside the picker.
        shadowOf(pick).receiveResult(toAlbum.intent, Activity.RESULT_OK, new Intent().setData(albumPicture()));

        // The picker finishes itself only once the upload has produced a URL, so finishing is the
        // signal, polled for up to 15 s.
        assertTrue("the photo was not uploaded", AppRunner.waitFor(pick::isFinishing, 15000));
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent picked = shadowOf(pick).getResultIntent();
        String url = picked.getStringExtra("data");
        assertTrue(url, url.startsWith(cosBase + "/") && url.contains("/receipt/"));
        assertTrue(AppRunner.server().received().toString(),
                AppRunner.server().received().stream().anyMatch(r -> r.startsWith("GET /v1/common/cos/sts")));
        File compressed = new File(picked.getStringExtra("extra_file_path"));
        // The compressed copy must be non-empty and at most 200 × 1024 = 204800 bytes.
        assertTrue(compressed.length() > 0 && compressed.length() <= 200 * 1024);

        // three photos: on the laid-out screen each photo and its delete badge can be reached
        for (int i = 0; i < 3; i++) {
            // The same picker result is delivered three times, adding three photo items with one
            // URL, without running the picker again.
            shadowOf(visit).receiveResult(toPick.intent, Activity.RESULT_OK, picked);
        }
        ViewGroup photos = visit.findViewById(R.id.ll_photos);
        assertEquals(3, photos.getChildCount());
        // Idling the main looper runs the posted layout and image-load work before the size and
        // drawable checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the uploaded photos were not shown", AppRunner.waitFor(() ->
                ((ImageView) photos.getChildAt(2).findViewById(R.id.img_pic)).getDrawable() != null, 10000));
        for (int i = 0; i < 3; i++) {
            assertTrue("photo " + (i + 1) + " has no height", photos.getChildAt(i).getHeight() > 0);
            assertTrue("the delete badge of photo " + (i + 1) + " has no size to tap",
                    photos.getChildAt(i).findViewById(R.id.left_image).getHeight() > 0);
        }
        AppRunner.assertTouchable("AddVisitRecordActivity with photos", visit);
        AppRunner.pauseBeforeTap();
        // The third photo's badge removes its own item, taking the count from three to two.
        AppRunner.tap(photos.getChildAt(2).findViewById(R.id.left_image));
        assertEquals(2, photos.getChildCount());
        PhotoItemView photo = (PhotoItemView) photos.getChildAt(0);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(photo.getImageView());

        Intent toBrowse = shadowOf(visit).getNextStartedActivity();
        assertEquals(PhotoBrowseActivity.class.getName(), toBrowse.getComponent().getClassName());
        ArrayList<String> urls = toBrowse.getStringArrayListExtra("urls");
        // The browser's first URL must be the one the upload returned.
        assertEquals(url, urls.get(0));
        Activity browse = Robolectric.buildActivity(PhotoBrowseActivity.class, toBrowse).setup().get();
        ViewGroup root = browse.findViewById(R.id.root);
        assertEquals(1, root.getChildCount());
        assertTrue("the photo was not shown full screen",
                AppRunner.waitFor(() -> ((ImageView) root.getChildAt(0)).getDrawable() != null, 10000));
        AppRunner.assertTouchable("PhotoBrowseActivity", browse);
        // A tap on the full-screen image closes the browser.
        AppRunner.tap(root.getChildAt(0));
        assertTrue(browse.isFinishing());

        // its delete badge takes the photo off the record
        AppRunner.pauseBeforeTap();
        // The first photo is still attached, and its own badge removes it, leaving one.
        AppRunner.tap(photo.findViewById(R.id.left_image));
        assertEquals(1, photos.getChildCount());
    }
}
