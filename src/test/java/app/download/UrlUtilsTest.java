/*
 * Checks UrlUtils helpers, the Wi-Fi handling of QrParser and the VietQR bank lookup of BankApps,
 * under Robolectric for the Android context that BankApps takes.
 */
package app.download;

import static org.junit.Assert.*;

import com.zalroria.qr.BankApps;
import com.zalroria.qr.QrParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {
    final UrlUtils u = UrlUtils.INSTANCE;

    @Test
    public void normalizeUrlAddsTheSchemeOnlyWhereARuleSaysSo() {
        // Blank input gives null.
        assertNull(u.normalizeUrl(" \n"));
        assertEquals("http://a.b", u.normalizeUrl("http://a.b"));
        // "://" gains https and ":/" gains http; a bare host gains https for shop.com.vn but
        // example.net gives null.
        assertEquals("https://a.b", u.normalizeUrl("://a.b"));
        assertEquals("http://a.b", u.normalizeUrl(":/a.b"));
        assertEquals("https://shop.com.vn/x", u.normalizeUrl("shop.com.vn/x"));
        assertNull(u.normalizeUrl("example.net"));
    }

    @Test
    public void splitQuotesTheDelimiter() {
        // The dot is matched literally, not as a regex; limit 2 keeps the rest in the second part,
        // -1 keeps every part.
        assertArrayEquals(new String[]{"a", "b.c"}, u.split("a.b.c", ".", 2));
        assertArrayEquals(new String[]{"a", "b", "c"}, u.split("a.b.c", ".", -1));
    }

    @Test
    public void parseWifiMapsWifiCodesToTheirLinkThroughExtractBetween() {
        assertEquals("x", u.extractBetween("S:x", "S:", ";"));
        // The prefix is matched without regard to case and the space in the network name is
        // percent-encoded.
        assertEquals("wifi://:@my%20net", QrParser.parse("wifi:T:nopass;S:my net;;"));
        assertNull(QrParser.parse("WIFI:"));
        assertNull(QrParser.parse("WIFX:S:a;;"));
    }

    @Test
    public void bankAppsReadsVietQrBinsOnly() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        String unknown = "38540010A00000072701240006970999011001234567890208QRIBFTTA";
        // A bank number with no known bank gives a generic name and an empty second element;
        // another application id or a too short payload gives null.
        assertArrayEquals(new String[]{"ng\u00e2n h\u00e0ng 970999", ""}, BankApps.INSTANCE.find("000201" + unknown, c));
        assertNull(BankApps.INSTANCE.find(unknown.replace("A000000727", "A000000775"), c));
        assertNull(BankApps.INSTANCE.find("0002010103", c));
    }
}
