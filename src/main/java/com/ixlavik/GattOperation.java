package com.ixlavik;

/**
 * A GATT operation (a read or write on the pen) whose completion the callbacks report through
 * onOperationDone. Nothing in this library reads its contents, so it carries none.
 */
public class GattOperation {
}
