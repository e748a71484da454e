package handover;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.feeder.FeederPacketRepository;

import com.sytavio.admin.components.cyvevio.ui.FeederBillingRulesActivity;
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/**
 * The feeder assign screen's billing-rules page for feeder line 2011 (SH-FD-01): the rules the
 * server holds for the chosen driver or carrier are fetched as the assign screen fetches them, and
 * the page shows the base rule it picks, by its kind.
 */
@RunWith(RobolectricTestRunner.class)
public class FeederBillingRulesTest {

    @Before
    public void logIn() {
        AppRunner.logIn("13800000001", "admin123");
    }

    /** The rules page as the assign screen opens it for the driver and carrier on line 2011. */
    private static List<String> shown(String name, String driverId, String carrierId) {
        ChargeRulesInfoNew[] rules = new ChargeRulesInfoNew[1];
        FeederPacketRepository.INSTANCE.createPacket("2011", carrierId, driverId, List.of("2024-06-10"), "SH-FD-01", "G2011", "51001")
                .subscribe(r -> rules[0] = r.getData());
        assertTrue("no charge rules for " + name, AppRunner.waitFor(() -> rules[0] != null, 15000));
        Activity page = Screens.open(FeederBillingRulesActivity.class, a -> FeederBillingRulesActivity.Companion.start(a, rules[0]));
        AppRunner.assertTouchable("FeederBillingRulesActivity " + name, page);
        return AppRunner.texts(AppRunner.content(page));
    }

    @Test
    public void theGroundOrMileageRuleIsPickedOverTheFirstAndShownByItsKind() {
        // the line's own rules: a type-10 rule first, then the standard (type 20) rule that is shown
        List<String> standard = shown("standard", "0", "0");
        assertTrue(standard.toString(), standard.containsAll(List.of("260.00", "2.60元/公里", "40.00元/小时", "9折", "10.00")));

        List<String> ground = shown("ground", "4002", "0");
        assertTrue(ground.toString(), ground.contains("基础计费  6.00\nGround编码：SH-FD-01\n车次id：11"));

        List<String> perWaybill = shown("per waybill", "4001", "0");
        assertTrue(perWaybill.toString(), perWaybill.contains("基础计费  4.00\nGround编码：SH-FD-01\n车次id：12"));

        List<String> mileage = shown("mileage", "0", "3001");
        assertTrue(mileage.toString(), mileage.contains("里程计费  2.20元/公里\n场景费：8.00"));
    }
}
