package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytavio.admin.common.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** FileUtils.saveStream: a stream is saved to a file, and a save that leaves the file incomplete says so. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Test
    public void streamIsSavedAndASaveLeftIncompleteFails() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved/notice.txt");
        byte[] text = "端午节排班安排".getBytes(StandardCharsets.UTF_8);
        assertTrue(FileUtils.INSTANCE.saveStream(file.getPath(), new ByteArrayInputStream(text)));
        assertArrayEquals(text, Files.readAllBytes(file.toPath()));

        // a download whose connection fails as it is closed: the buffered bytes never reach the file
        InputStream dropped = new ByteArrayInputStream(text) {
            @Override
            public void close() throws IOException {
                throw new IOException("connection reset");
            }
        };
        assertFalse(FileUtils.INSTANCE.saveStream(file.getPath(), dropped));
        assertEquals(0, file.length());
    }
}
