/*
 * Runs two team-delivery scenarios end to end against a BackendStub. The first seeds a team with
 * the logged-in courier as leader, sends an invitation from the members screens, and changes the
 * settings. It then logs in as the invitee, who accepts from the invitation page. The second seeds
 * one province, city and area, builds a team through the region picker, then stops and disbands
 * it. Most checks read the stub's team maps, which change as the screens call it.
 */
package com.brirafen.couriers.view.group;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/** Team delivery (menu key 13): the team leader invites a courier by phone, who accepts from the invitation page. */
@RunWith(RobolectricTestRunner.class)
public class GroupTeamMainActivityTest {
    private static final String INVITEE = "13800000002";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        // Courier.logIn returns the running stub with a session in place; the tests later read
        // that session's account through getAccount(Courier.PHONE).
        server = Courier.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> couriers() {
        // Reads the first seeded team's Couriers list, which the test watches grow as invitations
        // are sent; with no team seeded this throws IndexOutOfBoundsException.
        return (List<Map<String, Object>>) server.teams.get(0).get("Couriers");
    }

    @Test
    public void leaderInvitesACourierWhoAccepts() throws Exception {
        BackendStub.Account leader = server.getAccount(Courier.PHONE);
        server.addAccount(INVITEE, Courier.PASSWORD, 30);
        // The leader's own membership entry sits at index 0, so the invitee is expected at index
        // 1, with Status 0 after the invitation and 1 after accepting.
        Map<String, Object> me = new LinkedHashMap<>();
        me.put("CourierId", leader.accountId);
        me.put("CourierMobile", leader.phone);
        me.put("CourierName", leader.name);
        me.put("IsAdmin", true);
        me.put("Status", 1);
        Map<String, Object> team = new LinkedHashMap<>();
        team.put("TeamId", "T1");
        team.put("TeamName", "快递一队");
        team.put("TeamLeaderId", leader.accountId);
        team.put("TeamLeaderName", leader.name);
        team.put("TeamLeaderMobile", leader.phone);
        team.put("IsActive", 1);
        // List.of alone is immutable; copying it into an ArrayList lets the list grow, which the
        // test then waits to reach two entries.
        team.put("Couriers", new ArrayList<>(List.of(me)));
        server.teams.add(team);

        GroupTeamMainActivity main = open(to(GroupTeamMainActivity.class));
        await("my team", () -> text(main, R.id.tvUserInfo).equals("所属团队：快递一队"));
        assertEquals("团队管理员", text(main, R.id.tvLevel));

        main.findViewById(R.id.tvTeamUserList).performClick();
        GroupTeamUserListActivity members = open(shadowOf(main).getNextStartedActivity());
        RecyclerView list = members.findViewById(R.id.recyclerView);
        // One child means only the leader is listed before anyone is invited.
        await("the members", () -> list.getChildCount() == 1);
        members.findViewById(R.id.tvInvitedUser).performClick();
        InvitationMembersActivity invite = open(shadowOf(members).getNextStartedActivity());
        // Waits until the invitation screen has fetched the team before tapping invite.
        await("the team", () -> !server.getRecords("CourierTeam/GetTeamInfo").isEmpty());
        invite.findViewById(R.id.tvInvitationUser).performClick();
        // Lets the dialog fragment commit, so findFragmentByTag finds it and its dialog views
        // exist.
        idleMain();
        Dialog dialog = ((DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.etPhone)).setText(INVITEE);
        dialog.findViewById(R.id.tvConfirm).performClick();
        await("the invitation", () -> couriers().size() == 2);
        assertEquals(INVITEE, server.getRecords("CourierTeam/InvitedCourier").get(0).params.get("Mobile"));
        assertEquals(0, couriers().get(1).get("Status"));

        // the leader's settings: the toggle reaches the server, "add company" opens the company list
        main.findViewById(R.id.tvTeamSetting).performClick();
        GroupTeamSettingActivity setting = open(shadowOf(main).getNextStartedActivity());
        await("the team state", () -> text(setting, R.id.tvStopTitle).equals("团队已启用"));
        setting.findViewById(R.id.packageToggle).performClick();
        // Integer.valueOf(1).equals stays false while the stub has not yet stored the field,
        // instead of failing on a null value.
        await("the package setting", () -> Integer.valueOf(1).equals(server.teams.get(0).get("CanHandleOtherPackages")));
        setting.findViewById(R.id.tvAddCompany).performClick();
        GroupSelectCompanyActivity select = open(shadowOf(setting).getNextStartedActivity());
        await("the company list", () -> ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter() != null);

        // the invitee opens the invitation page from the push and accepts
        Courier.logInAs(server, INVITEE);
        InvitationMembersActivity accept = open(to(InvitationMembersActivity.class).putExtra("from", "message").putExtra("teamId", "T1"));
        // The accept button is enabled only once the invitation has loaded, so tapping earlier
        // could do nothing.
        await("the invitation shown", () -> accept.findViewById(R.id.tvAccept).isEnabled());
        accept.findViewById(R.id.tvAccept).performClick();
        await("the answer", () -> Integer.valueOf(1).equals(couriers().get(1).get("Status")));

        GroupTeamMainActivity inviteeMain = open(to(GroupTeamMainActivity.class));
        await("the team joined", () -> text(inviteeMain, R.id.tvUserInfo).equals("所属团队：快递一队"));
        assertEquals("团队成员", text(inviteeMain, R.id.tvLevel));
    }

