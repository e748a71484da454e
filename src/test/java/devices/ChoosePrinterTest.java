/*
 * Runs the print flow with an empty stored printer address, follows it into
 * BluetoothDevicesActivity, and checks the address SpUtil keeps after a printer is picked. Under
 * Robolectric a started service is only recorded, so each step that starts PrinterService is
 * followed by Printers.runStartedService. The first test lists a bonded label printer and a bonded
 * headset and picks from the list. The second test discovers an unbonded printer through an
 * ACTION_FOUND broadcast, pairs it with simulated bond broadcasts, and then prints a label without
 * the chooser opening again.
 */
package devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.SpUtil;
import com.sytavio.admin.components.bluetooth.BluetoothDevicesActivity;
import com.sytavio.admin.components.customer.order.activity.PrintOrderActivity;
import com.sytavio.admin.service.PrinterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppRunner;

/** Printing with no printer chosen yet opens the printer chooser; picking (or pairing) one connects it and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePrinterTest {

    @Before
    public void setUp() {
        AppRunner.logIn("13800000001", "admin123");
        // Forgets activities started earlier, so the intents read later come from this test.
        AppRunner.forgetActivities();
        // Both Bluetooth permissions are granted so the chooser can list and scan without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // An empty address means no printer has been chosen, which is the state that sends
        // printing to the chooser.
        SpUtil.INSTANCE.putString("bluetooth_address", "");
    }

    @Test
    public void printingWithoutAPrinterOpensTheChooserAndThePickedPrinterIsKept() {
        // A bonded audio/video device whose name starts with BTP like the printer's; for the
        // chooser to leave it out, it must filter on something other than the name prefix.
        BluetoothDevice headset = Printers.device("00:11:22:33:44:66", "BTP-Headset",
                BluetoothClass.Device.Major.AUDIO_VIDEO, BluetoothDevice.BOND_BONDED);
        Printers.bluetoothOn(Printers.labelPrinter(), headset);
        Printers.withRow(Printers.order("9501"), () -> {
            // Same order state as PrintOrderTest's loaded helper: status 20 with 8 boxes loaded.
            Printers.order("9501").addProperty("customer_order_status", 20);
            Printers.order("9501").getAsJsonArray("cargos").get(0).getAsJsonObject().addProperty("actual_cargo_amount", "8");
            Activity screen = Printers.openPrintScreen();
            // Waits out the half-second tap guard that PrintOrderTest's printAll describes.
            AppRunner.pauseBeforeTap();
            AppRunner.tap(screen.findViewById(R.id.button1));
            AppRunner.assertTouchable("print all dialog", AppRunner.latestDialog());
            AppRunner.clickText(AppRunner.latestDialog().getWindow().getDecorView(), screen.getString(R.string.confirm));
            // Running the recorded print job is what leads, with no stored address, to the chooser
            // being started.
            Printers.runStartedService(PrinterService.class);

            Intent toChooser = AppRunner.nextStartedActivity(15000);
            assertNotNull("the printer chooser did not open", toChooser);
            assertEquals(BluetoothDevicesActivity.class.getName(), toChooser.getComponent().getClassName());
            Activity chooser = Robolectric.buildActivity(BluetoothDevicesActivity.class, toChooser).setup().get();
            RecyclerView devices = chooser.findViewById(R.id.item_list);
            AppRunner.waitFor(() -> devices.getChildCount() > 0, 2000);
            // only label printers are offered
            assertEquals(AppRunner.texts(devices).toString(), 1, devices.getAdapter().getItemCount());
            assertTrue(AppRunner.texts(devices).contains("BTP-2300E"));
            AppRunner.assertTouchable("BluetoothDevicesActivity", chooser);

            AppRunner.pauseBeforeTap();
            AppRunner.tap(devices.getChildAt(0));
            // Picking a device starts PrinterService again to connect, and the chooser only
            // finishes once that service has run.
            Printers.runStartedService(PrinterService.class);
            assertTrue("the chooser stayed open", AppRunner.waitFor(chooser::isFinishing, 15000));
            assertTrue(AppRunner.waitFor(
                    () -> chooser.getString(R.string.text_device_connect_succeed).equals(AppRunner.toastText()), 5000));
            // The picked printer's address replaces the empty one that setUp stored.
            assertEquals(Printers.PRINTER, SpUtil.INSTANCE.getString2("bluetooth_address", ""));
        });
    }

    @Test
    public void aPrinterPairedInTheChooserIsConnectedKeptAndPrintsTheNextLabel() {
        // BOND_NONE with setCreatedBond(true) makes createBond succeed, so tapping this device
        // starts pairing instead of connecting straight away.
        BluetoothDevice printer = Printers.device(Printers.PRINTER, "BTP-2300E", BluetoothClass.Device.Major.IMAGING, BluetoothDevice.BOND_NONE);
        shadowOf(printer).setCreatedBond(true);
        BluetoothAdapter bluetooth = Printers.bluetoothOn();
        BluetoothDevicesActivity.Companion.start(Printers.host());
        Activity chooser = Robolectric.buildActivity(BluetoothDevicesActivity.class, AppRunner.nextStartedActivity(5000)).setup().get();
        // Discovery is simulated by delivering ACTION_FOUND with the device to the chooser's
        // receiver.
        chooser.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        RecyclerView devices = chooser.findViewById(R.id.item_list);
        assertTrue(AppRunner.waitFor(() -> devices.getChildCount() > 0, 3000));
        AppRunner.assertTouchable("BluetoothDevicesActivity", chooser);
        AppRunner.pauseBeforeTap();
        AppRunner.tap(devices.getChildAt(0));

        // the phone pairs it
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // Bond state is updated both on the device and in the adapter's bonded set, so either
        // lookup finds the printer paired.
        shadowOf(bluetooth).setBondedDevices(java.util.Set.of(printer));
        chooser.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, printer)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        // A condition that is never true turns waitFor into a plain 300 ms pause while the bond
        // broadcast is handled.
        AppRunner.waitFor(() -> false, 300);
        // A non-null result shows the bond broadcast led to PrinterService being started.
        assertNotNull("pairing connected nothing", Printers.runStartedService(PrinterService.class));
        assertTrue("the chooser stayed open", AppRunner.waitFor(chooser::isFinishing, 15000));
        assertEquals(Printers.PRINTER, SpUtil.INSTANCE.getString2("bluetooth_address", ""));

        Printers.withRow(Printers.order("9501"), () -> {
            Printers.order("9501").addProperty("customer_order_status", 20);
            Printers.order("9501").getAsJsonArray("cargos").get(0).getAsJsonObject().addProperty("actual_cargo_amount", "8");
            Activity screen = Printers.openPrintScreen();
            AppRunner.pauseBeforeTap();
            AppRunner.tap(screen.findViewById(R.id.button1));
            AppRunner.clickText(AppRunner.latestDialog().getWindow().getDecorView(), screen.getString(R.string.confirm));
            Printers.runStartedService(PrinterService.class);
            // CO9501-1 is the first waybill label of order 9501, as in PrintOrderTest.
            assertTrue("the label was not printed", AppRunner.waitFor(() -> Printers.printed().contains("CO9501-1"), 15000));
            // A short 500 ms check that no further activity started, because the kept address is
            // enough to print.
            assertNull("the chooser opened again", AppRunner.nextStartedActivity(500));
        });
    }
}
