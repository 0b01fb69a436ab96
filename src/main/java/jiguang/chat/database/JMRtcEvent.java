package jiguang.chat.database;

import cn.jiguang.jmrtc.api.JMRtcSession;

/**
 * One call event of the RTC engine, posted on the app's EventBus: type is the name of the listener
 * callback ("onCallConnected", "onCallDisconnected"...), session the call it concerns (may be null).
 */
public class JMRtcEvent {
    public final String type;
    public final JMRtcSession session;

    public JMRtcEvent(String type, JMRtcSession session) {
        this.type = type;
        this.session = session;
    }
}
