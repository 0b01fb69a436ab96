/*
 * Shows the Bluetooth devices paired with this phone. Its views come from ButterKnife's @BindView
 * fields. initView copies the bonded devices into a list, gives it to DeviceAdapter and listens
 * for taps. A tapped device's address is returned to the caller under EXTRA_ADDRESS with
 * RESULT_OK, and the screen finishes. Leaving with the back icon sets no result.
 */
package com.raltevex.school.student.ui.page.pen;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevex.school.student.R;
import com.raltevex.school.student.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设备: lists the Bluetooth devices paired with this phone; a tapped one goes back to the
 * caller as its address under "address" with RESULT_OK.
 */
public class SelectDeviceActivity extends BaseActivity {

    /**
     * The key is public so the caller can read the address back from the result intent in
     * onActivityResult.
     */
    public static final String EXTRA_ADDRESS = "address";

    @BindView(R.id.rv_device)
    RecyclerView rv_device;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_select_device;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitleName.setText("选择设备");
        // Finishing without setResult gives the caller Android's default RESULT_CANCELED, which it
        // ignores.
        ivBack.setOnClickListener(v -> finish());
        // No adapter on a phone without Bluetooth: the list stays empty.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The bonded devices come as a Set, and they are copied into a List because the adapter
        // takes a List, in the set's iteration order.
        List<BluetoothDevice> devices = new ArrayList<>();
        if (bluetoothAdapter != null) {
            devices.addAll(bluetoothAdapter.getBondedDevices());
        }
        DeviceAdapter adapter = new DeviceAdapter(devices);
        rv_device.setLayoutManager(new LinearLayoutManager(this));
        rv_device.setAdapter(adapter);
        // The method reference fits BaseQuickAdapter's item-click listener, whose adapter, view
        // and position the handler receives.
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data, which is the device list built in initView.
        BluetoothDevice device = (BluetoothDevice) adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDRESS, device.getAddress());
        // The result is set before finish so that it is delivered with the closing activity.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Binds each paired device to one item_device row.
     */
    static class DeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

        DeviceAdapter(List<BluetoothDevice> data) {
            super(R.layout.item_device, data);
        }

        /**
         * Each row shows the device's name and its hardware address.
         */
        @Override
        protected void convert(BaseViewHolder helper, BluetoothDevice item) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_address, item.getAddress());
        }
    }
}
