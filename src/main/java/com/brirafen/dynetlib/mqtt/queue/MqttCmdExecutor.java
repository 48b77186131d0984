/*
 * Worker thread that drains a blocking queue of MQTT messages and hands each one to a listener in
 * queue order until exit() is called. While the queue is empty the thread blocks in take(). exit()
 * clears the volatile run flag and interrupts the thread so that the blocked take() returns and
 * the loop can end.
 */
package com.brirafen.dynetlib.mqtt.queue;

import com.brirafen.dynetlib.bean.mqtt.MqttMsgBean;

import java.util.concurrent.BlockingQueue;

public final class MqttCmdExecutor extends Thread {
    private BlockingQueue<MqttMsgBean> mQueue;
    private IMqttCmdExcuteListener mListener;
    private volatile boolean isRunFlag = true;

    /**
     * Time of the last error report, so that at most one error reaches the listener every five
     * minutes.
     */
    private long lastLogCreate;

    public MqttCmdExecutor(BlockingQueue<MqttMsgBean> queue, IMqttCmdExcuteListener listener) {
        mQueue = queue;
        mListener = listener;
    }

    public final void exit() {
        isRunFlag = false;
        interrupt();
    }

    @Override
    public void run() {
        while (isRunFlag) {
            try {
                MqttMsgBean mqttMsgBean = mQueue == null ? null : mQueue.take();
                if (mListener == null) {
                    continue;
                }
                mListener.onMqttCmdExcute(mqttMsgBean);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt while still running is ignored and the loop goes back to take();
                // after exit() the interrupt status is restored and the loop ends.
                if (isRunFlag) {
                    continue;
                } else {
                    interrupt();
                }
                break;
            } catch (Exception e) {
                if (isRunFlag && !isInterrupted()) {
                    // 1000 * 60 * 5 is 300000 ms; any error raised within that window after a
                    // report is dropped silently.
                    if (System.currentTimeMillis() - lastLogCreate > 1000 * 60 * 5) {
                        lastLogCreate = System.currentTimeMillis();
                        if (mListener == null) {
                            continue;
                        }
                        mListener.onError(e);
                    }
                }
            }
        }
    }
}
