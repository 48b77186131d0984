/*
 * Keeps one MQTT client for the service. The first start command builds a client id and a
 * subscribe topic from the account id, then creates the client and connects. Setup runs as a chain
 * of callbacks: a successful connect subscribes to the account topic, and a completed subscription
 * publishes a "Connect" login command. Each arrived message is Base64-decoded, parsed from JSON
 * and posted on EventBus. Connect failure, subscribe failure or a lost connection with a cause
 * posts a synthetic "disconnect" result instead. App components send commands back through
 * EventBus, and every outgoing payload is Base64-encoded before it is published.
 */
package com.brirafen.couriers.service.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brirafen.courier.MyApplication;
import com.brirafen.couriers.bean.CmdBean.CmdToServerContentObj;
import com.brirafen.couriers.bean.CmdBean.CmdToServerParentObj;
import com.brirafen.couriers.bean.CmdBean.ServerResultChild;
import com.brirafen.couriers.bean.CmdBean.ServerResultContent;
import com.brirafen.couriers.bean.CmdBean.ServerResultParent;
import com.brirafen.couriers.utils.Base64Utils;
import com.brirafen.couriers.utils.GsonUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.google.gson.Gson;

import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import mqtt.MqttStatusListener;

/**
 * @Description 硬件通讯服务  数据接收传递
 */

