package com.brirafen.couriers.view.group;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/** Job 46, team delivery (menu key 13): the team leader invites a courier by phone, who accepts from the invitation page. */
@RunWith(RobolectricTestRunner.class)
public class GroupTeamMainActivityTest {
    private static final String INVITEE = "13800000002";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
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
        return (List<Map<String, Object>>) server.teams.get(0).get("Couriers");
    }

    @Test
    public void leaderInvitesACourierWhoAccepts() throws Exception {
        BackendStub.Account leader = server.getAccount(Courier.PHONE);
        server.addAccount(INVITEE, Courier.PASSWORD, 30);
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
        team.put("Couriers", new ArrayList<>(List.of(me)));
        server.teams.add(team);

        GroupTeamMainActivity main = open(to(GroupTeamMainActivity.class));
        await("my team", () -> text(main, R.id.tvUserInfo).equals("所属团队：快递一队"));
        assertEquals("团队管理员", text(main, R.id.tvLevel));

        main.findViewById(R.id.tvTeamUserList).performClick();
        GroupTeamUserListActivity members = open(shadowOf(main).getNextStartedActivity());
        RecyclerView list = members.findViewById(R.id.recyclerView);
        await("the members", () -> list.getChildCount() == 1);
        members.findViewById(R.id.tvInvitedUser).performClick();
        InvitationMembersActivity invite = open(shadowOf(members).getNextStartedActivity());
        await("the team", () -> !server.getRecords("CourierTeam/GetTeamInfo").isEmpty());
        invite.findViewById(R.id.tvInvitationUser).performClick();
        idleMain();
        Dialog dialog = ((DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.etPhone)).setText(INVITEE);
        dialog.findViewById(R.id.tvConfirm).performClick();
        await("the invitation", () -> couriers().size() == 2);
        assertEquals(INVITEE, server.getRecords("CourierTeam/InvitedCourier").get(0).params.get("Mobile"));
        assertEquals(0, couriers().get(1).get("Status"));

        // the invitee opens the invitation page from the push and accepts
        Courier.logInAs(server, INVITEE);
        InvitationMembersActivity accept = open(to(InvitationMembersActivity.class).putExtra("from", "message").putExtra("teamId", "T1"));
        await("the invitation shown", () -> accept.findViewById(R.id.tvAccept).isEnabled());
        accept.findViewById(R.id.tvAccept).performClick();
        await("the answer", () -> Integer.valueOf(1).equals(couriers().get(1).get("Status")));

        GroupTeamMainActivity inviteeMain = open(to(GroupTeamMainActivity.class));
        await("the team joined", () -> text(inviteeMain, R.id.tvUserInfo).equals("所属团队：快递一队"));
        assertEquals("团队成员", text(inviteeMain, R.id.tvLevel));
    }
}
