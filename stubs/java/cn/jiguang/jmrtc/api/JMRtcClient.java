/* Stand-in for the Jiguang RTC SDK (not served): only the members this app calls. */
package cn.jiguang.jmrtc.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The call engine, in this process. A call placed from here invites users on other devices, which
 * this process can't reach, so no one ever answers: it rings for RING_TIMEOUT_MS and then ends with
 * DisconnectReason.timeout, unless it is hung up first. A call comes in only from a user the IM
 * stand-in holds (invite, not an SDK call): it can be accepted (connected) or refused. Results and
 * listener events arrive on the main thread.
 */
public class JMRtcClient {

    public enum DisconnectReason {
        hangup,
        refuse,
        timeout
    }

    public static final int ENGINE_NOT_INITIALIZED = 7100001;
    public static final int ALREADY_IN_CALL = 7100002;
    public static final int NOT_IN_CALL = 7100003;
    public static final int NO_INCOMING_CALL = 7100004;
    public static final int PERMISSION_NOT_GRANTED = 7100005;
    public static final int INVALID_PARAMETERS = 871301;
    static final long RING_TIMEOUT_MS = 30_000;

    private static final JMRtcClient INSTANCE = new JMRtcClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable ringTimeout = () -> end(DisconnectReason.timeout);
    private JMRtcListener listener;
    private JMRtcSession session;

    private JMRtcClient() {
    }

    public static JMRtcClient getInstance() {
        return INSTANCE;
    }

    public synchronized void initEngine(final JMRtcListener listener) {
        this.listener = listener;
        mainHandler.post(() -> listener.onEngineInitComplete(0, "Success"));
    }

    /**
     * Ends any call and initialises the engine again with the same listener; does nothing if the
     * engine was never initialised or has been released.
     */
    public synchronized void reinitEngine() {
        if (listener == null) {
            return;
        }
        if (session != null) {
            end(DisconnectReason.hangup);
        }
        initEngine(listener);
    }

    public synchronized void releaseEngine() {
        if (session != null) {
            end(DisconnectReason.hangup);
        }
        listener = null;
    }

    public synchronized void call(List<UserInfo> users, JMSignalingMessage.MediaType mediaType, BasicCallback callback) {
        final JMRtcListener current = listener;
        UserInfo myInfo = JMessageClient.getMyInfo();
        int code;
        if (current == null) {
            code = ENGINE_NOT_INITIALIZED;
        } else if (myInfo == null) {
            code = ImStore.NOT_LOGGED_IN;
        } else if (users == null || users.isEmpty() || users.contains(null) || mediaType == null) {
            code = INVALID_PARAMETERS;
        } else if (session != null) {
            code = ALREADY_IN_CALL;
        } else {
            final String[] missing = missingPermissions(mediaType);
            if (missing.length > 0) {
                mainHandler.post(() -> current.onPermissionNotGranted(missing));
                code = PERMISSION_NOT_GRANTED;
            } else {
                code = 0;
            }
        }
        answer(callback, code);
        if (code == 0) {
            final JMRtcSession placed = new JMRtcSession(mediaType, myInfo, users);
            session = placed;
            mainHandler.post(() -> current.onCallOutgoing(placed));
            mainHandler.postDelayed(ringTimeout, RING_TIMEOUT_MS);
        }
    }

    public synchronized void hangup(BasicCallback callback) {
        if (session == null) {
            answer(callback, NOT_IN_CALL);
            return;
        }
        answer(callback, 0);
        end(DisconnectReason.hangup);
    }

