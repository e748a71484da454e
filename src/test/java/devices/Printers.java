package devices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import bluetooth.BluetoothConnection;
import testing.AppRunner;

/** The phone's Bluetooth (Robolectric's shadows) with label printers nearby, and the app's started services run. */
final class Printers {
    static final String PRINTER = "00:11:22:33:44:55";

    private Printers() {
    }

    /** Bluetooth on, with the given devices bonded; every printer ready. */
    static BluetoothAdapter bluetoothOn(BluetoothDevice... bonded) {
        BluetoothConnection.reset();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        Set<BluetoothDevice> devices = new HashSet<>();
        for (BluetoothDevice d : bonded) devices.add(d);
        shadowOf(adapter).setBondedDevices(devices);
        return adapter;
    }

    /** A classic Bluetooth device of the given major class. */
    static BluetoothDevice device(String address, String name, int majorClass, int bondState) {
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(address);
        shadowOf(d).setName(name);
        shadowOf(d).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(d).setBondState(bondState);
        shadowOf(d).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, majorClass | 0x80)));
        return d;
    }

    static BluetoothDevice labelPrinter() {
        return device(PRINTER, "BTP-2300E", BluetoothClass.Device.Major.IMAGING, BluetoothDevice.BOND_BONDED);
    }

    /** Runs the next service the app started, as Android would; null when none was started. */
    static <T extends Service> T runStartedService(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null) return null;
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** What the printer at PRINTER has been sent, as text. */
    static String printed() {
        return new String(BluetoothConnection.received(PRINTER), Charset.forName("GB18030"));
    }

    /** Runs the body with the server's row as it is, then puts the row back as it was. */
    static void withRow(JsonObject row, Runnable body) {
        JsonObject saved = row.deepCopy();
        try {
            body.run();
        } finally {
            for (String k : new HashSet<>(row.keySet())) row.remove(k);
            for (Map.Entry<String, JsonElement> e : saved.entrySet()) row.add(e.getKey(), e.getValue());
        }
    }

    /** A screen of the app's to start others from (they are started from activities). */
    static android.app.Activity host() {
        return Robolectric.buildActivity(com.sytavio.admin.components.customer.order.activity.CreateOrderSuccessActivity.class,
                new Intent().putExtra("data", "9501")).setup().get();
    }

    /** Opens the print screen of order 9501 as the order-placed screen does, and waits for its waybills. */
    static android.app.Activity openPrintScreen() {
        android.app.Activity placed = host();
        AppRunner.assertTouchable("CreateOrderSuccessActivity", placed);
        AppRunner.tap(placed.findViewById(com.sytavio.admin.R.id.second_button));
        Intent open = AppRunner.nextStartedActivity(5000);
        if (open == null) throw new AssertionError("the print screen did not open");
        android.app.Activity screen = Robolectric.buildActivity(
                com.sytavio.admin.components.customer.order.activity.PrintOrderActivity.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(com.sytavio.admin.R.id.item_list);
        if (!AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0, 15000)) {
            throw new AssertionError("no waybill listed");
        }
        AppRunner.assertTouchable("PrintOrderActivity", screen);
        return screen;
    }

    static JsonObject order(String id) {
        return AppRunner.server().table("customer_orders").stream()
                .filter(o -> id.equals(o.get("customer_order_id").getAsString())).findFirst().get();
    }
}
