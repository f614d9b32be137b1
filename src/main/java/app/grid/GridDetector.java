/*
 * Finds a square or rectangular two-dimensional symbol in a binary image and resamples it into a
 * grid of modules. detect takes four rough corners from a WhiteRectangleDetector and counts colour
 * changes along the four edges between them. The two edges with the fewest changes must meet at
 * one corner, and that corner becomes the middle point. Changes counted from the two outer ends to
 * the remaining corner give the grid size. One of the two corner finders then refines that fourth
 * corner, and GridSampler maps the image onto the grid. A NotFoundException from any step leaves
 * detect unchanged, through rethrow.
 */
package app.grid;

import com.google.zxing.ResultPoint;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.detector.WhiteRectangleDetector;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class GridDetector {
    /**
     * Binary image that every trace, bounds check and sample reads from.
     */
    private final BitMatrix image;
    /**
     * Gives the four rough corner points that detect starts from. It is built once in the
     * constructor, which passes on its NotFoundException.
     */
    private final WhiteRectangleDetector finder;

    public GridDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        this.finder = new WhiteRectangleDetector(image);
    }

    // Extrapolates the fourth corner of a square symbol from the other three corners.
    private ResultPoint findSymmetricCorner(ResultPoint pointA, ResultPoint pointB, ResultPoint pointC, ResultPoint corner, int dimension) {
        // One module's width: the A–B edge length divided by the module count. For example, 100 px
        // over 20 modules gives a step of 5.
        float step = ((float) distance(pointA, pointB)) / ((float) dimension);
        int length = distance(pointC, corner);
        float cornerX = corner.getX();
        float otherX = pointC.getX();
        float cornerY = corner.getY();
        float otherY = pointC.getY();
        float divisor = ((float) length);
        float candidateY = (((cornerY - otherY) / divisor) * step) + corner.getY();
        // Pushes the corner one step further along the direction from pointC to the corner. With C
        // at (0,100), the corner at (100,100) and a step of 5, the candidate is (105,100).
        ResultPoint candidate = new ResultPoint((((cornerX - otherX) / divisor) * step) + corner.getX(), candidateY);
        float step2 = ((float) distance(pointA, pointC)) / ((float) dimension);
        int length2 = distance(pointB, corner);
        float cornerX2 = corner.getX();
        float otherX2 = pointB.getX();
        float cornerY2 = corner.getY();
        float otherY2 = pointB.getY();
        float divisor2 = ((float) length2);
        float candidateY2 = (((cornerY2 - otherY2) / divisor2) * step2) + corner.getY();
        // Second guess: one step, taken from the A–C edge, along the direction from pointB to the
        // corner.
        ResultPoint candidate2 = new ResultPoint((((cornerX2 - otherX2) / divisor2) * step2) + corner.getX(), candidateY2);
        // A candidate outside the image is never traced. If both are outside, null makes detect
        // keep the unrefined corner.
        if (!isInImage(candidate)) {
            return isInImage(candidate2) ? candidate2 : null;
        }
        if (!isInImage(candidate2)) {
            return candidate;
        }
        // For a square symbol, the two edges that end at the true corner should show about the
        // same number of changes. The candidate with the smaller difference wins, and a tie goes
        // to the first candidate.
        return Math.abs(traceTransitions(pointC, candidate).getTransitions() - traceTransitions(pointB, candidate).getTransitions()) <= Math.abs(traceTransitions(pointC, candidate2).getTransitions() - traceTransitions(pointB, candidate2).getTransitions()) ? candidate : candidate2;
    }

    /**
     * Counts how often a corner appears as an endpoint. The keys are the same corner objects that
     * detect passed to traceTransitions.
     */
    private static void incrementCount(Map<ResultPoint, Integer> map, ResultPoint point) {
        Integer num = map.get(point);
        map.put(point, num == null ? 1 : 1 + num);
    }

    private boolean isInImage(ResultPoint point) {
        // The bounds are half-open, so x equal to the width is outside.
        return point.getX() >= 0.0f && point.getX() < this.image.getWidth() && point.getY() >= 0.0f && point.getY() < this.image.getHeight();
    }

    private static BitMatrix sampleGrid(BitMatrix source, ResultPoint pointA, ResultPoint pointB, ResultPoint pointC, ResultPoint pointD, int dimensionX, int dimensionY) throws NotFoundException {
        // Maps module centres, offset by 0.5, onto the image. (0.5,0.5) goes to pointA, the
        // top-right centre to pointD, the bottom-right centre to pointC, and the bottom-left
        // centre to pointB. detect passes last, middle, first and the refined corner, so middle
        // becomes the bottom-left corner.
        return GridSampler.getInstance().sampleGrid(source, dimensionX, dimensionY, 0.5f, 0.5f, ((float) dimensionX) - 0.5f, 0.5f, ((float) dimensionX) - 0.5f, ((float) dimensionY) - 0.5f, 0.5f, ((float) dimensionY) - 0.5f, pointA.getX(), pointA.getY(), pointD.getX(), pointD.getY(), pointC.getX(), pointC.getY(), pointB.getX(), pointB.getY());
    }

    // Walks the line between two points (Bresenham) and counts the colour changes on it.
    private TransitionLine traceTransitions(ResultPoint from, ResultPoint to) {
        int steep;
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        int transitions = 0;
        // For lines steeper than 45°, x and y are swapped so that x is always the axis that
        // advances every step. The image.get calls swap them back.
        if (Math.abs(toY - fromY) > Math.abs(toX - fromX)) {
            steep = 1;
            int swap = fromY;
            fromY = fromX;
            fromX = swap;
            int swap2 = toY;
            toY = toX;
            toX = swap2;
        } else {
            steep = 0;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = (-dx) / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;
        // The start pixel sets the first colour, so the first iteration never counts a change. For
        // example, black, black, white, black gives 2.
        boolean color = this.image.get(steep != 0 ? fromY : fromX, steep != 0 ? fromX : fromY);
        int y = fromY;
        int x = fromX;
        // The loop stops before it reads the end pixel. It breaks early if y reaches toY first, so
        // a colour change on the last pixel is not counted.
        while (x != toX) {
            boolean pixel = this.image.get(steep != 0 ? y : x, steep != 0 ? x : y);
            if (pixel != color) {
                transitions++;
                color = pixel;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
            x += xStep;
        }
        return new TransitionLine(from, to, transitions);
    }

    // Locates the symbol's corners and samples its module grid.
    public DetectorResult detect() {
        try {
            // The four corners arrive in a fixed order. The edges traced below pair A–B, A–C, B–D
            // and C–D, which treats A and D as opposite corners, and B and C too.
            ResultPoint[] corners = this.finder.detect();
            ResultPoint pointA = corners[0];
            ResultPoint pointB = corners[1];
            ResultPoint pointC = corners[2];
            ResultPoint pointD = corners[3];
            ArrayList<TransitionLine> lines = new ArrayList<>(4);
            lines.add(traceTransitions(pointA, pointB));
            lines.add(traceTransitions(pointA, pointC));
            lines.add(traceTransitions(pointB, pointD));
            lines.add(traceTransitions(pointC, pointD));
            // Sorts the edges by ascending change count. The two quietest edges are taken as the
            // symbol's solid border lines.
            Collections.sort(lines, new TransitionComparator());
            TransitionLine transitionLine = lines.get(0);
            TransitionLine transitionLine2 = lines.get(1);
            HashMap<ResultPoint, Integer> counts = new HashMap<>();
            incrementCount(counts, transitionLine.getStart());
            incrementCount(counts, transitionLine.getEnd());
            incrementCount(counts, transitionLine2.getStart());
            incrementCount(counts, transitionLine2.getEnd());
            ResultPoint firstEnd = null;
            ResultPoint sharedCorner = null;
            ResultPoint secondEnd = null;
            // The corner shared by both quiet edges is counted twice, and the two outer ends once
            // each.
            for (Map.Entry<ResultPoint, Integer> entry : counts.entrySet()) {
                ResultPoint point = entry.getKey();
                if (entry.getValue() == 2) {
                    sharedCorner = point;
                } else if (firstEnd == null) {
                    firstEnd = point;
                } else {
                    secondEnd = point;
                }
            }
            // If the two quiet edges are opposite sides, all four corners are counted once.
            // sharedCorner then stays null and detection fails here.
            if (firstEnd == null || sharedCorner == null || secondEnd == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            ResultPoint[] ordered = {firstEnd, sharedCorner, secondEnd};
            // orderBestPatterns puts the point opposite the longest distance in the middle. It
            // orders the other two by their turn direction, so first and last have a fixed
            // orientation around middle.
            ResultPoint.orderBestPatterns(ordered);
            ResultPoint first = ordered[0];
            ResultPoint middle = ordered[1];
            ResultPoint last = ordered[2];
            // The fourth corner is the only one absent from counts. The check tries A, then B,
            // then C, and falls back to D.
            ResultPoint fourth = counts.containsKey(pointA) ? !counts.containsKey(pointB) ? pointB : !counts.containsKey(pointC) ? pointC : pointD : pointA;
            int transitions = traceTransitions(last, fourth).getTransitions();
            int transitions2 = traceTransitions(first, fourth).getTransitions();
            if ((transitions & 1) == 1) {
                transitions++;
            }
            // An odd count is rounded up to even and then 2 is added. For example, 17 changes
            // become 18, which gives a dimension of 20.
            int dimension1 = transitions + 2;
            if ((transitions2 & 1) == 1) {
                transitions2++;
            }
            int dimension2 = transitions2 + 2;
            ResultPoint corner = fourth;
            BitMatrix sampled;
            // The symbol counts as square when neither dimension reaches 7/4 of the other. 20 and
            // 30 pass, because 80 < 210 and 120 < 140. 12 and 26 fail, because 104 is not below
            // 84.
            if (dimension1 * 4 < dimension2 * 7 && dimension2 * 4 < dimension1 * 7) {
                ResultPoint symmetric = findSymmetricCorner(middle, first, last, fourth, Math.min(dimension2, dimension1));
                ResultPoint adjusted = symmetric != null ? symmetric : corner;
                // The size is the larger count from the refined corner, plus 1, rounded up to
                // even. 17 gives 18, and 18 gives 20.
                int transitions3 = Math.max(traceTransitions(last, adjusted).getTransitions(), traceTransitions(first, adjusted).getTransitions()) + 1;
                if ((transitions3 & 1) == 1) {
                    transitions3++;
                }
                sampled = sampleGrid(this.image, last, middle, first, adjusted, transitions3, transitions3);
                corner = adjusted;
            } else {
                // The rectangular path refines the corner against both dimensions separately. It
                // then measures the width and the height from the refined corner.
                ResultPoint asymmetric = findAsymmetricCorner(middle, first, last, corner, dimension1, dimension2);
                ResultPoint adjusted = asymmetric != null ? asymmetric : corner;
                int transitions4 = traceTransitions(last, adjusted).getTransitions();
                int transitions5 = traceTransitions(first, adjusted).getTransitions();
                if ((transitions4 & 1) == 1) {
                    transitions4++;
                }
                if ((transitions5 & 1) == 1) {
                    transitions5++;
                }
                sampled = sampleGrid(this.image, last, middle, first, adjusted, transitions4, transitions5);
                corner = adjusted;
            }
            return new DetectorResult(sampled, new ResultPoint[]{last, middle, first, corner});
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes any throwable on unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site. The erased cast does nothing, so the
        // original object is thrown, and the return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Sorts traced lines by ascending change count. Subtraction cannot overflow here because
     * counts are non-negative.
     */
    private static final class TransitionComparator implements Comparator<TransitionLine>, Serializable {
        private TransitionComparator() {
        }

        @Override
        public int compare(TransitionLine transitionLine, TransitionLine transitionLine2) {
            return transitionLine.getTransitions() - transitionLine2.getTransitions();
        }
    }

    /**
     * Immutable result of one traced segment: its two end points and the number of colour changes
     * between them.
     */
    private static final class TransitionLine {
        private final ResultPoint end;
        private final ResultPoint start;
        private final int transitions;

        TransitionLine(ResultPoint start, ResultPoint end, int transitions) {
            this.start = start;
            this.end = end;
            this.transitions = transitions;
        }

        ResultPoint getEnd() {
            return this.end;
        }

        ResultPoint getStart() {
            return this.start;
        }

        int getTransitions() {
            return this.transitions;
        }

        public String toString() {
            // Formats the line as start/end/count.
            return this.start + "/" + this.end + "/" + this.transitions;
        }
    }

    private static int distance(ResultPoint from, ResultPoint to) {
        // Rounds the Euclidean distance to the nearest integer, so both corner finders work from
        // whole-pixel lengths.
        return MathUtils.round(ResultPoint.distance(from, to));
    }

    // Extrapolates the fourth corner of a rectangular symbol from the other three corners.
    private ResultPoint findAsymmetricCorner(ResultPoint pointA, ResultPoint pointB, ResultPoint pointC, ResultPoint corner, int dimension1, int dimension2) {
        // Same extrapolation as findSymmetricCorner, but each edge uses its own module count. The
        // A–B step divides by dimension1, and the A–C step divides by dimension2.
        float step = ((float) distance(pointA, pointB)) / ((float) dimension1);
        int length = distance(pointC, corner);
        float cornerX = corner.getX();
        float otherX = pointC.getX();
        float cornerY = corner.getY();
        float otherY = pointC.getY();
        float divisor = ((float) length);
        float candidateY = (((cornerY - otherY) / divisor) * step) + corner.getY();
        ResultPoint candidate = new ResultPoint((((cornerX - otherX) / divisor) * step) + corner.getX(), candidateY);
        float step2 = ((float) distance(pointA, pointC)) / ((float) dimension2);
        int length2 = distance(pointB, corner);
        float cornerX2 = corner.getX();
        float otherX2 = pointB.getX();
        float cornerY2 = corner.getY();
        float otherY2 = pointB.getY();
        float divisor2 = ((float) length2);
        float candidateY2 = (((cornerY2 - otherY2) / divisor2) * step2) + corner.getY();
        ResultPoint candidate2 = new ResultPoint((((cornerX2 - otherX2) / divisor2) * step2) + corner.getX(), candidateY2);
        if (!isInImage(candidate)) {
            return isInImage(candidate2) ? candidate2 : null;
        }
        if (!isInImage(candidate2)) {
            return candidate;
        }
        // Picks the candidate whose counts from pointC and pointB come closest in total to
        // dimension1 and dimension2. A tie keeps the first candidate.
        return Math.abs(dimension1 - traceTransitions(pointC, candidate).getTransitions()) + Math.abs(dimension2 - traceTransitions(pointB, candidate).getTransitions()) <= Math.abs(dimension1 - traceTransitions(pointC, candidate2).getTransitions()) + Math.abs(dimension2 - traceTransitions(pointB, candidate2).getTransitions()) ? candidate : candidate2;
    }
}
