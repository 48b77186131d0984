// Stand-in for a locker on the local network: it listens on 127.0.0.1 only at the port the
// app's BoxIpScanner and BoxOperationApi use (9000) and answers one line per connection, encoded the way
// the app encodes it ("AA" + 4-digit length + Base64 + "BB"). The probe (Cmd "1000") is answered with
// {Device, Msg, Version, DeskNum}; the other commands with {Code, Msg, Data} (Code 200 = done):
// GetViceBoxInfo gives the free cells of the desk asked for (extra large, large, medium, small); GetOvertimeCount the
// parcels left over; OpenViceBox opens every free cell of the desk and GetOpenStatus tells how many stand open;
// InputOrderInfo takes the parcel in hand, and GetCloseBoxNo then answers the cell it was shut in (one open cell fewer,
// one free cell fewer, the parcel kept in delivered); ClearOrder / CancelDeliver drop the parcel in hand and
// CloseBoxOrder shuts the cells still open.
package stubs.locker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LanLockerStub {
    public final String deviceSn;
    /** Free cells per desk (desk 1..n): extra large, large, medium, small. */
    public final Map<Integer, int[]> deskCells = new LinkedHashMap<>();
    /** The commands received: the decoded JSON of each line. */
    public final List<JsonObject> commands = Collections.synchronizedList(new ArrayList<>());
    /** Parcels left over in the locker (GetOvertimeCount). */
    public int overdue;
    /** Parcels shut in a cell: OrderId, Phone, ExpressId, DeskNo, BoxNo. */
    public final List<JsonObject> delivered = Collections.synchronizedList(new ArrayList<>());
    private int openCells;
    private JsonObject inHand;
    private final Gson gson = new Gson();
    private ServerSocket server;

    public LanLockerStub(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public LanLockerStub start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                    String line = in.readLine();
                    PrintWriter out = new PrintWriter(client.getOutputStream());
                    out.println(encode(answer(decode(line))));
                    out.flush();
                } catch (IOException | RuntimeException e) {
                    if (server.isClosed()) {
                        return;
                    }
                }
            }
        }, "lan-locker");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    public List<JsonObject> getCommands(String cmd) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (commands) {
            for (JsonObject command : commands) {
                if (cmd.equals(command.get("Cmd").getAsString())) {
                    found.add(command);
                }
            }
        }
        return found;
    }

    private synchronized String answer(String json) {
        JsonObject command = JsonParser.parseString(json).getAsJsonObject();
        commands.add(command);
        String cmd = command.get("Cmd").getAsString();
        Map<String, Object> reply = new LinkedHashMap<>();
        if (cmd.equals("1000")) {
            reply.put("Device", deviceSn);
            reply.put("Msg", "ok");
            reply.put("Version", 1);
            reply.put("DeskNum", deskCells.size());
            return gson.toJson(reply);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (cmd.equals("GetViceBoxInfo")) {
            int[] desk = deskCells.get(command.get("DeskNo").getAsInt());
            if (desk == null) {
                reply.put("Code", 404);
                reply.put("Msg", "副柜不存在");
                return gson.toJson(reply);
            }
            int[] all = new int[4];
            for (int[] cells : deskCells.values()) {
                for (int i = 0; i < 4; i++) {
                    all[i] += cells[i];
                }
            }
            data.put("Desks", String.valueOf(deskCells.size()));
            data.put("DeskBoxs", desk[0] + "," + desk[1] + "," + desk[2] + "," + desk[3]);
            data.put("Boxs", all[0] + "," + all[1] + "," + all[2] + "," + all[3]);
        }
        int[] cells = command.has("DeskNo") ? deskCells.get(command.get("DeskNo").getAsInt()) : null;
        switch (cmd) {
            case "GetOvertimeCount":
                data.put("OverNum", overdue);
                break;
            case "OpenViceBox":
                openCells = cells == null ? 0 : cells[0] + cells[1] + cells[2] + cells[3];
                break;
            case "GetOpenStatus":
                data.put("OpenedBoxNum", openCells);
                data.put("FinishStatus", 1);
                break;
            case "InputOrderInfo":
                inHand = command;
                break;
            case "GetCloseBoxNo":
                data.put("OpenBoxNum", openCells);
                if (inHand != null && openCells > 0 && cells != null) {
                    int type = cells[3] > 0 ? 3 : cells[2] > 0 ? 2 : cells[1] > 0 ? 1 : 0; // the smallest free cell
                    cells[type]--;
                    openCells--;
                    inHand.addProperty("BoxNo", delivered.size() + 1);
                    delivered.add(inHand);
                    data.put("BoxNo", delivered.size());
                    data.put("OpenBoxNum", openCells);
                    data.put("OrderId", inHand.get("OrderId").getAsString());
                    data.put("Phone", inHand.get("Phone").getAsString());
                    inHand = null;
                }
                break;
            case "ClearOrder":
            case "CancelDeliver":
                inHand = null;
                break;
            case "CloseBoxOrder":
                openCells = 0;
                break;
            default:
                break;
        }
        reply.put("Code", 200);
        reply.put("Msg", "");
        reply.put("Data", data);
        return gson.toJson(reply);
    }

    private static String decode(String line) {
        String body = line.substring(6, line.length() - 2);
        return new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8);
    }

    private static String encode(String json) {
        StringBuilder length = new StringBuilder(String.valueOf(json.length() + 8));
        while (length.length() < 4) {
            length.insert(0, '0');
        }
        return "AA" + length + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)) + "BB";
    }
}
