package start;

import com.ixlavik.StrokeCorrector;
import com.ixlavik.StrokePoint;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import static com.ixlavik.StrokePoint.PenAction.PEN_DOWN;
import static com.ixlavik.StrokePoint.PenAction.PEN_MOVE;
import static com.ixlavik.StrokePoint.PenAction.PEN_UP;

/**
 * The README's example of the pen library (a program, not a test): feeds StrokeCorrector one
 * stroke with a stray point and prints what goes in and what comes out. It runs on Robolectric
 * only because the corrector logs through android.util.Log.
 */
public class PenExample {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("example failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        @Test
        public void run() {
            // coarse x, fine x (hundredths), coarse y; (300, 300) is the stray point.
            int[][] stroke = {{10, 50, 10}, {12, 50, 10}, {14, 50, 10}, {300, 0, 300}, {16, 50, 10}, {18, 50, 10}, {20, 50, 10}};
            StrokeCorrector corrector = new StrokeCorrector();
            for (int i = 0; i < stroke.length; i++) {
                StrokePoint.PenAction action = i == 0 ? PEN_DOWN : i == stroke.length - 1 ? PEN_UP : PEN_MOVE;
                StrokePoint point = new StrokePoint(i, 0, 0, 0, 1, i * 10L, stroke[i][0], stroke[i][2], stroke[i][1], 0, 200, 0, action);
                System.out.println("in  " + action + " coarse (" + stroke[i][0] + "," + stroke[i][2] + ") fine (" + stroke[i][1] + ",0) -> out " + corrector.correctPoint(point));
            }
        }
    }
}
