/*
 * Checks the print-record path with a real database and presenter: records are inserted from a
 * separate thread, the presenter queries one order's records and pushes each result to a recording
 * view, and once the view is detached no further lists arrive. Only the presenter's list callback
 * is recorded; the view's other callbacks do nothing.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sytavio.admin.common.db.AppDatabase;
import com.sytavio.admin.common.db.entities.PrintRecord;
import com.sytavio.admin.components.customer.order.bean.OrderDetail;
import com.sytavio.admin.components.customer.order.presenter.PrintOrderPresenter;

import dispatch.view.PrintRecordView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppRunner;

/**
 * The print-record database (AppDatabase / PrintRecordDao): PrinterService stores each printed
 * waybill, PrintOrderPresenter reads them back for the print screen; the presenter base stops
 * delivering once its view is detached.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintRecordTest {

    /** The print screen's side of the presenter: keeps each list it is shown. */
    private static final class Screen implements PrintRecordView {
        /**
         * One entry per delivery, each holding the waybill numbers in the order received, so a
         * test can read both the latest list and how many deliveries there were.
         */
        final List<List<String>> shown = new ArrayList<>();

        @Override
        public void showPrintRecords(List<PrintRecord> printRecords) {
            shown.add(printRecords.stream().map(PrintRecord::getWaybillNo).collect(Collectors.toList()));
        }

        @Override
        public void showOrderDetail(OrderDetail orderDetail) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void showMessageRes(int res) {
        }

        @Override
        public void showMessage(String msg) {
        }

        List<String> last() {
            return shown.get(shown.size() - 1);
        }
    }

    /** What PrinterService.recordPrint stores after a label is printed (on the printer's thread). */
    private static void printed(Context context, String waybillNo, String orderId) throws InterruptedException {
        // The insert runs on its own thread, as the printer's does, and join waits for it, so the
        // row is stored before the next step runs.
        Thread printer = new Thread(() -> AppDatabase.Companion.getInstance(context).appDao()
                .insert(new PrintRecord(waybillNo, orderId, System.currentTimeMillis())));
        printer.start();
        printer.join();
    }

    @Test
    public void printedWaybillsOfTheOrderReachTheScreenUntilItCloses() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Screen screen = new Screen();
        PrintOrderPresenter presenter = new PrintOrderPresenter();
        presenter.attachView(screen);
        presenter.queryPrintRecords(context, "9501");
        assertTrue(AppRunner.waitFor(() -> !screen.shown.isEmpty(), 5000));
        // Nothing has been printed for order 9501 yet, so the first delivery is an empty list.
        assertEquals(List.of(), screen.last());

        printed(context, "CO9501-1", "9501");
        // A record for order 9502 is stored too; it must not appear in 9501's list.
        printed(context, "CO9502-1", "9502");
        // No new query is made here, so the new waybill can only reach the screen if the presenter
        // keeps delivering after its first answer.
        assertTrue("the new print was not shown",
                AppRunner.waitFor(() -> screen.last().equals(List.of("CO9501-1")), 5000));

        presenter.detachView();
        int before = screen.shown.size();
        printed(context, "CO9501-2", "9501");
        // Waits a full second with nothing to wait for, giving any late delivery time to arrive
        // before the counts are compared.
        AppRunner.waitFor(() -> false, 1000);
        assertEquals(before, screen.shown.size());
    }
}
