/*
 * Drives each download entry point of FileDownloader against a local TestServer and checks the
 * last progress report and the bytes left on disk. One server starts before all the tests and
 * stops after them. run turns each asynchronous download into a blocking call that waits for a 100
 * percent report or for onFinish. The cases are a redirect, resuming a partial file over HTTPS, a
 * server that ignores Range, cancelling through the static cancelled flag, a refused connection,
 * an HTTPS to HTTP redirect and the callback form with only percent and known.
 */
package app.download;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

public class FileDownloaderTest {
    private static TestServer server;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new TestServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs a download to its end; gives the last report, or null when onFinish ran. */
    private static Object[] run(BiConsumer<ProgressListener, Runnable> start) throws InterruptedException {
        // A one-element array holds the latest report because the lambdas cannot assign a captured
        // local; null there at the end means onFinish ended the wait.
        CountDownLatch done = new CountDownLatch(1);
        Object[][] last = new Object[1][];
        start.accept((percent, bytes, known) -> {
            last[0] = new Object[]{percent, bytes, known};
            // Only a 100 percent report ends the wait; earlier reports just overwrite the stored
            // values.
            if (percent == 100) done.countDown();
        }, () -> {
            last[0] = null;
            done.countDown();
        });
        // Fails the test when neither a full report nor onFinish arrives within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return last[0];
    }

    /**
     * Expected final report: 100 percent, all 307,200 bytes of the body, and a known total.
     */
    private static final Object[] WHOLE = {100, (long) TestServer.BODY.length, true};

    @Test
    public void downloadsWholeThroughA302AndResumesOverHttps() throws Exception {
        File whole = folder.newFile();
        FileOutputStream stream = new FileOutputStream(whole);
        // /moved answers with a 302 to /file, so the whole body arriving shows the redirect was
        // followed.
        assertArrayEquals(WHOLE, run((listener, onFinish) -> FileDownloader.downloadHttp(stream, server.url(false, "/moved"), null, listener, onFinish)));
        assertArrayEquals(TestServer.BODY, Files.readAllBytes(whole.toPath()));

        File partial = folder.newFile();
        // The file already holds the first 100,000 bytes, leaving 207,200 for the resumed request;
        // the final bytes must equal the whole body.
        Files.write(partial.toPath(), Arrays.copyOf(TestServer.BODY, 100_000));
        assertArrayEquals(WHOLE, run((listener, onFinish) -> FileDownloader.downloadHttps(server.url(true, "/file"), partial.getPath(), listener, onFinish)));
        assertArrayEquals(TestServer.BODY, Files.readAllBytes(partial.toPath()));

        // A server that ignores Range sends the whole body again: it replaces the partial file.
        for (boolean secure : new boolean[]{false, true}) {
            File stale = folder.newFile();
            // The stale file holds 100,000 zero bytes while /whole always sends the full body with
            // 200, so appending rather than replacing would fail the comparison below.
            Files.write(stale.toPath(), new byte[100_000]);
            String url = server.url(secure, "/whole");
            assertArrayEquals(WHOLE, run((listener, onFinish) -> {
                if (secure) FileDownloader.downloadHttps(url, stale.getPath(), listener, onFinish);
                else FileDownloader.download(url, stale.getPath(), listener, onFinish);
            }));
            assertArrayEquals(TestServer.BODY, Files.readAllBytes(stale.toPath()));
        }
    }

    @Test
    public void cancelRemovesThePartialFileAndAFailedConnectionRunsOnFinish() throws Exception {
        File file = new File(folder.getRoot(), "cancelled");
        // Setting cancelled on the first report stops the download; run returns null because
        // onFinish ends it, not a 100 percent report.
        assertNull(run((listener, onFinish) -> FileDownloader.download(server.url(false, "/file"), file.getPath(), (percent, bytes, known) -> {
            FileDownloader.cancelled = true;
            listener.accept(percent, bytes, known);
        }, onFinish)));
        // The cancelled download leaves no partial file behind.
        assertFalse(file.exists());

        // The same cancel through downloadHttp, which writes to a stream the caller opened.
        FileOutputStream stream = new FileOutputStream(folder.newFile());
        assertNull(run((listener, onFinish) -> FileDownloader.downloadHttp(stream, server.url(false, "/file"), null, (percent, bytes, known) -> {
            FileDownloader.cancelled = true;
            listener.accept(percent, bytes, known);
        }, onFinish)));

        // Nothing listens on port 1 here, so the connection is refused and onFinish runs.
        assertNull(run((listener, onFinish) -> FileDownloader.download("http://127.0.0.1:1/file", file.getPath(), listener, onFinish)));
        assertFalse(file.exists());
        // lastError keeps the exception text, checked by its class name prefix.
        assertTrue(FileDownloader.lastError, FileDownloader.lastError.startsWith("java.net.ConnectException"));
        // HTTPS redirected to plain HTTP fails the same way.
        assertNull(run((listener, onFinish) -> FileDownloader.downloadHttps(server.url(true, "/tohttp"), file.getPath(), listener, onFinish)));
        assertFalse(file.exists());

        // This callback gives only percent and known, so the adapter fills bytes with 0L, hence
        // the 0L in the expected report.
        assertArrayEquals(new Object[]{100, 0L, true}, run((listener, onFinish) -> FileDownloader.downloadWithCallback(server.url(false, "/file"),
                file.getPath(), (percent, known) -> listener.accept((Integer) percent, 0L, (Boolean) known), onFinish)));
        assertEquals(TestServer.BODY.length, file.length());
    }
}
