/*
 * Declares a two-argument function over Objects that returns an Object.
 */
package app.download;

public interface BinaryFunction {
    Object apply(Object first, Object second);
}
