/*
 * Checks the SSC portal route plug-ins for pc and mobile by running them through RouteHost against
 * a JSON data file that the HR service stub reads on each call. Each test first writes that file
 * and then opens the route form with the answer that any close callback will receive. It then
 * asserts on what the HostView recorded, on the cancel state of the pre-open event, and on the
 * route page's cached FormShowParameter. The system property holding the file path is global, so
 * every test writes its own data before opening.
 */
package kd.hros.hrom.formplugin.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.RouteHost;
import kd.bos.bill.OperationStatus;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.mvc.SessionManager;
import kd.hros.hrom.formplugin.route.utils.ConfigUtils;

class RouteJobsTest {
    /**
     * Cancel text expected when there is no privacy section, or when the privacy section has an id
     * but no content, or content but no id.
     */
    private static final String NO_PRIVACY = "未获取到隐私声明，请联系系统管理员确认是否已配置隐私声明。";
    /**
     * These fragments are joined into one JSON object; the trailing comma and space let a privacy
     * section follow. Listing u1 makes the empValidate stub answer true.
     */
    private static final String PERMITTED = "'sscUsers': ['u1'], ";
    /**
     * u1 is in signedUsers, so the getPrivacy stub answers isAgree "1"; in UNSIGNED it answers
     * "0".
     */
    private static final String SIGNED = "'privacy': {'id': 'p1', 'name': 'n', 'content': 'c', 'signedUsers': ['u1']}";
    private static final String UNSIGNED = "'privacy': {'id': 'p1', 'name': 'n', 'content': 'c', 'signedUsers': []}";

    /**
     * JUnit gives each test its own empty directory, so data files never leak between tests.
     */
    @TempDir
    Path dir;

    /** Writes the services' data file: the current user u1, then the given sections. */
    private void data(String sections) throws IOException {
        Path file = dir.resolve("hrobs.json");
        // Single quotes are swapped for double quotes so the Java literals above stay readable.
        Files.writeString(file, ("{'currentUser': 'u1', " + sections + "}").replace('\'', '"'));
        // The stub reads this property on every call, so a second data() in the same test replaces
        // the data for later opens.
        System.setProperty("hrobs.data", file.toString());
    }

    private RouteHost open(String terminal, Object answer) throws ReflectiveOperationException {
        RouteHost host = new RouteHost(terminal);
        host.open(answer);
        return host;
    }

    private String cached(RouteHost host) {
        // RouteHost stores this entry before any plug-in runs, with an empty open style.
        // Assertions on a target key or client show type therefore only pass if the plug-in
        // rewrote it.
        return SessionManager.getCurrent().getPageCache(host.route.getPageId()).get("FormShowParameter");
    }

    @Test
    void pcSignedOpensPortalHomeInRoutePage() throws Exception {
        data(PERMITTED + SIGNED);
        RouteHost host = open("pc", null);
        assertEquals(Set.of("flexpanelap"), host.view.hidden);
        assertEquals(1, host.view.shown.size());
        FormShowParameter home = host.view.shown.get(0);
        assertEquals("hrobs_pc_portalhome", home.getFormId());
        assertEquals(OperationStatus.VIEW, home.getStatus());
        assertEquals(ShowType.InCurrentForm, home.getOpenStyle().getShowType());
        // The home form opens into the route page itself: it takes the route's page id and its
        // parent "root".
        assertEquals(host.route.getPageId(), home.getPageId());
        assertEquals("root", home.getParentPageId());
        FormShowParameter route = FormShowParameter.fromJsonString(cached(host));
        assertEquals(ShowType.NewTabPage, route.getOpenStyle().getClientShowType());
        assertEquals("tabap", route.getOpenStyle().getTargetKey());
    }

    @Test
    void refusedEmployeeIsCancelledWithServiceText() throws Exception {
        // Only u2 is permitted, so empValidate fails with text naming u1, and the test expects
        // that text in the cancel message. The answer true never reaches a callback, because open
        // returns on cancel.
        data("'sscUsers': ['u2'], " + SIGNED);
        for (String terminal : new String[]{"pc", "mob"}) {
            RouteHost host = open(terminal, true);
            assertTrue(host.evt.isCancel());
            assertTrue(host.evt.getCancelMessage().contains("u1"));
            assertTrue(host.view.shown.isEmpty());
        }
    }

    @Test
    void pcUnsignedOpensPrivacyModalWithCallBack() throws Exception {
        data(PERMITTED + UNSIGNED);
        RouteHost host = open("pc", null);
        // The stub sends isAgree as the string "0", but the route's params hold Boolean false.
        assertEquals(Map.of("content", "c", "name", "n", "id", "p1", "isAgree", false), host.route.getCustomParams());
        FormShowParameter privacy = host.view.shown.get(0);
        assertEquals("hrobs_pc_privacy", privacy.getFormId());
        assertEquals(ShowType.Modal, privacy.getOpenStyle().getShowType());
        // The privacy form receives id, name and content, but not isAgree.
        assertEquals(Map.of("content", "c", "name", "n", "id", "p1"), privacy.getCustomParams());
        // RouteHost builds this class afresh and hands it the answer through closedCallBack.
        assertEquals("kd.hros.hrom.formplugin.route.pc.HSSCPortalRoutePlugin", privacy.getCloseCallBack().getClassName());
        assertEquals("hrobs_pc_privacy", privacy.getCloseCallBack().getActionId());
        assertEquals(true, privacy.getClientParams().get("requestBeforeClose"));
    }

