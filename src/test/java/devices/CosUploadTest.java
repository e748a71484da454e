/*
 * Picks a PDF through a test content provider, lets ApproveCommentActivity upload it, and checks
 * the upload three ways: the STS request in the server log, the copy CosXmlSimpleService stored
 * under a temporary folder, and the add_comments request. PickedFiles answers the document URI
 * with the temp file's name, size and bytes. setUp registers the provider under the devices.picked
 * authority and writes the file before the activity starts. The stored copy's path gives the
 * object key, which the comment request must carry together with the original file name.
 */
package devices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.components.approve.ApproveCommentActivity;
import com.tencent.cos.xml.CosXmlSimpleService;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.ui.binding.RecyclerListBinding;
import testing.AppRunner;

/** An approval comment's attachment goes to COS with the server's temporary keys; the comment carries its URL. */
@RunWith(RobolectricTestRunner.class)
public class CosUploadTest {
    /**
     * A fresh folder for each test holds both the picked file and the COS storage directory, so
     * the later walk finds only this upload.
     */
    @Rule
    public TemporaryFolder dirs = new TemporaryFolder();

    /** The system's document picker: serves the one file the user picked. */
    public static class PickedFiles extends ContentProvider {
        /**
         * Static because Robolectric creates the provider, not the test; setUp must assign it
         * before any query or openFile, or they fail on null.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The two columns an opener reads for name and size; the projection and selection are
            // ignored, and each query returns exactly one row.
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{file.getName(), file.length()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The same PDF type is reported for every URI.
            return "application/pdf";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only, since the picked file is only read by the uploader.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppRunner.logIn("13800000001", "admin123");
        // Clears the request log so received() holds only this test's requests, including the STS
        // call.
        AppRunner.server().clearReceived();
        Robolectric.setupContentProvider(PickedFiles.class, "devices.picked");
        // Points the COS client's storage into the temp folder, which is where the uploaded copy
        // is read back.
        CosXmlSimpleService.setStorageDir(dirs.newFolder("cos"));
        // A non-ASCII file name checks that the display name reaches the comment unchanged.
        PickedFiles.file = dirs.newFile("合同.pdf");
        Files.write(PickedFiles.file.toPath(), "%PDF-1.4 contract".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aPickedAttachmentIsUploadedAndSentWithTheComment() throws Exception {
        ApproveCommentActivity.Companion.start(Printers.host(), "1", "7103");
        Activity screen = Robolectric.buildActivity(ApproveCommentActivity.class,
                AppRunner.nextStartedActivity(5000)).setup().get();
        // binding is a private field, read by reflection to reach the views.
        RecyclerListBinding binding = ReflectionHelpers.getField(screen, "binding");
        AppRunner.assertTouchable("ApproveCommentActivity", screen);
        AppRunner.tap(binding.titleView);
        // The tap starts a document picker for a result; its intent is read from the shadow and
        // answered directly with the provider's URI.
        Intent pick = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        org.robolectric.Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://devices.picked/document/1")));

        RecyclerView list = binding.itemList;
        assertTrue("the attachment was not uploaded " + AppRunner.toastText(),
                AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 1, 15000));
        assertTrue(AppRunner.server().received().toString(),
                AppRunner.server().received().stream().anyMatch(s -> s.startsWith("GET /v1/common/cos/sts")));
        // Every regular file under the COS folder, wherever the client nested it.
        List<File> stored = Files.walk(new File(dirs.getRoot(), "cos").toPath()).filter(Files::isRegularFile)
                .map(java.nio.file.Path::toFile).collect(Collectors.toList());
        assertEquals(1, stored.size());
        assertArrayEquals(Files.readAllBytes(PickedFiles.file.toPath()), Files.readAllBytes(stored.get(0).toPath()));
        // For a path ending in /file/approve_comment/<day>/<hash>.pdf, indexOf finds the slash
        // before file and +1 drops it, so the key starts at file/.
        String key = stored.get(0).getPath().substring(stored.get(0).getPath().indexOf("/file/") + 1);
        // A day folder in yyyy-mm-dd form and a 32-hex-digit name that keeps the .pdf extension.
        assertTrue(key, key.matches("file/approve_comment/\\d{4}-\\d{2}-\\d{2}/[0-9a-f]{32}\\.pdf"));

        AppRunner.assertTouchable("ApproveCommentActivity with attachment", screen);
        binding.searchInput.setText("附件已核对");
        AppRunner.pauseBeforeTap();
        AppRunner.tap(binding.actionButton);
        assertTrue("the comment was not sent", AppRunner.waitFor(screen::isFinishing, 15000));
        String sent = AppRunner.server().received().stream()
                .filter(s -> s.startsWith("POST /v1/customer/approve_flow_cycles_new/add_comments")).findFirst().get();
        // The comment request must carry both the uploaded key and the picked file's name.
        assertTrue(sent, sent.contains(key) && sent.contains("合同.pdf"));
    }
}