    /**
     * Not an SDK call: a user held by the IM stand-in calls the logged-in user, who is told through
     * the listener's onCallInviteReceived. False when no engine, nobody logged in, an unknown caller
     * or a call already going on.
     */
    public synchronized boolean invite(String fromUserName, JMSignalingMessage.MediaType mediaType) {
        final JMRtcListener current = listener;
        UserInfo me = JMessageClient.getMyInfo();
        UserInfo from = ImStore.user(fromUserName, null);
        if (current == null || me == null || from == null || session != null) {
            return false;
        }
        List<UserInfo> invited = new ArrayList<>();
        invited.add(me);
        final JMRtcSession incoming = new JMRtcSession(mediaType, from, invited);
        incoming.incoming = true;
        session = incoming;
        mainHandler.post(() -> current.onCallInviteReceived(incoming));
        mainHandler.postDelayed(ringTimeout, RING_TIMEOUT_MS);
        return true;
    }

    /**
     * Answers the call that came in: it is connected. Fails when no call is ringing in.
     */
    public synchronized void accept(BasicCallback callback) {
        final JMRtcSession incoming = session;
        if (incoming == null || !incoming.incoming) {
            answer(callback, NO_INCOMING_CALL);
            return;
        }
        mainHandler.removeCallbacks(ringTimeout);
        incoming.incoming = false;
        answer(callback, 0);
        final JMRtcListener current = listener;
        mainHandler.post(() -> current.onCallConnected(incoming, null));
    }

    /**
     * Turns the call that came in down. Fails when no call is ringing in.
     */
    public synchronized void refuse(BasicCallback callback) {
        if (session == null || !session.incoming) {
            answer(callback, NO_INCOMING_CALL);
            return;
        }
        answer(callback, 0);
        end(DisconnectReason.refuse);
    }

    /**
     * Mutes (false) or unmutes the microphone during a call; false if there is no call.
     */
    public synchronized boolean enableAudio(boolean enable) {
        AudioManager audioManager = audioManager();
        if (session == null || audioManager == null) {
            return false;
        }
        audioManager.setMicrophoneMute(!enable);
        return true;
    }

    public synchronized boolean enableSpeakerphone(boolean enable) {
        AudioManager audioManager = audioManager();
        if (session == null || audioManager == null) {
            return false;
        }
        audioManager.setSpeakerphoneOn(enable);
        return true;
    }

    /**
     * Turns a video call to the other camera; false if there is no video call.
     */
    public synchronized boolean switchCamera() {
        if (session == null || session.getMediaType() != JMSignalingMessage.MediaType.VIDEO) {
            return false;
        }
        session.frontCamera = !session.frontCamera;
        return true;
    }

    private synchronized void end(final DisconnectReason reason) {
        mainHandler.removeCallbacks(ringTimeout);
        session = null;
        AudioManager audioManager = audioManager();
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(false);
        }
        final JMRtcListener current = listener;
        if (current != null) {
            mainHandler.post(() -> current.onCallDisconnected(reason));
        }
    }

    private void answer(final BasicCallback callback, final int code) {
        mainHandler.post(() -> callback.gotResult(code, describe(code)));
    }

    private static String describe(int code) {
        switch (code) {
            case 0:
                return "Success";
            case ENGINE_NOT_INITIALIZED:
                return "engine not initialized";
            case ALREADY_IN_CALL:
                return "already in a call";
            case NOT_IN_CALL:
                return "not in a call";
            case NO_INCOMING_CALL:
                return "no incoming call";
            case PERMISSION_NOT_GRANTED:
                return "permission not granted";
            case INVALID_PARAMETERS:
                return "invalid parameters";
            default:
                return ImStore.describe(code);
        }
    }

    private static String[] missingPermissions(JMSignalingMessage.MediaType mediaType) {
        List<String> missing = new ArrayList<>();
        Context context = JMRTCInternalUse.getApplicationContext();
        if (context == null) {
            return new String[0];
        }
        List<String> needed = new ArrayList<>();
        needed.add(Manifest.permission.RECORD_AUDIO);
        if (mediaType == JMSignalingMessage.MediaType.VIDEO) {
            needed.add(Manifest.permission.CAMERA);
        }
        for (String permission : needed) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private static AudioManager audioManager() {
        Context context = JMRTCInternalUse.getApplicationContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
