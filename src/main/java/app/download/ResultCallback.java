package app.download;

/**
 * Receives one untyped result; callers cast it to the type they expect.
 */
public interface ResultCallback {
    /**
     * Implementations cast result to the type they expect; a wrong cast fails only at run time.
     */
    void onResult(Object result);
}
