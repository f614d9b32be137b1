/*
 * Checks that GridDetector finds Data Matrix symbols that ZXing's Data Matrix decoder can then
 * read. symbol encodes text at one pixel per module and draws each dark module as a SCALE by SCALE
 * square inside a white border, giving a clean, upright picture. detectAndDecode passes the
 * detector's sampled bits straight to the decoder, so a wrong grid size or corner shows up as a
 * decode failure or different text.
 */
package app.grid;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import java.util.EnumMap;
import java.util.Map;
import org.junit.Test;

public class GridDetectorTest {
    private static final int SCALE = 6;
    private static final int QUIET = 3;

    /** Encodes text as a Data Matrix, scaled SCALE px per module, with a QUIET-module white border. */
    private static BitMatrix symbol(String text, SymbolShapeHint shape) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.DATA_MATRIX_SHAPE, shape);
        // Width and height 0 make the writer return the bare module grid, one pixel per module.
        BitMatrix modules = new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0, hints);
        int w = modules.getWidth();
        int h = modules.getHeight();
        // Example: a 10 by 10 module symbol becomes (10 + 2 × 3) × 6 = 96 pixels on each side.
        BitMatrix image = new BitMatrix((w + 2 * QUIET) * SCALE, (h + 2 * QUIET) * SCALE);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (modules.get(x, y)) {
                    image.setRegion((x + QUIET) * SCALE, (y + QUIET) * SCALE, SCALE, SCALE);
                }
            }
        }
        return image;
    }

    private static String detectAndDecode(BitMatrix image) throws Exception {
        DetectorResult result = new GridDetector(image).detect();
        return new Decoder().decode(result.getBits()).getText();
    }

    @Test
    public void readsSquareSymbol() throws Exception {
        String text = "Square grid 12345";
        assertEquals(text, detectAndDecode(symbol(text, SymbolShapeHint.FORCE_SQUARE)));
    }

    @Test
    public void readsRectangularSymbol() throws Exception {
        String text = "Rect 42";
        BitMatrix image = symbol(text, SymbolShapeHint.FORCE_RECTANGLE);
        // A rectangular symbol must come out wider than tall, or this case would only repeat the
        // square one.
        assertEquals(true, image.getWidth() > image.getHeight());
        assertEquals(text, detectAndDecode(image));
    }

    @Test(expected = NotFoundException.class)
    public void blankImageHasNoSymbol() throws Exception {
        // An all-white image must raise NotFoundException rather than give a result.
        new GridDetector(new BitMatrix(100, 100)).detect();
    }
}
