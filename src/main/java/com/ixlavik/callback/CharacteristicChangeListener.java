/*
 * Listener handed each Bluetooth GATT characteristic reported as changed.
 */
package com.ixlavik.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicChangeListener {
    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);
}
