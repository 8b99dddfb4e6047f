/*
 * Wraps the YunBa messaging client for a live room. subscribe and publish hand a topic to
 * YunBaManager with an asynchronous listener and return before the broker answers. Both methods
 * record the topic in an in-memory list and store it in shared preferences. The listeners only
 * build log text, or print or toast it, so callers never learn the outcome. The topic list is
 * shared by every call on the instance and is kept free of duplicates and empty topics by
 * addTopic.
 */
package com.fenvoro.chinawoman.ui.liveroom.handler;

import android.content.Context;

import com.fenvoro.chinawoman.ui.liveroom.bullet.DemoUtil;
import com.fenvoro.chinawoman.ui.liveroom.bullet.SharePrefsHelper;
import com.fenvoro.chinawoman.utils.JSONObject;

import io.yunba.android.manager.YunBaManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;

public class BulletHandler {
    private Context context;
    /**
     * Distinct, non-empty topics used by this instance, in first-use order; nothing in this class
     * removes entries, so the list only grows.
     */
    private List<String> topics = new ArrayList<>();

    public BulletHandler(Context mcontext) {
        context = mcontext;
    }

    public void subscribe(final String topic) {


        addTopic(topic);
        YunBaManager.subscribe(context, topic, new IMqttActionListener() {

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                String s = "[Demo] subscribe "
                        + "topic" + " = " + topic + " succeed";

            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                String s = "[Demo] Subscribe topic = " + topic
                        + " failed : " + exception.getMessage();

            }
        });

        // Written immediately rather than in onSuccess, so "last_sub" holds the requested topic
        // even when the subscription later fails.
        SharePrefsHelper.setString(context, "last_sub", topic);
    }

    /**
     * Either outcome shows a toast. Like subscribe, it records the topic and stores it as
     * "last_sub" at once, before the broker replies.
     */
    private void unsubscribe(final String topic) {

        addTopic(topic);

        YunBaManager.unsubscribe(context, topic,
                new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        DemoUtil.showToast("unsubscribe succeed : "
                                + topic, context);
                        String s = "[Demo] unsubscribe "
                                + "topic" + " = " + topic + " succeed";

                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        String msg = "[Demo] unsubscribe topic = " + topic
                                + " failed : " + exception.getMessage();
                        DemoUtil.showToast(msg, context);

                    }
                });

        SharePrefsHelper.setString(context, "last_sub", topic);
    }

    public void publish(final String topic, final String msg) {
        try {
            JSONObject opts = new JSONObject();
            try {
                // 48 hours time to live
                opts.put("qos", 1);
                // The 48-hour figure in seconds: 48 × 3600 = 172800.
                opts.put("time_to_live", 172800);
            } catch (JSONException e) {


                // A failed put only prints the error, and publishing goes on with whichever
                // options were already set.
                e.printStackTrace();
            }

            addTopic(topic);



            // publish2 is the variant that takes the options object; an exception thrown here is
            // caught below, so "last_topic" is then left unchanged.
            YunBaManager.publish2(
                    context,
                    topic,
                    msg,
                    opts, new IMqttActionListener() {

                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            String msgLog = "Publish succeed : "
                                    + topic;
                            String s = "[Demo] publish msg"
                                    + " = " + msg + " to " + "topic"
                                    + " = " + topic + " succeed";
                            System.out.println("msgLog"+msgLog);



                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            String msg = "[Demo] Publish topic = " + topic
                                    + " failed : " + exception.getMessage();
                            System.out.println("msg"+msg);

                        }
                    });


            // Stored once the publish call has been issued, not after the broker acknowledges it.
            SharePrefsHelper.setString(context, "last_topic", topic);

        } catch (Exception e) {


            e.printStackTrace();
        }
    }

    /**
     * Linear scan, so each call costs O(n) in the number of stored topics. Example: adding "a",
     * "b", "a" leaves ["a", "b"]. Topics that DemoUtil.isEmpty rejects are ignored.
     */
    private void addTopic(String topic) {
        if (!DemoUtil.isEmpty(topic)) {
            for (int i = 0; i < topics.size(); i++) {
                if (topic.equals(topics.get(i))) {
                    return;
                }
            }
            topics.add(topic);
        }
    }
}
