/*
 * Feeds StrokeCorrector hand-built points one at a time and checks what it returns. A far stray
 * point is dropped and the rest come back as new objects; a dash longer than the distance limit is
 * dropped; the average spacing of finished strokes raises that limit; and a new PEN_DOWN closes a
 * stroke left open. Points print as their action and absolute position, coarse plus fine
 * hundredths, so fine 50 on coarse 10 prints 10.5.
 */
package com.ixlavik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixlavik.StrokePoint.PenAction.PEN_DOWN;
import static com.ixlavik.StrokePoint.PenAction.PEN_MOVE;
import static com.ixlavik.StrokePoint.PenAction.PEN_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

// Robolectric only because StrokeCorrector logs through android.util.Log.
@RunWith(RobolectricTestRunner.class)
public class StrokeCorrectorTest {

    /**
     * JUnit makes a new test object for each test, so this counter, and with it each point's first
     * argument, starts at zero in every test.
     */
    private int counter;

    /** A point at coarse (x, y) with fine offset fineX hundredths on x. */
    private StrokePoint point(StrokePoint.PenAction action, int x, int fineX, int y) {
        return new StrokePoint(counter++, 0, 0, 0, 1, 1000L + counter, x, y, fineX, 0, 200, 0, action);
    }

    /**
     * One correctPoint call may return no points or several, so the outputs are joined in call
     * order.
     */
    private static List<StrokePoint> feed(StrokeCorrector corrector, StrokePoint... points) {
        List<StrokePoint> out = new ArrayList<>();
        for (StrokePoint point : points) {
            out.addAll(corrector.correctPoint(point));
        }
        return out;
    }

    @Test
    public void strokeComesBackWithoutItsStrayPointAsCopiesAtAbsolutePositions() {
        List<StrokePoint> in = Arrays.asList(point(PEN_DOWN, 10, 50, 10), point(PEN_MOVE, 12, 50, 10),
                point(PEN_MOVE, 14, 50, 10), point(PEN_MOVE, 300, 0, 300), point(PEN_MOVE, 16, 50, 10),
                point(PEN_MOVE, 18, 50, 10), point(PEN_UP, 20, 50, 10));

        List<StrokePoint> out = feed(new StrokeCorrector(), in.toArray(new StrokePoint[0]));

        // The point at (300, 300) is missing and the others keep their order.
        assertEquals("[PEN_DOWN (10.5,10.0), PEN_MOVE (12.5,10.0), PEN_MOVE (14.5,10.0), PEN_MOVE (16.5,10.0), "
                + "PEN_MOVE (18.5,10.0), PEN_UP (20.5,10.0)]", out.toString());
        for (StrokePoint point : out) {
            assertFalse(in.contains(point));
        }
    }

    @Test
    public void distanceLimitDropsADashLongerThanFiftyAndKeepsAShorterOne() {
        StrokeCorrector corrector = new StrokeCorrector();

        // Both strokes go through the same corrector: 40 stays under the limit, so PEN_DOWN and
        // PEN_UP come back, and 60 comes back empty.
        assertEquals(2, feed(corrector, point(PEN_DOWN, 0, 0, 0), point(PEN_UP, 40, 0, 0)).size());
        assertEquals(0, feed(corrector, point(PEN_DOWN, 0, 0, 100), point(PEN_UP, 60, 0, 100)).size());
    }

    @Test
    public void spacingAverageOfThreeStrokesRaisesTheLimitAtTheNextPenDown() {
        StrokeCorrector corrector = new StrokeCorrector();
        // y of 0, 20 and 40 gives three finished strokes whose points are 10 apart.
        for (int y = 0; y < 60; y += 20) {
            feed(corrector, point(PEN_DOWN, 0, 0, y), point(PEN_MOVE, 10, 0, y), point(PEN_UP, 20, 0, y));
        }

        // Spacing 10 makes the limit 100, so a dash of 60 now passes.
        assertEquals(2, feed(corrector, point(PEN_DOWN, 0, 0, 100), point(PEN_UP, 60, 0, 100)).size());
    }

    @Test
    public void penDownAfterAnUnclosedStrokeFlushesItClosedWithAPenUp() {
        StrokeCorrector corrector = new StrokeCorrector();
        feed(corrector, point(PEN_DOWN, 0, 0, 0), point(PEN_MOVE, 2, 0, 0), point(PEN_MOVE, 4, 0, 0));

        // The second PEN_DOWN returns the open stroke's moves, closed by a PEN_UP at its last
        // position (4, 0); the new point at (50, 50) is not in the list.
        List<StrokePoint> out = corrector.correctPoint(point(PEN_DOWN, 50, 0, 50));

        assertEquals("[PEN_MOVE (2.0,0.0), PEN_MOVE (4.0,0.0), PEN_UP (4.0,0.0)]", out.toString());
    }
}
