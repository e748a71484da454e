package devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sytavio.admin.R;
import com.sytavio.admin.common.db.AppDatabase;
import com.sytavio.admin.common.db.entities.PrintRecord;
import com.sytavio.admin.common.utils.SpUtil;
import com.sytavio.admin.components.customer.order.activity.PrintOrderActivity;
import com.sytavio.admin.service.PrinterService;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bluetooth.BluetoothConnection;
import testing.AppRunner;

/** Printing a customer order's waybill labels on the Bluetooth label printer chosen before. */
@RunWith(RobolectricTestRunner.class)
public class PrintOrderTest {

    @Before
    public void setUp() {
        AppRunner.logIn("13800000001", "admin123");
        Printers.bluetoothOn(Printers.labelPrinter());
        SpUtil.INSTANCE.putString("bluetooth_address", Printers.PRINTER);
    }

    /** The order as loaded: signed for in part, 8 of its boxes loaded. */
    private static void loaded(JsonObject order) {
        order.addProperty("customer_order_status", 20);
        order.getAsJsonArray("cargos").get(0).getAsJsonObject().addProperty("actual_cargo_amount", "8");
    }

    private static void printAll(Activity screen) {
        AppRunner.waitFor(() -> false, 600); // taps closer than half a second apart are dropped
        AppRunner.tap(screen.findViewById(R.id.button1));
        AppRunner.assertTouchable("print all dialog", AppRunner.latestDialog());
        AppRunner.clickText(AppRunner.latestDialog().getWindow().getDecorView(), screen.getString(R.string.confirm));
        assertNotNull("no print job started", Printers.runStartedService(PrinterService.class));
    }

    private static List<PrintRecord> records(String orderId) throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion
                .getInstance(RuntimeEnvironment.getApplication()).appDao().getRecordsByOrderId(orderId)).get();
    }

    @Test
    public void printAllSendsTheLabelToThePrinterAndRecordsIt() {
        Printers.withRow(Printers.order("9501"), () -> {
            loaded(Printers.order("9501"));
            Activity screen = Printers.openPrintScreen();
            assertTrue(AppRunner.texts(screen.findViewById(R.id.item_list)).contains("CO9501-1"));

            printAll(screen);
            RecyclerView list = screen.findViewById(R.id.item_list);
            assertTrue("the row was not marked printed", AppRunner.waitFor(
                    () -> list.getChildAt(0).findViewById(R.id.detail).getVisibility() == View.VISIBLE, 15000));

            String label = Printers.printed();
            assertTrue(label, label.startsWith("\u001Da\u000F! 0 200 200 760 1\r\n"));
            assertTrue(label, label.contains("BARCODE 128 2 1 96 ") && label.contains(" 122 CO9501-1\r\n"));
            // the recipient (unloading contact) beside 收件, the sender (loading contact) beside 寄件
            assertTrue(label, label.contains("TEXT 0 3 16 275 收\r\n") && label.contains("TEXT 7 0 92 284 陈女士 13400000001\r\n"));
            assertTrue(label, label.contains("TEXT 0 3 16 400 寄\r\n") && label.contains("TEXT 7 0 92 407 仓管何军 13700000003\r\n"));
            assertTrue(label, label.contains("TEXT 7 0 140 532 标准箱 共8箱\r\n"));
            assertTrue(label, label.endsWith("FORM\r\nPRINT\r\n"));
            try {
                List<PrintRecord> saved = records("9501");
                assertEquals(1, saved.size());
                assertEquals("CO9501-1", saved.get(0).getWaybillNo());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            assertFalse("the progress stayed up", AppRunner.latestDialog().isShowing());

            // opened again later, the screen shows the label as printed
            RecyclerView again = Printers.openPrintScreen().findViewById(R.id.item_list);
            assertTrue("the print was not remembered", AppRunner.waitFor(
                    () -> again.getChildAt(0).findViewById(R.id.detail).getVisibility() == View.VISIBLE, 5000));
        });
    }

    @Test
    public void printingIsRefusedWithNothingSelectedOrAPrinterThatDoesNotAnswer() {
        Printers.withRow(Printers.order("9501"), () -> {
            loaded(Printers.order("9501"));
            Activity screen = Printers.openPrintScreen();
            AppRunner.pauseBeforeTap();
            AppRunner.tap(screen.findViewById(R.id.button2));
            assertTrue(AppRunner.waitFor(
                    () -> screen.getString(R.string.please_select_print_order).equals(AppRunner.toastText()), 5000));
            assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

            AppRunner.forgetActivities();
            Activity again = Printers.openPrintScreen();
            BluetoothConnection.setReachable(Printers.PRINTER, false);
            printAll(again);
            assertTrue(AppRunner.waitFor(
                    () -> again.getString(R.string.message_printer_connection_failure).equals(AppRunner.toastText()), 15000));
            Intent chooser = AppRunner.nextStartedActivity(5000);
            assertNotNull("the printer chooser did not open", chooser);
            assertEquals(com.sytavio.admin.components.bluetooth.BluetoothDevicesActivity.class.getName(),
                    chooser.getComponent().getClassName());
            assertEquals("", Printers.printed());
        });
    }

    @Test
    public void withBluetoothOffPrintingOpensThePrinterChooserOnce() {
        Printers.withRow(Printers.order("9501"), () -> {
            loaded(Printers.order("9501"));
            Activity screen = Printers.openPrintScreen();
            org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
            printAll(screen);
            Intent chooser = AppRunner.nextStartedActivity(5000);
            assertEquals(com.sytavio.admin.components.bluetooth.BluetoothDevicesActivity.class.getName(),
                    chooser.getComponent().getClassName());
            assertNull("the chooser opened twice", AppRunner.nextStartedActivity(1000));
        });
    }

    @Test
    public void aMissingContactLeavesItsLineEmptyOnTheLabel() {
        Printers.withRow(Printers.order("9501"), () -> {
            loaded(Printers.order("9501"));
            JsonObject unloading = Printers.order("9501").getAsJsonArray("points").get(1).getAsJsonObject();
            unloading.remove("contact_name");
            unloading.remove("contact_mobile");
            printAll(Printers.openPrintScreen());
            assertTrue(AppRunner.waitFor(() -> Printers.printed().endsWith("PRINT\r\n"), 15000));
            assertFalse(Printers.printed(), Printers.printed().contains("null"));
            assertTrue(Printers.printed(), Printers.printed().contains("TEXT 7 0 92 407 仓管何军 13700000003\r\n"));
        });
    }

    @Test
    public void aPrinterOutOfPaperPrintsNothingAndSaysSo() {
        Printers.withRow(Printers.order("9501"), () -> {
            loaded(Printers.order("9501"));
            BluetoothConnection.setStatus(Printers.PRINTER, 0x0C);
            Activity screen = Printers.openPrintScreen();
            printAll(screen);
            assertTrue(AppRunner.waitFor(
                    () -> screen.getString(R.string.error_out_of_paper).equals(AppRunner.toastText()), 15000));
            assertFalse(Printers.printed(), Printers.printed().contains("PRINT\r\n"));

            BluetoothConnection.setStatus(Printers.PRINTER, 0x20);
            printAll(screen);
            assertTrue(AppRunner.waitFor(
                    () -> screen.getString(R.string.error_out_of_ribbon).equals(AppRunner.toastText()), 15000));
            assertFalse(Printers.printed(), Printers.printed().contains("PRINT\r\n"));
        });
    }
}
