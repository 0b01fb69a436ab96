/*
 * Callback for a Bluetooth GATT characteristic write, reporting the gatt, characteristic and
 * status, plus notice that a GattOperation has finished.
 */
package com.ixlavik.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.ixlavik.GattOperation;

public abstract interface CharacteristicCallback
{
  public abstract void onWriteResult(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

  public abstract void onOperationDone(GattOperation operation);
}
