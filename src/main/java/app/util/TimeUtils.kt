package app.util

object TimeUtils {
    /**
     * The current time in seconds.
     */
    fun now(): Long = System.currentTimeMillis() / 1000
}
