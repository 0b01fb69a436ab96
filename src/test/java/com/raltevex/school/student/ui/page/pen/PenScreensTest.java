/*
 * Tests the pen module's screens under Robolectric without logging in. Devices come from the
 * shadow Bluetooth adapter and are given names. The device picker lists the bonded devices and
 * returns the picked address as its result. The OID screen asks for that picker on setup; fed the
 * result, it must open one GATT connection, whose simulated state change it then shows. The web
 * screen is checked for the title and URL taken from its extras.
 */
package com.raltevex.school.student.ui.page.pen;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltevex.school.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pen screens, started with Intents as their routes start them. Robolectric's Bluetooth
 * stands in for the pen.
 */
@RunWith(RobolectricTestRunner.class)
public class PenScreensTest {

    /**
     * Used both as the picked address in the result extra and as the device the test inspects, so
     * the GATT checks read the device the OID screen connected to.
     */
    private static final String PEN = "00:11:22:33:44:55";

    private static BluetoothDevice device(String address, String name) {
        // The device is fetched by address from the default adapter, the same way the OID screen
        // can look it up from the returned address.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceListShowsTheBondedDevicesAndReturnsThePickedOne() {
        // One of the two bonded devices is not a pen; both must appear, so the picker shows every
        // bonded device without filtering by name.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(
                device(PEN, "Pen A"), device("66:77:88:99:AA:BB", "Speaker"))));

        SelectDeviceActivity activity = Robolectric.buildActivity(SelectDeviceActivity.class).setup().get();
        // Idling lets the list be filled and laid out, so its child views exist when read below.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_device);
        Set<String> names = new HashSet<>();
        View penRow = null;
        // The bonded devices come from a HashSet with no fixed order, so names are compared as a
        // set and the pen row is found by its text, not by position.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_name));
            if (text(list.getChildAt(i), R.id.tv_name).equals("Pen A")) penRow = list.getChildAt(i);
        }
        assertEquals(new HashSet<>(Arrays.asList("Pen A", "Speaker")), names);

        // The click alone must set the OK result with the address and finish the picker, as the
        // three assertions check.
        penRow.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(PEN, shadowOf(activity).getResultIntent().getStringExtra(SelectDeviceActivity.EXTRA_ADDRESS));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oidScreenAsksForAPenConnectsItAndShowsTheConnection() {
        OidActivity activity = Robolectric.buildActivity(OidActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectDeviceActivity.class.getName(), request.intent.getComponent().getClassName());

        BluetoothDevice pen = device(PEN, "Pen A");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(SelectDeviceActivity.EXTRA_ADDRESS, PEN));
        // Exactly one GATT client is expected: one connect attempt for the returned address.
        assertEquals(1, shadowOf(pen).getBluetoothGatts().size());
        shadowOf(pen).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Idling runs the connection callback's work on the main thread before the state text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("已连接 Pen A", text(activity.getWindow().getDecorView(), R.id.tv_state));
    }

    @Test
    public void webScreenShowsTheTitleAndLoadsTheUrl() {
        // Only the URL handed to the WebView is compared; nothing is fetched from this address.
        String url = "http://127.0.0.1:8999/api/open/studentProtocol";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "用户协议").putExtra("url", url);

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals("用户协议", text(activity.getWindow().getDecorView(), R.id.tv_title_name));
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.wv_container)).getLastLoadedUrl());
    }
}
