/*
 * Receives download progress: the percent, the bytes so far, and whether the total length is
 * known.
 */
package app.download;

public interface ProgressListener {
    void accept(Integer progress, Long downloaded, Boolean lengthKnown);
}
