package geo;

/**
 * Receives the address that LocationService found, or its error message.
 */
public interface AddressResultListener {
    /**
     * Called with either the address or an error text; both arrive as plain strings.
     */
    void onAddressResult(String address);
}
