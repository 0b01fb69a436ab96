/*
 * Callback for a Bluetooth GATT descriptor write with its status, plus notice that a GattOperation
 * has finished.
 */
package com.ixlavik.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.ixlavik.GattOperation;

public abstract interface DescriptorCallback
{
  public abstract void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

  public abstract void onOperationDone(GattOperation operation);
}
