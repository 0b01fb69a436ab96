package com.ixlavik;

/**
 * A packet of pen data handed to PenDeviceControl.submitPacket. Nothing in this library reads
 * its contents, so it carries none.
 */
public class StrokePacket {
}
