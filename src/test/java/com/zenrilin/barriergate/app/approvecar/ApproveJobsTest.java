package com.zenrilin.barriergate.app.approvecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenrilin.barriergate.app.R;
import com.zenrilin.barriergate.app.main.ui.MainActivity;

import org.junit.Test;

import server.StandInServer;

/** C1-C2: inspection-booking approval forms (ACMainAct). */
public class ApproveJobsTest extends CheckTestBase {

    private Activity openForms(String tile, String firstRow) {
        MainActivity main = login("admin", "123456");
        Activity forms = openTile(main, tile);
        waitFor("the forms", () -> shown(forms).contains(firstRow));
        return forms;
    }

    @Test
    public void c1_approvalFormsPerStore() {
        // the centre's tile opens on the stores with forms waiting for the centre
        Activity forms = openForms("验车中心预约审批单", "城西店");
        assertEquals("待审批（2）", text(forms, R.id.aam_title_left));
        assertTrue(shown(forms).contains("待审批1个"));
        tapText(forms, "城西店");
        waitFor("the store's forms", () -> shown(forms).contains("车架号：LHGCR2650E8012345"));
        assertFalse(shown(forms).contains("车架号：LHGCR2650E8012346"));
        assertEquals("城西店", text(forms, R.id.aam_wait_store_tv));
        assertTrue(shown(forms).contains("待验车中心审核"));

        // The right title switches to the approved tab, which loads its own list. Waiting for a
        // known VIN keeps the count check below from reading the title before that list has
        // arrived.
        tap(forms, R.id.aam_title_right);
        waitFor("the approved forms", () -> shown(forms).contains("车架号：LVSHCAMB1CE012345"));
        assertEquals("已审批（2）", text(forms, R.id.aam_title_right));
        assertTrue(shown(forms).contains("审核通过"));
    }

    @Test
    public void c1_pendingTabKeepsItsOwnForms() {
        Activity forms = openForms("店内验车预约审批单", "车架号：LFV2A21K8G3012345");
        tap(forms, R.id.aam_title_right);
        waitFor("the approved forms", () -> shown(forms).contains("车架号：LHGCR2650E8012346"));
        // back on the pending tab while its list has not come: select-all takes the pending forms
        server.route("newcarbossapi/upkeepOrderApprove/list", req -> {
            // With every list request failing, the pending tab cannot reload. The select-all count
            // can then only read 2 if the screen kept the pending forms apart from the approved
            // ones it showed in the meantime.
            throw new StandInServer.ApiFail(StandInServer.FAILED, "稍后再试");
        });
        tap(forms, R.id.aam_title_left);
        tap(forms, R.id.aam_wait_iv);
        assertEquals("已选2个审批单", text(forms, R.id.aam_wait_count_tv));
    }

    @Test
    public void c2_approveSelectedForm() {
        Activity forms = openForms("店内验车预约审批单", "车架号：LFV2A21K8G3012345");
        assertEquals("待审批（2）", text(forms, R.id.aam_title_left));
        tapText(forms, "车架号：LFV2A21K8G3012345");
        assertEquals("已选1个审批单", text(forms, R.id.aam_wait_count_tv));
        tap(forms, R.id.aam_wait_btn_y);

        waitFor("the reload", () -> "待审批（1）".equals(text(forms, R.id.aam_title_left)));
        assertEquals(2, record("checkApprovals", "id", "1").get("approveStatus").getAsInt());
        assertFalse(shown(forms).contains("车架号：LFV2A21K8G3012345"));
        assertEquals("已审批（4）", text(forms, R.id.aam_title_right));
        // the centre now has it waiting
        assertEquals(3, server.select("checkApprovals", a -> a.get("approveStatus").getAsInt() == 2).size());
    }

    @Test
    public void c2_selectionRulesAndRefusals() {
        Activity forms = openForms("店内验车预约审批单", "车架号：LFV2A21K8G3012345");
        // select all, then untick one: only the other form is rejected
        tap(forms, R.id.aam_wait_iv);
        assertEquals("已选2个审批单", text(forms, R.id.aam_wait_count_tv));
        tapText(forms, "车架号：LFV2A21K8G3012345");
        assertEquals("已选1个审批单", text(forms, R.id.aam_wait_count_tv));
        // Only form 2 is still ticked here, so form 1 keeps status 1 while form 2 and its upkeep
        // order change.
        tap(forms, R.id.aam_wait_btn_n);
        waitFor("the reload", () -> "待审批（1）".equals(text(forms, R.id.aam_title_left)));
        assertEquals(1, record("checkApprovals", "id", "1").get("approveStatus").getAsInt());
        assertEquals(4, record("checkApprovals", "id", "2").get("approveStatus").getAsInt());
        assertEquals("4", record("checkUpkeepOrders", "id", "2").get("orderStatus").getAsString());

        // nothing ticked: the stand-in refuses and the screen shows why
        tap(forms, R.id.aam_wait_btn_y);
        waitFor("the refusal", () -> "请选择审批单".equals(lastToast()));

        // a form handled meanwhile elsewhere: state 1018, its message, and the list reloads
        tapText(forms, "车架号：LFV2A21K8G3012345");
        // Editing the record directly acts as another user handling form 1 after it was ticked
        // here. With both forms no longer pending, the reload shows 0.
        record("checkApprovals", "id", "1").addProperty("approveStatus", 4);
        tap(forms, R.id.aam_wait_btn_y);
        waitFor("the 1018 reload", () -> "待审批（0）".equals(text(forms, R.id.aam_title_left)));
        assertEquals("审批单已被处理，请刷新后重试", lastToast());
    }
}
