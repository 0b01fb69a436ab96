/*
 * Declares control calls: start, stop and reset, submitting or flushing a StrokePoint, submitting
 * a StrokePacket, and many setters for device settings. Every method returns void, so callers get
 * no result back through this interface. setEnabled and setEnabledFlag differ only in taking a
 * boxed Boolean versus a primitive boolean.
 */
package com.ixlavik.callback;

import com.ixlavik.StrokePacket;
import com.ixlavik.StrokePoint;

public abstract interface PenDeviceControl
{
  public abstract void start();

  public abstract void setPowerLevel(byte level);

  /**
   * level is a Java byte, so it ranges from -128 to 127; flag is a boxed Boolean and may be null,
   * unlike the primitive boolean parameters.
   */
  public abstract void setPowerLevelFlag(byte level, Boolean flag);

  public abstract void setSpeed(int speed);

  /**
   * Takes a lower and upper bound as separate ints; nothing in the interface itself requires min
   * not to exceed max.
   */
  public abstract void setRange(int min, int max);

  public abstract void setTimestamp(long timestamp);

  public abstract void submitPoint(StrokePoint point);

  public abstract void submitPacket(StrokePacket packet);

  public abstract void setEnabled(Boolean enabled);

  public abstract void setName(String name);

  public abstract void setActive(boolean active);

  public abstract void stop();

  public abstract void setVisible(Boolean visible);

  public abstract void setLabel(String label);

  public abstract void setReady(boolean ready);

  public abstract void setVolume(byte volume);

  public abstract void setBrightness(int brightness);

  public abstract void setDelay(long delay);

  public abstract void flushPoint(StrokePoint point);

  public abstract void reset();

  public abstract void setDirty(Boolean dirty);

  public abstract void setTitle(String title);

  public abstract void setRecording(boolean recording);

  public abstract void setContrast(byte contrast);

  public abstract void setThreshold(int threshold);

  public abstract void setUnit(String unit);

  public abstract void setCalibrated(boolean calibrated);

  public abstract void setGain(byte gain);

  public abstract void setCode(String code);

  public abstract void setPaused(boolean paused);

  public abstract void setOffset(byte offset);

  public abstract void setInverted(boolean inverted);

  public abstract void setPressure(byte pressure);

  public abstract void setLocked(boolean locked);

  public abstract void setTilt(byte tilt);

  public abstract void setSmoothing(boolean smoothing);

  public abstract void setWidth(byte width);

  public abstract void setDebug(boolean debug);

  public abstract void setLogging(boolean logging);

  public abstract void setFiltering(boolean filtering);

  public abstract void setStrict(boolean strict);

  public abstract void setAutoFlush(boolean autoFlush);

  public abstract void setHighlight(boolean highlight);

  public abstract void setEnabledFlag(boolean enabled);
}
