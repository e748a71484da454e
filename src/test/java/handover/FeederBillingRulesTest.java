package handover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.sytavio.admin.components.cyvevio.ui.FeederBillingRulesActivity;
import com.sytavio.admin.components.task.bean.ChargeRulesInfoNew;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRunner;

/** The feeder assign screen's billing-rules page: which base rule it shows and how. */
@RunWith(RobolectricTestRunner.class)
public class FeederBillingRulesTest {

    private static List<String> shown(String rulesJson) {
        ChargeRulesInfoNew rules = new Gson().fromJson("{\"base_line_cost_rules\": " + rulesJson + "}", ChargeRulesInfoNew.class);
        return AppRunner.texts(AppRunner.content(
                Screens.open(FeederBillingRulesActivity.class, a -> FeederBillingRulesActivity.Companion.start(a, rules))));
    }

    @Test
    public void theGroundOrMileageRuleIsPickedOverTheFirstAndShownByItsKind() {
        List<String> ground = shown("[{\"recommend_cost_rule_type\": 10, \"ground_cost_rule_type\": 10, \"per_waybill_fee_display\": \"1.00\"},"
                + "{\"recommend_cost_rule_type\": 20, \"ground_cost_rule_type\": 10, \"per_waybill_fee_display\": \"5.00\","
                + " \"ground_line_code\": \"SH-FR-01\", \"ground_car_id\": \"7\"}]");
        assertTrue(ground.toString(), ground.contains("基础计费  5.00\nGround编码：SH-FR-01\n车次id：7"));

        List<String> standard = shown("[{\"recommend_cost_rule_type\": 20, \"ground_cost_rule_type\": 20, \"start_price_display\": \"400.00\","
                + " \"renewal_mileage_price_display\": \"3.00元/公里\", \"subsidy_display\": \"12.00\"}]");
        assertTrue(standard.toString(), standard.containsAll(List.of("400.00", "3.00元/公里", "12.00")));

        List<String> mileage = shown("[{\"recommend_cost_rule_type\": 40, \"ground_cost_rule_type\": 0, \"start_price_display\": \"88.00\","
                + " \"subsidy_display\": \"6.00\"}]");
        assertTrue(mileage.toString(), mileage.contains("里程计费  88.00\n场景费：6.00"));
    }
}