public class MQTTServerService extends Service
{
    /**
     * Built in createClient and reused until onDestroy closes it and sets it to null. Only a null
     * value lets initIds run again on the next start.
     */
    private MqttManager client;
    private String boxSn = "";  // 箱子标识
    private String[] publishTopic = new String[1];
    private String[] subscribeTopics = new String[1];// 订阅topic
    /**
     * QoS per subscribe topic, matched by index with subscribeTopics.
     */
    private int[] qosLevels = {0};
    /**
     * Built in initIds and read by createClient, so initIds must have run before the first
     * createClient.
     */
    private StringBuffer clientIdBuffer;


    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Registering here lets onEvent receive CmdToServerParentObj posts until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.e("TGA","---------------->onDestroy");
        if (client != null)
        {
            // The connection is disconnected and closed before the reference is cleared.
            client.disconnect();
            client.close();
        }
        client = null;
        EventBus.getDefault().unregister(this);
    }


    /**
     * 通知APP, MQTT 已断开
     */
    private void postDisconnectEvent(){
        ServerResultParent parent=new ServerResultParent();
        ServerResultContent content=new ServerResultContent();
        // Code 200 with an empty data child and method "disconnect" marks this event by its method
        // name rather than by an error code.
        content.setCode(200);
        content.setData(new ServerResultChild());
        parent.setCon(content);
        parent.setMet("disconnect");
        EventBus.getDefault().post(parent);
    }


    /**
     * 初始化
     */
    private void initClient(Intent intent)
    {
        // The double check under a lock on MqttManager.class guards only initIds. createClient
        // runs on every start command, which reconnects an existing client through setCallback.
        if( client == null )
        {
            synchronized( MqttManager.class )
            {
                if( client == null )
                {
                    initIds(intent);
                }
            }
        }
        createClient();
    }

    private void initIds(Intent intent)
    {
        // Example: account id "57" and random 1234 give "8008571234", which is 10 characters. The
        // loop inserts six "0" at index 4, giving "8008000000571234". Ids of 16 or more characters
        // are left as they are.
        clientIdBuffer = new StringBuffer("8008");
        if( intent != null && intent.hasExtra("boxSn") )
        {
            boxSn = intent.getStringExtra("boxSn");
        }
         clientIdBuffer.append(RequestParams.getAccountId());
        // The random part ranges from 0 to 9999999, so it adds up to seven digits and changes the
        // client id between starts for the same account.
        int random=(int)(Math.random()*10000000);
         clientIdBuffer.append(random);
        while( clientIdBuffer.length() < 16 )
        {
             clientIdBuffer.insert(4, "0");
        }
        publishTopic[0] = clientIdBuffer.toString() + "/Biz";

        // Uses the same "8008" prefix and zero padding but no random part, so the topic is fixed
        // per account: account "57" gives "8008000000000057/Biz".
        StringBuffer topicBuffer = new StringBuffer("8008");
        topicBuffer.append(RequestParams.getAccountId());
        while( topicBuffer.length() < 16 )
        {
            topicBuffer.insert(4, "0");
        }
        subscribeTopics[0] = topicBuffer.toString() + "/Biz";
    }

    private void createClient()
    {
        if( client == null )
        {
            // The server URI goes through ServerHost.resolveHost, and the builder receives this
            // service as its context.
            client = new MqttManager.MqttConfigBuilder()
                    .withServerUri(com.brirafen.dynetlib.http.retrofit.ServerHost.resolveHost("tcp://mqtt.broker.example:1883"))
                    .withClientId( clientIdBuffer.toString())
                    .build(MQTTServerService.this);
        }
        // Runs even when the client already exists, so each call issues a new connect with a fresh
        // listener.
        setCallback();
    }

    /**
     * 发布信息
     *
     * @param payload 消息
     * @param topic   主题
     * @param qos     消息等级
     */
    private void publishMessage(String payload, String topic, int qos, boolean retained)
    {
        Log.e("MQTT","发送信息："+topic);
        // Outgoing payloads are Base64-encoded here, matching the decode done when a message
        // arrives.
        payload=Base64Utils.base64Encode(payload);
        client.publish(payload,topic, qos, retained);
    }

    /**
     * 发送MQTT 登录
     */
    private void sendConnect()
    {
        // When no user info is stored, no login is published.
        if( MyApplication.getInstance().getUserInfo() == null ) return;
        String  token = MyApplication.getInstance().getUserInfo().getAccountMobile();
        String  password =  MyApplication.getInstance().getUserInfo().getPassword();
        // Login fields are the literal "3", the box serial from the start intent (an empty string
        // if none was given), the account mobile, the password and the current time in
        // milliseconds.
        Map data = x5.RequestParams.buildLoginParams("3", boxSn, token, password, String.valueOf(System.currentTimeMillis()));
        CmdToServerContentObj content = new CmdToServerContentObj(data, "Connect");
        CmdToServerParentObj parent = new CmdToServerParentObj(content);
        // Only the content object is serialised; the topic, QoS and retained flag come from the
        // parent wrapper.
        publishMessage(GsonUtils.toJson(parent.getCmdToServerContentObj()), parent.getTopic(), parent.getQos(), parent.isRetained());
    }


    private Gson gson=new Gson();
    private void setCallback()
    {
        // MQTT连接状态回调
        client.connect(new MqttStatusListener()
        {
            @Override
            public void onMessageArrived(String topic, String payload, int qos)
            {  // 消息接收成功
                Log.e("MQTT",Base64Utils.base64Decode(payload)+ "---------------->messageArriver");
                // The payload is decoded again for parsing, and the parsed result is posted
                // unchanged for app subscribers.
                ServerResultParent parent=gson.fromJson(Base64Utils.base64Decode(payload),ServerResultParent.class);
                EventBus.getDefault().post(parent);
            }

            @Override
            public void onConnectFailed(IMqttToken token, Throwable throwable)
            {  // 连接失败
                Log.e("MQTT", "---------------->connectFailed");
                postDisconnectEvent();
            }

            @Override
            public void onSubscribeFail(IMqttToken token, Throwable throwable)
            {  // 订阅失败
                Log.e("MQTT", "---------------->subscribeFail");
                postDisconnectEvent();
            }

            @Override
            public void connectLost(Throwable cause)
            {  // 连接丢失
                Log.e("MQTT", "---------------->connectLost");
                // A lost connection with a null cause is only logged and posts no disconnect
                // event.
                if( cause != null )
                {
                    cause.printStackTrace();
                    postDisconnectEvent();
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token)
            {  // 发布完成
                Log.e("MQTT", token + "---------------->deliveryComplete");
            }

            @Override
            public void onSubscribeSuccess(IMqttToken token)
            { // 订阅完成后发送登录
                // Login is sent only for a non-null, completed subscription token.
                if( token != null && token.isComplete() )
                {
                    sendConnect();
                }
            }

            @Override
            public void onConnectSuccess(IMqttToken token)
            {  // 连接成功后订阅
                Log.e("MQTT", new Gson().toJson(subscribeTopics) + "---------------->connectSuccess" + new Gson().toJson(clientIdBuffer));
                // onDestroy may have cleared the client before this callback runs.
                if (client != null)
                {
                    client.subscribe(subscribeTopics, qosLevels, null);
                }
            }

        });
    }



    /**
     * 接收来自APP发来的事件, 如推送MQTT命令给硬件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CmdToServerParentObj event)
    {
        Log.e("TGA","-----onEvent----->");
        // The "Connect" method is treated as a reconnect request instead of being published. It
        // reruns setCallback, which connects again and, through the callback chain, resends the
        // login.
        if( event.getCmdToServerContentObj().getMet().equals("Connect") )
        {
            // MQTT 需要重连
            setCallback();
        } else
        {
            // 其他指令
            publishMessage(GsonUtils.toJson(event.getCmdToServerContentObj()), event.getTopic(), event.getQos(), event.isRetained());
        }
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId){
        // Every start command goes through initClient, so repeated starts trigger reconnects.
        initClient(intent);
        return super.onStartCommand(intent, flags, startId);
    }
}
