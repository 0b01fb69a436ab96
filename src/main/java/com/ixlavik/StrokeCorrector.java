/*
 * Filters a stream of pen points one call at a time, removing stray "fly" points that jump far
 * from their neighbours, and returns the points that are ready to pass on. correctPoint turns each
 * point's coarse and fine parts into x/y and appends the point to cachePoints, a window of up to
 * three pending points. It also appends the point to the current stroke in cacheStrokes, then lets
 * detectFlyPoint judge the window. Points leave only through emit, which copies and counts them.
 * The jump threshold maxLimitDist follows the average segment length of the cached strokes. Points
 * must arrive in pen order (down, moves, up), because the window and the stroke lists are rebuilt
 * on those actions.
 */
package com.ixlavik;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StrokeCorrector {
  private static final StrokePoint.PenAction PEN_DOWN = StrokePoint.PenAction.PEN_DOWN;
  private static final StrokePoint.PenAction PEN_MOVE = StrokePoint.PenAction.PEN_MOVE;
  private static final StrokePoint.PenAction PEN_UP = StrokePoint.PenAction.PEN_UP;
  private String tag = "ocr";
  
  /**
   * These counters only feed the progress log in emit: points passed into correctPoint, points
   * returned, and emit calls, empty ones included.
   */
  private int inPointCount = 0;
  private int outPointCount = 0;
  private int flushCount = 0;
  /**
   * The mean spacing between consecutive points, never below 5. maxLimitDist is always ten times
   * it, so the jump threshold starts at 50 and changes only on a pen-down while three strokes are
   * cached.
   */
  private double pointSpacing = 5.0D;
  private double maxLimitDist = pointSpacing * 10.0D;
  /**
   * Up to three points not yet returned; they are the context detectFlyPoint needs, so output lags
   * input.
   */
  private List<StrokePoint> cachePoints = new ArrayList();
  /**
   * The most recent strokes, each a list begun at a pen-down (or at the first point ever seen).
   * The oldest is dropped once three are held, and these strokes feed averageSegmentLength.
   */
  private List<List<StrokePoint>> cacheStrokes = new ArrayList();
  
  /**
   * Builds a separate object with the same field values, including the derived x and y, so
   * returned points are not the instances still held in cacheStrokes.
   */
  private static StrokePoint copyPoint(StrokePoint point) {
    StrokePoint copy = new StrokePoint(point.counter, point.section, point.owner, point.book, point.page, point.timestamp, point.coarseX, point.coarseY, point.fineX, point.fineY, point.force, point.color, point.action);
    copy.x = point.x;
    copy.y = point.y;
    return copy;
  }
  
  /**
   * Overwrites x and y on the caller's object in place and counts it as an input point.
   */
  private StrokePoint withAbsolutePosition(StrokePoint point) {
    this.inPointCount += 1;
    point.x = StrokePoint.combine(point.coarseX, point.fineX);
    point.y = StrokePoint.combine(point.coarseY, point.fineY);
    return point;
  }
  
  /**
   * Returns copies of the given points and counts each call, so every 100th call, empty results
   * included, logs the in and out totals.
   */
  private List<StrokePoint> emit(List<StrokePoint> points) {
    ArrayList copies = new ArrayList();
    Iterator iterator = points.iterator();
    while (iterator.hasNext()) {
      copies.add(copyPoint((StrokePoint)iterator.next()));
    }
    this.outPointCount += points.size();
    this.flushCount += 1;
    if (this.flushCount % 100 == 0) {
      Log.i(this.tag, "detect_fly_point, in_points:" + this.inPointCount + ", out_points:" + this.outPointCount);
    }
    return copies;
  }
  
  private static double distance(StrokePoint first, StrokePoint second) {
    return Math.sqrt((first.x - second.x) * (first.x - second.x) + (first.y - second.y) * (first.y - second.y));
  }
  
  /**
   * Gives the direction from second toward first in radians, in (-pi, pi]; normalizeAngle then
   * moves it into [0, 2*pi).
   */
  private static double angle(StrokePoint first, StrokePoint second) {
    return Math.atan2(first.y - second.y, first.x - second.x);
  }
  
  // Maps an angle from (-pi, pi] into [0, 2*pi).
  private static double normalizeAngle(double angle) {
    return angle < 0.0D ? angle + 6.283185307179586D : angle;
  }
  
  /**
   * Compares two angles the shorter way round the circle, so 0.1 and 6.2 differ by about 0.18, not
   * 6.1.
   */
  private static boolean differsMoreThan(double first, double second, double limit) {
    double diff = Math.abs(first - second);
    return Math.min(diff, 6.283185307179586D - diff) > limit;
  }
  
  /**
   * Averages the length of every consecutive pair of points over all strokes and returns 0 when no
   * stroke has two points. For example, segments of 3, 4 and 8 give 5.
   */
  private static double averageSegmentLength(List<List<StrokePoint>> strokes) {
    double total = 0.0D;
    double count = 0.0D;

    for(int strokeIndex = 0; strokeIndex < strokes.size(); ++strokeIndex) {
       List<StrokePoint> stroke = strokes.get(strokeIndex);

       for(int pointIndex = 1; pointIndex < stroke.size(); ++pointIndex) {
          total += distance(stroke.get(pointIndex - 1), stroke.get(pointIndex));
          count += 1.0D;
       }
    }

    if (count > 0.0D) {
       return total / count;
    } else {
       return 0.0D;
    }
 }
  
  // Returns the index (0..2) of the point judged to be a fly point, or -1 if none.
  private int detectFlyPoint(StrokePoint first, StrokePoint second, StrokePoint third) {
    double dist01 = distance(first, second);
    double dist02 = distance(first, third);
    double dist12 = distance(second, third);
    double angle01 = normalizeAngle(angle(first, second));
    double angle02 = normalizeAngle(angle(first, third));
    double angle12 = normalizeAngle(angle(second, third));
    Log.i("Te", new StringBuilder().append("detect_fly_point [value] dist_01:").append(dist01).append(", dist_02:").append(dist02).append(", dist_12:").append(dist12).toString());
    Log.i("Te", new StringBuilder().append("detect_fly_point [value] angle_01:").append(angle01).append(", angle_02:").append(angle02).append(", angle_12:").append(angle12).toString());
    // With the default limit of 50 these are 25, 200 and 400.
    double nearDist = maxLimitDist / 2.0D;
    double longDist = maxLimitDist * 4.0D;
    double veryLongDist = longDist * 2.0D;
    Log.i("TEST", new StringBuilder().append("detect_fly_point [value] max_limit_dist:").append(maxLimitDist).append(", near_dist:").append(nearDist).append(", longlong_dist:").append(longDist).append(", very_longlong_dist:").append(veryLongDist).toString());
    // Flags a bad first point: the pen-down lies over the limit from both later points, those two
    // sit close together, and the direction turns by more than 0.698 radians (40 degrees). With
    // limit 50, (0,0) down, (100,0), (100,10) gives distances of 100, 10 and about 100.5 and
    // angles of pi and 3*pi/2, a turn of pi/2, so index 0 is returned.
    if ((first.action == PEN_DOWN) && (
      (differsMoreThan(angle01, angle12, 0.6981317007977318D)) && ((dist01 > maxLimitDist && dist12 < nearDist && dist02 > maxLimitDist) || (dist01 > longDist && dist12 < maxLimitDist && dist02 > longDist)))) {
      Log.i("TEST3", "1111111111");
      Log.i("TEST2", new StringBuilder().append("detect_fly_point [0], (").append(first.x).append(",").append(first.y).append("),(").append(second.x).append(",").append(second.y).append("),(").append(third.x).append(",").append(third.y).append(")").toString());
      return 0;
    }
    if (((first.action == PEN_DOWN) && (dist01 < 4.0D) && (dist12 > 4.0D) && (dist02 > 10.0D)) || ((first.action == PEN_DOWN) && (dist12 > maxLimitDist) && (dist02 > maxLimitDist))) {
      Log.i("TEST3", "22222222222");
      Log.i("TEST2", new StringBuilder().append("detect_fly_point [0]111111, (").append(first.x).append(",").append(first.y).append("),(").append(second.x).append(",").append(second.y).append("),(").append(third.x).append(",").append(third.y).append(")").toString());
      Log.i("TEST2", new StringBuilder().append("detect_fly_point [2]111122, (").append(dist01).append("),(").append(dist12).append("),(").append(dist02).append(")").append(third.counter).toString());
    }
    // Flags a spike: the middle move is over the limit from both neighbours, those neighbours lie
    // within half the limit of each other, and the path turns sharply.
    if ((second.action == PEN_MOVE) && (
      (differsMoreThan(angle01, angle12, 0.6981317007977318D)) && (dist01 > maxLimitDist) && (dist12 > maxLimitDist) && (dist02 < nearDist))) {
      Log.i("TEST3", "3333333333");
      Log.i("TEST2", new StringBuilder().append("detect_fly_point [1], (").append(first.x).append(",").append(first.y).append("),(").append(second.x).append(",").append(second.y).append("),(").append(third.x).append(",").append(third.y).append(")").toString());
      return 1;
    }
    // Catches the same spike shape by distance alone, with no action or angle check, when the
    // middle point is over four times the limit from both neighbours.
    if (((dist01 > longDist) && (dist12 > longDist) && (dist02 < maxLimitDist)) || ((dist01 > veryLongDist) && (dist02 > veryLongDist) && (dist12 < nearDist))) {
      Log.i("TEST3", "3333333333");
      Log.i("TEST2", new StringBuilder().append("detect_fly_point [1], (").append(first.x).append(",").append(first.y).append("),(").append(second.x).append(",").append(second.y).append("),(").append(third.x).append(",").append(third.y).append(")").toString());
      return 1;
    }
    if ((third.action == PEN_MOVE) && (dist02 > maxLimitDist) && (cacheStrokes.size() >= 3)) {
      Log.i("TEST3", "5555555555");
      Log.i("TEST2", new StringBuilder().append("detect_fly_point [2]111111, (").append(first.x).append(",").append(first.y).append("),(").append(second.x).append(",").append(second.y).append("),(").append(third.x).append(",").append(third.y).append(")").toString());
    }
    // Flags a new stroke whose third point, a move, lands over the limit from the pen-down. For
    // example, a down at (0,0) and a move at (60,0) with limit 50 gives index 2 if no earlier rule
    // matched.
    if ((first.action == PEN_DOWN) && (third.action == PEN_MOVE) && (dist02 > maxLimitDist)) {
      Log.i("TEST3", "6666666666");
      Log.i("TEST2", " new ==========detect_fly_point [2]111111, (" + first.x + "," + first.y + "),(" + second.x + "," + second.y + "),(" + third.x + "," + third.y + ")");
      return 2;
    }
    if ((third.action == PEN_UP) && (dist01 < 4.0D) && (dist12 > 4.0D) && (dist02 > 10.0D)) {
      Log.i("TEST3", "77777777777");
      Log.i("TEST2", new StringBuilder().append("detect_fly_point [2]111111, (").append(first.x).append(",").append(first.y).append("),(").append(second.x).append(",").append(second.y).append("),(").append(third.x).append(",").append(third.y).append(")").toString());
      Log.i("TEST2", new StringBuilder().append("detect_fly_point [2]111122, (").append(dist01).append("),(").append(dist12).append("),(").append(dist02).append(")").append(third.counter).toString());
    }
    // Applies the same geometry as the first rule in the middle of a stroke, where the first point
    // is a move.
    if ((first.action == PEN_MOVE) && (differsMoreThan(angle01, angle12, 0.6981317007977318D)) && (dist01 > maxLimitDist) && (dist12 < nearDist) && (dist02 > maxLimitDist)) {
      Log.i("TEST3", "88888888888");
      Log.i("TEST2", new StringBuilder().append("find three points all over is pen_move------(dist_01 = ").append(dist01).append(") > 50, (dist_12 = ").append(dist12).append(") >25, (dist_02 = ").append(dist02).append(") > 50").toString());
      return 0;
    }
    // The first rule that matches decides the result, so the rule order sets priority.
    return -1;
  }
  
  /**
   * Feeds one raw point through the filter and returns copies of the points that are now final,
   * often an empty list while the window fills. The passed object is modified and kept in the
   * caches.
   */
  public List<StrokePoint> correctPoint(StrokePoint point) {
    point = withAbsolutePosition(point);
    Log.i(this.tag, new StringBuilder().append("correct_point,max_limit_dist:").append(this.maxLimitDist).append(", ab_x:").append(point.x).append(", ab_y:").append(point.y).toString());
    ArrayList result = new ArrayList();
    
    if (point.action == PEN_DOWN) {
      // A pen-down while the window does not end in a pen-up means the previous stroke was never
      // closed. A synthetic pen-up copied from its last point closes it, the whole window is
      // flushed without checks, and the new stroke starts with only this point.
      if (this.cachePoints.size() > 0) {
        StrokePoint lastPoint = cachePoints.get(cachePoints.size() - 1);
        if (lastPoint.action != PEN_UP) {
          // add a pen_up point to the cached points, so the cache can be flushed;
          Log.i("TEST", "add pen_up-------------");
          StrokePoint newPenUpPoint = copyPoint(lastPoint);
          newPenUpPoint.action = PEN_UP;
          Log.i("TEST", new StringBuilder().append("增加一个PenUP，并且flush111---Counter = ").append(newPenUpPoint.counter).append("----force = ").append(newPenUpPoint.force).toString());
          cachePoints.add(newPenUpPoint);
          cacheStrokes.get(cacheStrokes.size() - 1).add(newPenUpPoint);
          List<StrokePoint> flushedPoints = emit(cachePoints);
          cachePoints.clear();
          // Leaves at most three strokes once the new one is added.
          if (cacheStrokes.size() >= 3) {
            cacheStrokes.remove(0);
          }
          List<StrokePoint> newStroke = new ArrayList();
          newStroke.add(point);
          cacheStrokes.add(newStroke);
          // add current point which is pen_down in new cache list;
          Log.i("TEST", new StringBuilder().append("增加一个PenUP，并且flush222------Counter = ").append(point.counter).append("---force = ").append(point.force).toString());
          cachePoints.add(point);
          return flushedPoints;
        }
      }
      // recompute the distance limit from the cached strokes;
      if (cacheStrokes.size() >= 3) {
        Log.i("TEST", "密集点阵-------------");
        // Uses the three held strokes before the oldest is dropped. For example, an average
        // segment of 12 gives a spacing of 12 and a limit of 120, while any average under 5 is
        // clamped to 5.
        pointSpacing = Math.max(5D, averageSegmentLength(cacheStrokes));
        maxLimitDist = pointSpacing * 10.0D;
        cacheStrokes.remove(0);
      }
      List<StrokePoint> newStroke = new ArrayList();
      newStroke.add(point);
      cacheStrokes.add(newStroke);
    } else {
      // A move or up with no stroke begun still starts one, so the later appends and removals on
      // the last stroke have a target.
      if (cacheStrokes.isEmpty()) {
        // start a new cached stroke with the current point;
        Log.i("TEST", "cache_strokes.isEmpty()-------------");
        List<StrokePoint> newStroke = new ArrayList();
        newStroke.add(point);
        cacheStrokes.add(newStroke);
      } else {
        // add current point which is pen_move or pen_up
        Log.i("TEST", "cache_strokes.!!!isEmpty()-------------");
        cacheStrokes.get(cacheStrokes.size() - 1).add(point);
      }
    }
    Log.i("TEST", new StringBuilder().append("normal add point---Counter = ").append(point.counter).append("----force = ").append(point.force).toString());
    cachePoints.add(point);
    // A pen-up that arrives with nothing else pending has no stroke to close, so it is removed
    // from both caches and nothing is returned.
    if (cachePoints.size() == 1) {
      StrokePoint headPoint = cachePoints.get(0);
      if (headPoint.action == PEN_UP) {
        Log.i("TEST", new StringBuilder().append("detect_fly_point [rm 1], (head_point.Conuter = ").append(headPoint.counter).append("----").append(headPoint.x).append(",").append(headPoint.y).append(")").toString());
        cachePoints.clear();
        if (!cacheStrokes.isEmpty()) {
          List<StrokePoint> lastStroke = cacheStrokes.get(cacheStrokes.size() - 1);
          lastStroke.remove(lastStroke.size() - 1);
        }
        return emit(result);
      }
    }
    if (cachePoints.size() == 2) {
      StrokePoint headPoint = cachePoints.get(0);
      StrokePoint tailPoint = cachePoints.get(1);
      // pen_down, pen_up, and distance is longer than the distance limit
      if ((headPoint.action == PEN_DOWN) && (tailPoint.action == PEN_UP) && (distance(headPoint, tailPoint) > maxLimitDist)) {
        cachePoints.clear();
        cacheStrokes.remove(cacheStrokes.size() - 1);
        Log.i("TEST", new StringBuilder().append("detect_fly_point [rm 2], (head_point.Conuter = ").append(headPoint.counter).append("----").append(headPoint.x).append(",").append(headPoint.y).append("),(").append(tailPoint.x).append(",").append(tailPoint.y).append(")").toString());
        return emit(result);
      }
    }
    if (cachePoints.size() == 3) {
      StrokePoint headPoint = cachePoints.get(0);
      StrokePoint middlePoint = cachePoints.get(1);
      StrokePoint tailPoint = cachePoints.get(2);
      int flyIndex = detectFlyPoint(headPoint, middlePoint, tailPoint);
      // a fly point in a complete down-move-up stroke drops the whole stroke;
      if ((flyIndex != -1) && (headPoint.action == PEN_DOWN) && (middlePoint.action == PEN_MOVE) && (tailPoint.action == PEN_UP)) {
        cachePoints.clear();
        cacheStrokes.remove(cacheStrokes.size() - 1);
        Log.i("TEST", new StringBuilder().append("detect_fly_point [rm 3], (head_point.Conuter = ").append(headPoint.counter).append("----").append(headPoint.x).append(",").append(headPoint.y).append("),(").append(middlePoint.x).append(",").append(middlePoint.y).append("),(").append(tailPoint.x).append(",").append(tailPoint.y).append(")").toString());
        return emit(result);
      }
      // When one point is dropped, the stroke keeps its ends. A dropped pen-down passes that role
      // to the next point, and a dropped pen-up at index 2 passes it, with zero force, to the
      // previous point.
      if (flyIndex != -1) {
        if (cachePoints.get(flyIndex).action == PEN_DOWN && flyIndex < 3) {
          Log.i("TEST", new StringBuilder().append("如果删除的是Down点，则置下一个点作为Down点---").append(cachePoints.get(flyIndex + 1)).toString());
          cachePoints.get(flyIndex + 1).action = PEN_DOWN;
        } else if (cachePoints.get(flyIndex).action == PEN_UP && flyIndex > 1) {
          Log.i("TEST", new StringBuilder().append("如果删除的是Up点，则置上一个点作为Up点---").append(cachePoints.get(flyIndex - 1)).toString());
          cachePoints.get(flyIndex - 1).action = PEN_UP;
          cachePoints.get(flyIndex - 1).force = 0;
        }
        List<StrokePoint> lastStroke = cacheStrokes.get(cacheStrokes.size() - 1);
        // Relies on the three cached points being the last three entries of the current stroke, so
        // index 0 maps to the third from last. For example, in a stroke of 10 points, fly index 1
        // removes entry 8.
        lastStroke.remove(lastStroke.size() - (3 - flyIndex));
        cachePoints.remove(flyIndex);
      }
      
      // With no fly point, only the oldest point is released and two stay as context for the next
      // check, so output trails input by two points until a pen-up.
      if (flyIndex == -1 && !(point.action == PEN_UP)) {
        result.add(cachePoints.get(0));
        Log.i("TEST", new StringBuilder().append("无异常点且非强制刷新，则缓存最前点作为输出---").append(result).append("---result.size = ").append(result.size()).toString());
        cachePoints.remove(0);
        return emit(result);
      }
    }
    // A pen-up releases every pending point, whether or not the window was just corrected.
    if (point.action == PEN_UP) {
      List<StrokePoint> flushedPoints = emit(cachePoints);
      Log.i("TEST", new StringBuilder().append("强制刷新缓存---").append(flushedPoints).append("---result.size = ").append(flushedPoints.size()).toString());
      cachePoints.clear();
      return flushedPoints;
    }
    // Nothing is ready yet, but emit still counts the call.
    return emit(result);
  }
}
