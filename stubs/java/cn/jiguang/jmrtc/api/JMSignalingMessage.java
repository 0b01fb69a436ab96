/* Stand-in for the Jiguang RTC SDK (not served): only the members this app calls. */
package cn.jiguang.jmrtc.api;

public class JMSignalingMessage {

    public enum MediaType {
        AUDIO,
        VIDEO
    }

    private JMSignalingMessage() {
    }
}
