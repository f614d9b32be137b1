package app.download;

/**
 * Receives percent, bytes so far and whether the total length is known.
 */
public interface ProgressListener {
    void accept(Object progress, Object downloaded, Object lengthKnown);
}
