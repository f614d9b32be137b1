/*
 * Downloads a URL to a file or to a caller-given stream on a new background thread, resuming from
 * the size of any file already at the path. Each public entry point starts a thread that runs one
 * of two near-identical loops, one over HTTP and one over HTTPS. Both loops report progress
 * through a ProgressListener and run onFinish on cancellation or on a caught failure. All
 * downloads share the static settings and the cancelled flag, so setting cancelled stops every
 * running download at its next read, and starting a new download clears it. The text of the most
 * recent caught failure is kept in lastError.
 */
package app.download;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public abstract class FileDownloader {
    /**
     * Set as the User-Agent header on the first connection of each download.
     */
    private static String userAgent = "Mozilla/5.0 (Linux; U; Android 2.3; en-us; LG-P930 Build/GRJ90) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
    /**
     * Polled after each read; once true, a running download deletes its file and runs onFinish
     * instead of finishing.
     */
    public static volatile Boolean cancelled = false;
    /**
     * Holds e.toString() of the most recent caught failure from any download thread; success never
     * clears it.
     */
    public static String lastError = "";
    private static int timeoutMs = 10000;

    /**
     * When true, cookie is sent verbatim as the Cookie header of the first connection.
     */
    public static boolean useCookies = false;
    public static String cookie = "";
    public static boolean useReferer = false;
    public static String referer = "";

    public FileDownloader() {
    }

    /**
     * Returns at once while the download runs on its own thread. cancelled is reset before the
     * thread starts, so a cancel raised for an earlier download does not stop this one, but a
     * cancel still pending for another running download is cleared too. With a null target, path
     * names the file to write; with both given, path still supplies the resume offset and is
     * deleted on cancel.
     */
    public static void downloadHttp(final FileOutputStream target, final String url, final String path, final ProgressListener listener, final Runnable onFinish) {
        cancelled = false;
        new Thread(() -> {
            runHttpDownload(url, path, target, listener, onFinish);
        }).start();
    }

    public static void downloadWithCallback(String url, String path, TwoArgCallback callback, Runnable onFinish) {
        // Adapts the three-value listener to a two-value callback.
        downloadHttp(null, url, path, (progress, downloaded, lengthKnown) -> {
            notifyCallback(callback, progress, downloaded, lengthKnown);
        }, onFinish);
    }

    /**
     * Writes to path, which must be non-null because no target stream is passed.
     */
    public static void download(String url, String path, ProgressListener listener, Runnable onFinish) {
        downloadHttp(null, url, path, listener, onFinish);
    }

    /**
     * HTTPS counterpart of downloadHttp, with the same cancel reset and threading.
     */
    public static void downloadSecure(final FileOutputStream target, final String url, final String path, final ProgressListener listener, final Runnable onFinish) {
        cancelled = false;
        new Thread(() -> {
            runHttpsDownload(url, path, target, listener, onFinish);
        }).start();
    }

    public static void downloadHttps(String url, String path, ProgressListener listener, Runnable onFinish) {
        downloadSecure(null, url, path, listener, onFinish);
    }

    /**
     * The downloaded byte count is dropped here; the two-argument callback gets only the percent
     * and lengthKnown.
     */
    private static void notifyCallback(TwoArgCallback callback, Integer progress, Long downloaded, Boolean lengthKnown) {
        callback.accept(progress, lengthKnown);
    }

    private static void runHttpDownload(String url, String path, FileOutputStream target, ProgressListener listener, Runnable onFinish) {
        InputStream input = null;
        OutputStream output = null;
        try {
            HttpURLConnection connection = (HttpURLConnection)(new URL(url)).openConnection();
            // Identity encoding asks for an uncompressed body, so Content-Length matches the bytes
            // written to the file.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setRequestProperty("Accept", "*/*");
            if (FileDownloader.useCookies) {
                connection.setRequestProperty("Cookie", cookie);
            }

            // Resume from the size of an already existing file
            long downloaded;
            File file;
            // The file's current size becomes the resume offset.
            if (path != null && (file = new File(path)).exists()) {
                downloaded = file.length();
                // Example: a 4000-byte file sends Range: bytes=4000-, asking only for the bytes
                // from offset 4000 on.
                connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            } else {
                downloaded = 0L;
            }

            connection.setInstanceFollowRedirects(true);
            // getResponseCode already sends the request. With redirects followed automatically, a
            // 302 gets here only when the library did not follow it, for example across protocols.
            // The replacement connection carries none of the headers set above. A relative
            // Location makes new URL throw, and the download then ends as a failure.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                connection = (HttpURLConnection)(new URL(location)).openConnection();
            }

            // On a connection already opened by getResponseCode this does nothing; on the
            // redirected connection it opens it.
            connection.connect();
            // A server that ignores Range, or a redirect that dropped it, sends the whole body: the
            // file is then written anew instead of appended to.
            if (downloaded > 0L && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                downloaded = 0L;
            }
            input = new BufferedInputStream(connection.getInputStream());
            // A given target is written as is; otherwise an offset of 0 truncates the file and a
            // resume offset appends to it.
            if (target != null) {
                output = target;
            } else if (downloaded == 0L) {
                output = new FileOutputStream(path);
            } else {
                output = new FileOutputStream(path, true);
            }

            byte[] buffer = new byte[16384];
            // getContentLength is -1 when unknown; the total is then -1 too, whatever is on disk.
            long total = connection.getContentLength() < 0 ? -1L : connection.getContentLength() + downloaded;
            // Example: 4000 bytes on disk and a 206 with Content-Length 6000 give a total of
            // 10000. total equals downloaded only when Content-Length is 0. The streams are then
            // closed and 100 is reported at once.
            if (total == downloaded) {
                output.flush();
                output.close();
                input.close();
                listener.accept(100, downloaded, total > 0L);
                return;
            }

            // The opening report always says 0 bytes, even when resuming; lengthKnown tells the
            // listener whether percents will follow.
            listener.accept(0, 0L, total > 0L);
            long lastUpdate = System.currentTimeMillis();
            int lastPercent = 0;
            while (true) {
                int read = input.read(buffer, 0, 16384);
                // read returns -1 at end of stream; with a non-zero length it does not return 0,
                // so the loop ends at end of stream.
                if (read <= 0) {
                    break;
                }
                // Checked after a read, so the chunk just read is dropped. The file at path is
                // deleted even if it held bytes from an earlier resumed run.
                if (cancelled) {
                    output.flush();
                    output.close();
                    input.close();
                    if (path != null) {
                        (new File(path)).delete();
                    }
                    if (onFinish != null) {
                        onFinish.run();
                    }

                    return;
                }

                downloaded += read;
                if (total > 0L) {
                    // Multiplying as a long before dividing avoids int overflow: 2500 of 10000
                    // gives 25. Only a change in the whole percent is reported, and 100 is held
                    // back for the report after the loop. When resuming, the first report can
                    // jump, for example straight to 40.
                    int percent = (int)(100L * downloaded / total);
                    if (lastPercent != percent) {
                        if (percent != 100) {
                            listener.accept(percent, downloaded, Boolean.TRUE);
                        }

                        lastPercent = percent;
                    }
                } else if (System.currentTimeMillis() - lastUpdate > 1000L) {
                    // Length unknown: report bytes at most once per second
                    listener.accept(1, downloaded, Boolean.FALSE);
                    lastUpdate = System.currentTimeMillis();
                }

                // Written after the progress report, so the count a listener sees already includes
                // this chunk.
                output.write(buffer, 0, read);
            }

            output.flush();
            output.close();
            input.close();
            // Success reports through the listener only; onFinish is run only for cancel or a
            // failure.
            listener.accept(100, downloaded, total > 0L);
            return;
        } catch (IOException e) {
            // Only IOException is caught here; any other exception ends the thread without closing
            // streams or running onFinish.
            lastError = e.toString();
        }

        // Reached only after a caught exception, since every other path returns earlier.
        closeAndFinish(output, input, onFinish);
    }

    /**
     * Closes the streams opened before a failure, then runs onFinish to tell of it.
     */
    private static void closeAndFinish(OutputStream output, InputStream input, Runnable onFinish) {
        // Close errors are swallowed so that onFinish still runs; a caller-given target is closed
        // here as well.
        try {
            if (output != null) {
                output.close();
            }

            if (input != null) {
                input.close();
            }
        } catch (Exception e) {
        }

        if (onFinish != null) {
            onFinish.run();
        }
    }

    /**
     * Follows the same steps as runHttpDownload over HttpsURLConnection; an http URL fails the
     * cast below and ends as a failure.
     */
    private static void runHttpsDownload(final String url, final String path, FileOutputStream target, ProgressListener listener, Runnable onFinish) {
        OutputStream output = null;
        InputStream input = null;
        try {
            HttpsURLConnection connection = (HttpsURLConnection)(new URL(url)).openConnection();
            try {
                // Passing null to init selects the default key and trust managers. If TLSv1.3 is
                // unavailable or init throws, the error is ignored and the connection keeps its
                // default socket factory.
                SSLContext context = SSLContext.getInstance("TLSv1.3");
                context.init(null, null, new SecureRandom());
                connection.setSSLSocketFactory(context.getSocketFactory());
            } catch (Exception e) {
            }

            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setRequestProperty("Accept", "*/*");
            if (FileDownloader.useCookies) {
                connection.setRequestProperty("Cookie", cookie);
            }

            // Resume from the size of an already existing file
            long downloaded;
            File file;
            if (path != null && (file = new File(path)).exists()) {
                downloaded = file.length();
                connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            } else {
                downloaded = 0L;
            }

            connection.setInstanceFollowRedirects(true);
            // The redirect target must also be HTTPS: a plain HTTP one fails the cast, and the
            // download fails as on an IOException.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                // As in the HTTP path, this connection carries none of the headers set above.
                connection = (HttpsURLConnection)(new URL(location)).openConnection();
            }

            connection.connect();
            // A server that ignores Range, or a redirect that dropped it, sends the whole body: the
            // file is then written anew instead of appended to.
            if (downloaded > 0L && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                downloaded = 0L;
            }
            input = new BufferedInputStream(connection.getInputStream());
            if (target != null) {
                output = target;
            } else if (downloaded == 0L) {
                output = new FileOutputStream(path);
            } else {
                output = new FileOutputStream(path, true);
            }

            byte[] buffer = new byte[16384];
            // With an unknown length of -1, total is -1 and progress is reported by time instead of
            // percent.
            long total = connection.getContentLength() < 0 ? -1L : connection.getContentLength() + downloaded;
            if (total == downloaded) {
                output.flush();
                output.close();
                input.close();
                listener.accept(100, downloaded, total > 0L);
                return;
            }

            listener.accept(0, 0L, total > 0L);
            long lastUpdate = System.currentTimeMillis();
            int lastPercent = 0;
            while (true) {
                int read = input.read(buffer, 0, 16384);
                if (read <= 0) {
                    break;
                }
                // Same cancel handling as over HTTP: the current chunk is dropped and the file at
                // path is deleted.
                if (cancelled) {
                    output.flush();
                    output.close();
                    input.close();
                    if (path != null) {
                        (new File(path)).delete();
                    }
                    if (onFinish != null) {
                        onFinish.run();
                    }

                    return;
                }

                downloaded += read;
                if (total > 0L) {
                    int percent = (int)(100L * downloaded / total);
                    if (lastPercent != percent) {
                        if (percent != 100) {
                            listener.accept(percent, downloaded, Boolean.TRUE);
                        }

                        lastPercent = percent;
                    }
                } else if (System.currentTimeMillis() - lastUpdate > 1000L) {
                    // Length unknown: report bytes at most once per second
                    listener.accept(1, downloaded, Boolean.FALSE);
                    lastUpdate = System.currentTimeMillis();
                }

                output.write(buffer, 0, read);
            }

            output.flush();
            output.close();
            input.close();
            // As over HTTP, success is reported only through the listener, with 100.
            listener.accept(100, downloaded, total > 0L);
            return;
        } catch (IOException | ClassCastException e) {
            // ClassCastException is caught with IOException, so a non-HTTPS URL or redirect also
            // ends in closeAndFinish.
            lastError = e.toString();
        }

        closeAndFinish(output, input, onFinish);
    }
}
