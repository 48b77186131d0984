/*
 * Finds devices on the local network by probing every address formed from the stored prefix
 * followed by 0 to 255 on TCP port 9000. scan starts one task per address on a 256-thread pool.
 * Each task sends the encoded request built in init and reads a single reply line. parseResponse
 * then adds a device to boxes unless one with the same device id is already listed. boxes and the
 * generation counter are shared across pool threads under the boxes lock, and the counter lets
 * replies from an earlier scan be discarded after scan runs again. The callback fires once per
 * finished probe, on a pool thread, not once per scan.
 */
package com.brirafen.couriers.utils;

import android.content.Context;

import com.brirafen.couriers.bean.boxbean.BoxCP;
import com.brirafen.couriers.bean.boxbean.IPConnectVO;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描ip
 */
public class BoxIpScanner {

    /**
     * Held weakly so a scanner does not keep the Context alive; it is read only in init.
     */
    private WeakReference<Context> contextRef;
    /**
     * 请求包应带的参数
     */
    private String requestPayload;
    /**
     * Checked only while tasks are being submitted in scan; tasks already handed to the pool still
     * run after cancel.
     */
    private boolean stopped = false;
    /**
     * 被扫描网段的ip前缀
     */
    private String ipPrefix;
    private ScanCallback callback;
    /**
     * Incremented under the boxes lock at each scan; each probe records the value when it is
     * created and parses its reply only if it still matches.
     */
    private int generation;
    /**
     * Holds IPConnectVO entries, at most one per device id; it is changed only while holding its
     * own lock.
     */
    private ArrayList boxes = new ArrayList();

    public BoxIpScanner(Context context, ScanCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        init();
    }

    private void init() {
        // The request is fixed at construction: a JSON BoxCP object wrapped by Base64Utils with a
        // length header, reused for every address in every scan.
        String result = new Gson().toJson(new BoxCP("1000", "1"));
        requestPayload = Base64Utils.encodeWithLengthHeader(result);

        if (contextRef.get() != null) {
            // The prefix is read once here; if the Context is already gone, it stays null.
            ipPrefix = ClipboardUtils.getIpPrefix(contextRef.get());
        }
    }

    /**
     * 解析响应包，获得设备信息，按boxno去重后添加到缓存
     *
     * @param result 响应包提示的数据Gson
     */
    private void parseResponse(String result, String ipAddress) {

        // Runs under the boxes lock. Empty replies from failed connections and replies that do not
        // decode are ignored.
        if (InputValidator.isBlank(result)) {
            return;
        }
        result = Base64Utils.decodeWithLengthHeader(result);
        if (InputValidator.isBlank(result)) {
            return;
        }

        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(result);
            // A missing Device, Msg, Version or DeskNum key throws JSONException, which drops the
            // whole reply without adding an entry.
            String deviceId = jsonObject.getString("Device");

            if (InputValidator.isBlank(deviceId)) {
                return;
            }

            // A reply from a second address for a device already listed is ignored, so the first
            // address that answered is kept.
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i) == null) {
                    boxes.remove(i);
                    continue;
                }
                if (InputValidator.equalsNonNull(((IPConnectVO) boxes.get(i)).getBoxno()
                        , deviceId)
                        ) {

                    return;
                }
            }

            IPConnectVO item = new IPConnectVO(ipAddress);
            item.setBoxno(deviceId);
            // The same device id fills both boxno and pdasn.
            item.setPdasn(deviceId);
            item.setMsg(jsonObject.getString("Msg"));
            item.setVersion(jsonObject.getInt("Version"));
            item.setDeskNum(jsonObject.getInt("DeskNum"));

            boxes.add(item);
        } catch (JSONException e) {
            // 响应包格式不正确时忽略
        }

    }

    /**
     * 发送检测指令
     *
     * @param ipAddress 检测的ip地址
     */
    private String sendQuery(String ipAddress, String requestPayload) {

        String result = "";
        Socket socket = null;
        BufferedReader br = null;
        PrintWriter pw = null;

        try {

            socket = new Socket();

            // Connect and read each wait at most 2 seconds, so a host that accepts but never
            // answers holds its probe for about 4 seconds.
            socket.setSoTimeout(2000);
            SocketAddress remoteAddr = new InetSocketAddress(ipAddress, 9000);
            socket.connect(remoteAddr, 2000);

            //处理返回的数据
            br = new BufferedReader(new InputStreamReader(socket
                    .getInputStream()));

            //发送请求参数
            pw = new PrintWriter(socket.getOutputStream());

            pw.println(requestPayload);
            pw.flush();

            // Only the first line of the reply is read; at end of stream readLine returns null,
            // which becomes the result.
            result = br.readLine();

        } catch (IOException ex) {
            // 连接失败时返回空字符串
        } finally {
            if (socket != null)
                try {
                    socket.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }


            if (br != null)
                try {
                    br.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }

            if (pw != null)
                pw.close();
        }
        return result;
    }

    /**
     * 根据boxno判重返回当前可用的连接信息
     */
    public ArrayList getBoxes() {
        // Returns the live list, not a copy; pool threads may still add to it during a scan, so
        // reads at that time need the same lock the tasks hold.
        return boxes;
    }

    /**
     * Stops further submissions and clears the callback so probes still running report to no one;
     * connections already open are not interrupted.
     */
    public void cancel() {
        stopped = true;
        callback = null;
    }

    public void scan() {

        // Clearing the list and bumping the generation together under the lock means a late task
        // from the previous scan can no longer add to the new list.
        synchronized (boxes) {
            boxes.clear();
            generation++;
        }
        stopped = false;

        // Core and maximum sizes are both 256, so each of the 256 tasks gets its own thread and
        // the queue is not used; a new pool is created on every call.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(256, 256, 60,
                TimeUnit.SECONDS, new ArrayBlockingQueue(256));

        for (int i = 0; i < 256; i++) {
            if (stopped) {
                break;
            }

            pool.execute(new IpProbeTask(ipPrefix + i % 256));
        }

        // shutdown lets the submitted probes finish and returns at once; scan does not wait for
        // them.
        pool.shutdown();
    }

    public interface ScanCallback {
        void onComplete();
    }

    private class IpProbeTask implements Runnable {
        private String ipAddress;
        /**
         * The field initializer reads the outer generation on the thread calling scan, just after
         * that thread incremented it.
         */
        private final int scanGeneration = generation;

        IpProbeTask(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        @Override
        public void run() {
            if (InputValidator.isNotBlank(ipAddress)) {
                String result = sendQuery(ipAddress, requestPayload);
                synchronized (boxes) {
                    if (scanGeneration == generation) {
                        parseResponse(result, ipAddress);
                    }
                }
                // Copied to a local first so a cancel between the null check and the call cannot
                // cause a NullPointerException.
                ScanCallback current = callback;
                if (current != null) {
                    current.onComplete();
                }
            }
        }
    }


}
