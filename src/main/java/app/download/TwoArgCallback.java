/*
 * Declares a two-argument callback over Objects with no result; FileDownloader passes it the
 * percent and lengthKnown.
 */
package app.download;

public interface TwoArgCallback {
    void accept(Object first, Object second);
}
