package com.ixlavik;

/**
 * One point of a pen stream, as the pen reports it: where it is on which page (a coarse grid
 * position plus a fine offset in hundredths of a grid step on each axis), when, how hard, and
 * whether the pen went down, moved or went up. x and y are the absolute position, filled from
 * coarse and fine by whoever needs it (StrokeCorrector does on input).
 */
public class StrokePoint {

  public enum PenAction {
    PEN_DOWN, PEN_MOVE, PEN_UP
  }

  public int counter;
  public int section;
  public int owner;
  public int book;
  public int page;
  public long timestamp;
  public int coarseX;
  public int coarseY;
  public int fineX;
  public int fineY;
  public int force;
  public int color;
  public PenAction action;
  public double x;
  public double y;

  public StrokePoint(int counter, int section, int owner, int book, int page, long timestamp, int coarseX, int coarseY, int fineX, int fineY, int force, int color, PenAction action) {
    this.counter = counter;
    this.section = section;
    this.owner = owner;
    this.book = book;
    this.page = page;
    this.timestamp = timestamp;
    this.coarseX = coarseX;
    this.coarseY = coarseY;
    this.fineX = fineX;
    this.fineY = fineY;
    this.force = force;
    this.color = color;
    this.action = action;
  }

  /**
   * Absolute position on one axis: the coarse grid position plus the fine offset (hundredths).
   */
  public static double combine(int coarse, int fine) {
    return coarse + fine / 100.0D;
  }

  @Override
  public String toString() {
    return action + " (" + x + "," + y + ")";
  }
}
