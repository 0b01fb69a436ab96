/*
 * Interface for connection state changes, characteristic read and write results carried as int
 * values, and completion of a GattOperation, each reported with a status.
 */
package com.ixlavik.callback;

import android.bluetooth.BluetoothGatt;

import com.ixlavik.GattOperation;

// Callbacks for GATT events.
public interface GattCallback {
  void onConnectionChanged(BluetoothGatt gatt,
      int status);
  
  void onCharacteristicRead(BluetoothGatt gatt, int status, int value);
  
  void onCharacteristicWrite(BluetoothGatt gatt, int status, int value);
  
  void onOperationDone(BluetoothGatt gatt, GattOperation operation, int status);
}
