// Stand-in for a v2 parcel locker that the app drives over its direct TCP socket: it listens on
// 127.0.0.1 only, reads the app's frames (8-byte length, 1-byte type, protobuf Request body) and answers
// each command with a frame of the same method in domain "SmartStorage" whose content is
// {"Code","Message","Data"} (Code 200 = done). Every command changes its cells: InputOrder opens a free
// cell of the asked size, CreateOrder stores the parcel in it, ClearOrder frees it again.
package stubs.locker;

import codec.FrameCodec;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lwb.protobufmodule.RequestOuterClass;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Accepts connections on a daemon thread and serves each one on its own thread until reading
 * fails, but answer is synchronized, so cell counts, the session token and the single opened order
 * are shared by all connections. Every request is logged in commands before the token check, and
 * getCommands filters that log by method. InitConnect issues a fresh token; any other method
 * except AppHeart with a different token gets Code 401. InputOrder must come before CreateOrder or
 * ClearOrder, and a second InputOrder replaces the first open order without freeing its cell.
 * Methods without a case get Code 200 with empty Data.
 */
public class SocketLockerStub {
    /** One command the locker received: method and its JSON content. */
    public static class Command {
        public final String method;
        public final String token;
        public final JsonObject content;

        Command(String method, String token, JsonObject content) {
            this.method = method;
            this.token = token;
            this.content = content;
        }
    }

    /** Free cells by the app's box size (1 small, 2 middle, 3 big, 4 extra big). */
    public final int[] freeCells = new int[5];
    /** Parcels stored in the locker: ExpressNo, Phone, ExpressId, BoxType, DeskBoxNo. */
    public final List<Map<String, Object>> parcels = Collections.synchronizedList(new ArrayList<>());
    public final List<Command> commands = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();
    private Map<String, Object> opened;
    private String token;
    private int nextBox = 1;
    private ServerSocket server;

    public SocketLockerStub start(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    new Thread(() -> serve(client), "locker-client").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "locker-accept");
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

    private void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] length = new byte[8];
                in.readFully(length);
                String type = FrameCodec.decodeType(in.readByte());
                byte[] body = new byte[(int) FrameCodec.decodeLength(length)];
                in.readFully(body);
                RequestOuterClass.Request request = RequestOuterClass.Request.parseFrom(body);
                String reply = answer(request);
                byte[] replyBody = RequestOuterClass.Request.newBuilder().setDomain("SmartStorage")
                        .setMethod(request.getMethod()).setDeviceId(request.getDeviceId()).setToken(request.getToken())
                        .setContent(reply).build().toByteArray();
                byte[] frame = new byte[replyBody.length + 9];
                System.arraycopy(FrameCodec.encodeLength(replyBody.length), 0, frame, 0, 8);
                System.arraycopy(FrameCodec.encodeType(type), 0, frame, 8, 1);
                System.arraycopy(replyBody, 0, frame, 9, replyBody.length);
                synchronized (out) {
                    out.write(frame);
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    private synchronized String answer(RequestOuterClass.Request request) {
        String content = request.getContent();
        JsonObject json = content.trim().startsWith("{") ? JsonParser.parseString(content).getAsJsonObject() : new JsonObject();
        String method = request.getMethod();
        commands.add(new Command(method, request.getToken(), json));
        Map<String, Object> data = new LinkedHashMap<>();
        if (!method.equals("InitConnect") && !method.equals("AppHeart") && (token == null || !token.equals(request.getToken()))) {
            return reply(401, "未登录柜机", null);
        }
        switch (method) {
            case "InitConnect":
                token = UUID.randomUUID().toString();
                data.put("Token", token);
                return reply(200, "", data);
            case "GetDevInfos":
                data.put("useableSmallNum", freeCells[1]);
                data.put("useableMiddleNum", freeCells[2]);
                data.put("useableBigNum", freeCells[3]);
                data.put("timeOutNum", 0);
                return reply(200, "", data);
            case "InputOrder": {
                int size = json.has("BoxType") ? json.get("BoxType").getAsInt() : 0;
                if (size < 1 || size > 4 || freeCells[size] == 0) {
                    return reply(405, "该柜型无可用格口", null);
                }
                freeCells[size]--;
                opened = new LinkedHashMap<>();
                opened.put("ExpressNo", json.get("ExpressNo").getAsString());
                opened.put("Phone", json.get("Phone").getAsString());
                opened.put("ExpressId", json.get("ExpressId").getAsInt());
                opened.put("BoxType", size);
                opened.put("DeskBoxNo", nextBox++);
                data.put("BoxStatus", 0);
                data.put("DeskNo", 1);
                data.put("DeskBoxNo", opened.get("DeskBoxNo"));
                return reply(200, "", data);
            }
            case "CreateOrder":
            case "ClearOrder":
                if (opened == null) {
                    return reply(402, "订单不存在", null);
                }
                if (method.equals("CreateOrder")) {
                    parcels.add(opened);
                } else {
                    freeCells[(Integer) opened.get("BoxType")]++;
                }
                opened = null;
                return reply(200, "", data);
            default:
                return reply(200, "", data);
        }
    }

    private String reply(int code, String message, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("Code", code);
        envelope.put("Message", message);
        envelope.put("Data", data);
        return gson.toJson(envelope);
    }
}