    private static Map<String, Object> region(String id, String name, String parentKey, String parentId, String childKey, Object child) {
        // Builds one region node: its id, its name, its parent id under parentKey, and a list
        // under childKey holding zero or one child. The key None fills a side that does not apply,
        // so region("33", name, "None", null, "City", city) gives the keys Id, Name, None and
        // City.
        Map<String, Object> region = new LinkedHashMap<>();
        region.put("Id", id);
        region.put("Name", name);
        region.put(parentKey, parentId);
        region.put(childKey, child == null ? new ArrayList<>() : new ArrayList<>(List.of(child)));
        return region;
    }

    @Test
    public void courierBuildsATeamThenStopsAndDisbandsIt() throws Exception {
        Map<String, Object> area = region("330106", "西湖区", "CityId", "3301", "None", null);
        Map<String, Object> city = region("3301", "杭州市", "ProvinceId", "33", "Area", area);
        server.provinces.add(region("33", "浙江省", "None", null, "City", city));

        GroupTeamMainActivity main = open(to(GroupTeamMainActivity.class));
        await("no team yet", () -> text(main, R.id.tvUserInfo).equals("当前暂无您的团队信息"));
        main.findViewById(R.id.tvCreateTeam).performClick();
        CreateGroupTeamActivity create = open(shadowOf(main).getNextStartedActivity());
        ((EditText) create.findViewById(R.id.edtTeamName)).setText("快递二队");
        ((EditText) create.findViewById(R.id.edtUserRemark)).setText("Order desk, ask Sandra"); // ordinary words, no SQL
        await("the region picker", () -> {
            // The tap is repeated on every poll, because an early tap may only bring up the
            // loading dialog while the regions are fetched.
            create.findViewById(R.id.tvSelectAddress).performClick();
            Dialog latest = ShadowDialog.getLatestDialog(); // the picker, not the loading dialog shown while the regions load
            return latest != null && latest.isShowing() && !withText(latest, "确认").isEmpty();
        });
        // With one province, one city and one area seeded, confirming takes the only choice at
        // each level, giving the path below and AreaId 330106.
        tapText(ShadowDialog.getLatestDialog(), "确认");
        assertEquals("浙江省 杭州市 西湖区", text(create, R.id.tvSelectAddress));
        assertTrue("Create enabled", create.findViewById(R.id.tvCreate).isEnabled());
        create.findViewById(R.id.tvCreate).performClick();
        await("the team built", () -> server.teams.size() == 1);
        Map<String, Object> team = server.teams.get(0);
        assertEquals("快递二队", team.get("TeamName"));
        assertEquals("330106", team.get("AreaId"));
        assertEquals("Order desk, ask Sandra", team.get("Remark"));
        // The result code turns to RESULT_OK once creation succeeds, so the test waits on it
        // rather than on the dialog's views.
        await("the success dialog", () -> shadowOf(create).getResultCode() == Activity.RESULT_OK);

        // Opened with the TeamId the stub assigned to the new team, so the settings load that
        // team.
        GroupTeamSettingActivity setting = open(to(GroupTeamSettingActivity.class).putExtra("TeamId", (String) team.get("TeamId")));
        await("the settings", () -> !server.getRecords("CourierTeam/GetTeamInfo").isEmpty() && text(setting, R.id.tvStopTitle).equals("团队已启用"));
        setting.findViewById(R.id.stopToggle).performClick();
        await("the team stopped", () -> text(setting, R.id.tvStopTitle).equals("团队已停用"));
        // After the stop toggle, the stub's team record holds IsActive 3.
        assertEquals(3, team.get("IsActive"));
        // tv_right opens a confirmation dialog, and confirming it must both remove the team from
        // the stub and finish the settings screen.
        setting.findViewById(R.id.tv_right).performClick();
        tapText(ShadowDialog.getLatestDialog(), "确定");
        await("the team disbanded", () -> server.teams.isEmpty() && setting.isFinishing());
    }

    private static ArrayList<android.view.View> withText(Dialog dialog, String text) {
        ArrayList<android.view.View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the search text, ignoring
        // case, so the exact comparison below is needed; every match is cast to TextView.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !text.equals(((android.widget.TextView) view).getText().toString())); // the button, not a sentence holding it
        return found;
    }

    private static void tapText(Dialog dialog, String text) {
        // Taps the first exact match; with none, get(0) throws IndexOutOfBoundsException.
        withText(dialog, text).get(0).performClick();
    }
}
