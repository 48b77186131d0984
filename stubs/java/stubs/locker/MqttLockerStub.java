// Stand-in for a v3 (IoT) parcel locker that the app drives over MQTT (for delivery and on the older overdue screen): it joins a
// broker on loopback as one more MQTT client, reads the app's commands from topic "Biz" (base64 JSON
// {"Con":{...},"Met":...}) and answers each on the app's own topic "8008<account id padded to 12>/Biz" with base64
// JSON {"Met", "Con":{"Code","Msg","Mid","Data"}}. Every command changes its cells: SendPackage opens a free
// cell of the asked size, ConfirmSend stores the parcel in it, CancelSend frees it again, ReturnPackage takes a
// stored parcel out, Exit ends the session.
// As a smart (v4) locker's IoT side (batch delivery) it also reads topic "0002<sn>/SmartOnlineStorage" (plain JSON
// {"Con":{...},"Met":...}): StartOpenAllBox opens every cell of BoxList (DeskNo, DeskBoxNo), ExitInStorage ends the
// batch; it answers in plain JSON {"Met","Con":{"Code","Msg","Sn","Mid"}} on the app's topic, the AppClientId the command names.
package stubs.locker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MqttLockerStub {
    /** One command the locker received: method and its content. */
    public static class Command {
        public final String method;
        public final JsonObject content;

        Command(String method, JsonObject content) {
            this.method = method;
            this.content = content;
        }
    }

    /** Free cells by the app's cell type (1 small, 2 middle, 3 big, 4 extra big). */
    public final int[] freeCells = new int[5];
    /** Parcels stored in the locker: OrderId, ExpressNo, Phone, ExpressId, CellType, BoxCode. */
    public final List<Map<String, Object>> parcels = Collections.synchronizedList(new ArrayList<>());
    public final List<Command> commands = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();
    private final String sn;
    private Map<String, Object> opened;
    /** Cells the batch delivery opened (StartOpenAllBox): "DeskNo/DeskBoxNo". */
    public final List<String> openedCells = Collections.synchronizedList(new ArrayList<>());
    private String token;
    private MqttClient client;

    public MqttLockerStub(String sn) {
        this.sn = sn;
    }

    /** Joins the broker at brokerUri (e.g. tcp://127.0.0.1:1883) and listens for commands. */
    public MqttLockerStub start(String brokerUri) throws MqttException {
        client = new MqttClient(brokerUri, "locker-" + sn, new MemoryPersistence());
        client.connect();
        client.subscribe("Biz", 0, (topic, message) -> {
            JsonObject command = JsonParser.parseString(new String(Base64.getDecoder().decode(message.getPayload()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject con = command.getAsJsonObject("Con");
            if (!sn.equals(con.get("Sn").getAsString())) {
                return; // a command for another locker
            }
            Map<String, Object> reply = answer(command.get("Met").getAsString(), con);
            if (reply != null) {
                StringBuilder account = new StringBuilder("8008").append(con.get("OperatorId").getAsString());
                while (account.length() < 16) {
                    account.insert(4, "0");
                }
                byte[] json = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                client.publish(account + "/Biz", new MqttMessage(Base64.getEncoder().encode(json)));
            }
        });
        client.subscribe("0002" + sn + "/SmartOnlineStorage", 0, (topic, message) -> {
            JsonObject command = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, Object> reply = openAll(command.get("Met").getAsString(), command.getAsJsonObject("Con"));
            client.publish(command.getAsJsonObject("Con").get("AppClientId").getAsString(),
                    new MqttMessage(gson.toJson(reply).getBytes(StandardCharsets.UTF_8)));
        });
        return this;
    }

    /** The batch channel: StartOpenAllBox / ReOpenClosedBox open the cells of BoxList (DeskNo, DeskBoxNo), ExitInStorage
     *  ends the batch (its cells closed), OrderInfoInput (the parcel shown on the screen) and HeartAlive are acknowledged. */
    private synchronized Map<String, Object> openAll(String method, JsonObject con) {
        commands.add(new Command(method, con));
        Map<String, Object> reply = reply(method, 200, "", con.get("Mid").getAsString(), null);
        @SuppressWarnings("unchecked")
        Map<String, Object> content = (Map<String, Object>) reply.get("Con");
        content.put("Sn", sn);
        content.remove("Data");
        switch (method) {
            case "StartOpenAllBox":
            case "ReOpenClosedBox":
                if (!con.has("BoxList") || con.getAsJsonArray("BoxList").size() == 0) {
                    content.put("Code", 400);
                    content.put("Msg", "没有要打开的格口");
                    return reply;
                }
                for (com.google.gson.JsonElement box : con.getAsJsonArray("BoxList")) {
                    String cell = box.getAsJsonObject().get("DeskNo").getAsString() + "/" + box.getAsJsonObject().get("DeskBoxNo").getAsString();
                    if (!openedCells.contains(cell)) {
                        openedCells.add(cell);
                    }
                }
                content.put("Msg", "开箱成功");
                return reply;
            case "ExitInStorage":
                openedCells.clear();
                return reply;
            case "OrderInfoInput":
            case "HeartAlive":
                return reply;
            default:
                content.put("Code", 404);
                content.put("Msg", "未知指令");
                return reply;
        }
    }

    public void stop() {
        try {
            client.disconnect();
            client.close();
        } catch (MqttException ignored) {
        }
    }

    public List<Command> getCommands(String method) {
        List<Command> found = new ArrayList<>();
        synchronized (commands) {
            for (Command command : commands) {
                if (command.method.equals(method)) {
                    found.add(command);
                }
            }
        }
        return found;
    }

    private synchronized Map<String, Object> answer(String method, JsonObject con) {
        commands.add(new Command(method, con));
        String mid = con.has("Mid") ? con.get("Mid").getAsString() : "";
        Map<String, Object> data = new LinkedHashMap<>();
        if (!con.has("Dt") || !"3".equals(con.get("Dt").getAsString())) {
            return reply(method, 400, "设备类型错误", mid, null); // a v3 locker takes device type 3 only
        }
        if (!method.equals("Connect") && token == null) {
            return reply(method, 401, "未登录柜机", mid, null);
        }
        switch (method) {
            case "Connect":
                token = UUID.randomUUID().toString();
                data.put("Token", token);
                return reply(method, 200, "", mid, data);
            case "SendPackage": {
                int size = con.get("CellType").getAsInt();
                if (opened != null || size < 1 || size > 4 || freeCells[size] == 0) {
                    return reply(method, 200, "该柜型无可用格口", mid, status(data, 0, 1));
                }
                freeCells[size]--;
                opened = new LinkedHashMap<>();
                opened.put("OrderId", UUID.randomUUID().toString());
                opened.put("ExpressNo", con.get("ExpressNo").getAsString());
                opened.put("Phone", con.get("Phone").getAsString());
                opened.put("ExpressId", con.get("ExpressId").getAsString());
                opened.put("CellType", size);
                int box = 1; // the lowest box number holding no parcel
                while (holds(String.valueOf(box))) {
                    box++;
                }
                opened.put("BoxCode", String.valueOf(box));
                data.put("OrderId", opened.get("OrderId"));
                data.put("SubBoxNo", "1");
                data.put("BoxCode", opened.get("BoxCode"));
                return reply(method, 200, "", mid, status(data, 1, 1));
            }
            case "ConfirmSend":
            case "CancelSend":
                if (opened == null || !opened.get("OrderId").equals(con.get("OrderId").getAsString())) {
                    return reply(method, 200, "订单不存在", mid, status(data, 1, 0));
                }
                if (method.equals("ConfirmSend")) {
                    parcels.add(opened);
                } else {
                    freeCells[(Integer) opened.get("CellType")]++;
                }
                opened = null;
                return reply(method, 200, "", mid, status(data, 1, 1));
            case "ReturnPackage":
                synchronized (parcels) {
                    for (Map<String, Object> parcel : parcels) {
                        if (parcel.get("OrderId").equals(con.get("OrderId").getAsString())) {
                            parcels.remove(parcel);
                            freeCells[(Integer) parcel.get("CellType")]++;
                            data.put("SubBoxNo", "1");
                            data.put("BoxCode", parcel.get("BoxCode"));
                            return reply(method, 200, "", mid, status(data, 1, 1));
                        }
                    }
                }
                return reply(method, 200, "订单不存在", mid, status(data, 1, 0));
            case "Exit":
                token = null;
                return null;
            default:
                return reply(method, 404, "未知指令", mid, null);
        }
    }

    private boolean holds(String box) {
        synchronized (parcels) {
            for (Map<String, Object> parcel : parcels) {
                if (box.equals(parcel.get("BoxCode"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, Object> status(Map<String, Object> data, int cellStatus, int orderStatus) {
        data.put("CellStatus", cellStatus);
        data.put("OrderStatus", orderStatus);
        return data;
    }

    private static Map<String, Object> reply(String method, int code, String msg, String mid, Object data) {
        Map<String, Object> con = new LinkedHashMap<>();
        con.put("Code", code);
        con.put("Msg", msg);
        con.put("Mid", mid);
        con.put("Data", data);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("Met", method);
        envelope.put("Con", con);
        return envelope;
    }
}