    @Test
    void pcPrivacyAnswerOpensHomeOnlyWhenAgreed() throws Exception {
        data(PERMITTED + UNSIGNED);
        // With answer true, the pc callback opens the home form as a second shown form, in the
        // route page.
        RouteHost agreed = open("pc", true);
        assertEquals(2, agreed.view.shown.size());
        assertEquals("hrobs_pc_portalhome", agreed.view.shown.get(1).getFormId());
        assertEquals(agreed.route.getPageId(), agreed.view.shown.get(1).getPageId());
        assertFalse(agreed.view.closed);
        // A false or missing answer shows nothing more and closes the route view.
        for (Object answer : new Object[]{false, null}) {
            RouteHost refused = open("pc", answer);
            assertEquals(1, refused.view.shown.size());
            assertTrue(refused.view.closed);
        }
    }

    @Test
    void privacyLookupFailuresCancel() throws Exception {
        // Each key is a data section, and its value is text the cancel message must contain. With
        // 'wrong shape' the stub's cast to Map throws. answer() then returns boolean false with
        // e.toString(), so the message contains "ClassCastException".
        Map<String, String> cases = Map.of(
                "'privacy': 'wrong shape'", "ClassCastException",
                "'configs': []", NO_PRIVACY,
                "'privacy': {'id': 'p1', 'signedUsers': []}", NO_PRIVACY,
                "'privacy': {'content': 'c', 'signedUsers': []}", NO_PRIVACY);
        for (Map.Entry<String, String> c : cases.entrySet()) {
            data(PERMITTED + c.getKey());
            RouteHost host = open("pc", true);
            assertTrue(host.evt.isCancel(), c.getKey());
            assertTrue(host.evt.getCancelMessage().contains(c.getValue()), c.getKey());
            // Every failure also sets the route's formName param to this fixed title.
            assertEquals("操作失败", host.route.getCustomParams().get("formName"));
            assertTrue(host.view.shown.isEmpty());
        }
    }

    @Test
    void mobileReplacesHomePage() throws Exception {
        data(PERMITTED + SIGNED);
        RouteHost signed = open("mob", null);
        assertEquals("hssc", signed.route.getAppId());
        FormShowParameter home = signed.view.shown.get(0);
        assertEquals("hrobs_mob_portalhome", home.getFormId());
        assertEquals(ShowType.ReplaceHomePage, home.getOpenStyle().getShowType());
        // Mobile replaces the home page instead of targeting the route page, so there is no page
        // id, no target key and no hidden panel.
        assertNull(home.getPageId());
        assertNull(FormShowParameter.fromJsonString(cached(signed)).getOpenStyle().getTargetKey());
        assertTrue(signed.view.hidden.isEmpty());

        data(PERMITTED + UNSIGNED);
        RouteHost unsigned = new RouteHost("mob");
        unsigned.route.setAppId("given");
        unsigned.open(true);
        assertEquals("given", unsigned.route.getAppId());
        assertEquals(1, unsigned.view.shown.size());
        FormShowParameter privacy = unsigned.view.shown.get(0);
        assertEquals("hrobs_mob_privacy", privacy.getFormId());
        assertEquals(ShowType.ReplaceHomePage, privacy.getOpenStyle().getShowType());
        // The mobile privacy form has no close callback, so the answer true triggers nothing and
        // only one form is shown.
        assertNull(privacy.getCloseCallBack());
    }

    @Test
    void portalHomeComesFromFirstMatchingConfig() throws Exception {
        // The mob entry is skipped because its number differs. Of the two pc entries the first
        // wins, giving ext1.
        data(PERMITTED + SIGNED + ", 'configs': [{'number': 'hrobs_ext_portal_mob', 'confval': 'm'},"
                + " {'number': 'hrobs_ext_portal_pc', 'confval': 'ext1'}, {'number': 'hrobs_ext_portal_pc', 'confval': 'ext2'}]");
        assertEquals("ext1", open("pc", null).view.shown.get(0).getFormId());
    }

    @Test
    void portalHomeFallsBackToDefault() throws Exception {
        // An empty list, another number, an empty confval and a missing confval all fall back to
        // the default form id. No SSC users are needed, because getJumpObject only reads configs.
        for (String configs : new String[]{"'configs': []", "'configs': [{'number': 'other', 'confval': 'x'}]",
                "'configs': [{'number': 'hrobs_ext_portal_pc', 'confval': ''}]", "'configs': [{'number': 'hrobs_ext_portal_pc'}]"}) {
            data(configs);
            assertEquals("hrobs_pc_portalhome", ConfigUtils.getJumpObject("hrobs_pc_portalhome", "hrobs_ext_portal_pc"), configs);
        }
    }
}
