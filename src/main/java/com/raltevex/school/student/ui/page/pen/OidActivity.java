package com.raltevex.school.student.ui.page.pen;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixlavik.GattOperation;
import com.ixlavik.callback.GattCallback;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseActivity;

/**
 * 点阵笔: connects the dot-paper pen. It opens the device list at once (and again from tv_right),
 * connects GATT to the picked device and shows the connection state through the library's
 * GattCallback.
 */
@Route(path = "/app/OidActivity")
public class OidActivity extends BaseActivity implements GattCallback {

    static final int REQUEST_DEVICE = 1;

    private TextView tvState;

    private BluetoothGatt gatt;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_oid;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title_name)).setText("点阵笔");
        tvState = findViewById(R.id.tv_state);
        tvState.setText("未连接");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right).setOnClickListener(v -> selectDevice());
        selectDevice();
    }

    private void selectDevice() {
        startActivityForResult(new Intent(this, SelectDeviceActivity.class), REQUEST_DEVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEVICE && resultCode == Activity.RESULT_OK && data != null) {
            connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(data.getStringExtra(SelectDeviceActivity.EXTRA_ADDRESS)));
        }
    }

    private void connect(BluetoothDevice device) {
        if (gatt != null) {
            gatt.close();
        }
        tvState.setText("正在连接 " + device.getName());
        // Android's callback is handed on to the library's GattCallback.
        gatt = device.connectGatt(this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt changed, int status, int newState) {
                onConnectionChanged(changed, newState);
            }
        });
    }

    /**
     * Takes the new connection state (BluetoothProfile.STATE_*). Android calls back off the main
     * thread, so the text is set on it.
     */
    @Override
    public void onConnectionChanged(BluetoothGatt changed, int status) {
        String text = (status == BluetoothProfile.STATE_CONNECTED ? "已连接 " : "未连接 ") + changed.getDevice().getName();
        runOnUiThread(() -> tvState.setText(text));
    }

    // This screen only connects the pen: it reads and writes nothing on it.
    @Override
    public void onCharacteristicRead(BluetoothGatt changed, int status, int value) {
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt changed, int status, int value) {
    }

    @Override
    public void onOperationDone(BluetoothGatt changed, GattOperation operation, int status) {
    }

    @Override
    protected void onDestroy() {
        if (gatt != null) {
            gatt.close();
        }
        super.onDestroy();
    }
}
