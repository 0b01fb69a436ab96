/*
 * A single, eagerly created instance stores what the engine callbacks hand over and what the call
 * screens read back through the getters. Each setter overwrites the previous value, and none of
 * them clears it. Only the map can be emptied, by clearing the live map that getSurfaceViewCache
 * returns.
 */
package jiguang.chat.activity;

import android.view.SurfaceView;

import cn.jpush.im.android.api.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the video surfaces of the current call between the engine's callbacks (MainActivity) and
 * the call screens: the local surface, the last remote one, and every remote surface by user id.
 */
public class AvVideoBiz {
    private static final AvVideoBiz instance = new AvVideoBiz();

    /**
     * Keyed by the user id, so a second join by the same user replaces that user's entry.
     */
    private final Map<Long, SurfaceView> surfaceViewCache = new HashMap<>();
    private SurfaceView localSurfaceView;
    private SurfaceView remoteSurfaceView;
    private UserInfo remoteUser;
    private UserInfo leavedUserInfo;
    private boolean isMuted;

    private AvVideoBiz() {
    }

    public static AvVideoBiz getInstance() {
        return instance;
    }

    public void onCallConnected(SurfaceView localSurfaceView) {
        this.localSurfaceView = localSurfaceView;
    }

    /**
     * The latest joiner becomes the remote surface the screens show, even if an earlier member is
     * still in the cache.
     */
    public void onCallMemberJoin(UserInfo userInfo, SurfaceView remoteSurfaceView) {
        this.remoteUser = userInfo;
        this.remoteSurfaceView = remoteSurfaceView;
        surfaceViewCache.put(userInfo.getUserID(), remoteSurfaceView);
    }

    public void onCallMemberOffline(UserInfo userInfo) {
        this.leavedUserInfo = userInfo;
    }

    /**
     * This also replaces remoteUser, so it names whoever last changed video state rather than the
     * last joiner.
     */
    public void onRemoteVideoMuted(UserInfo userInfo, boolean isMuted) {
        this.remoteUser = userInfo;
        this.isMuted = isMuted;
    }

    public SurfaceView getLocalSurfaceView() {
        return localSurfaceView;
    }

    public SurfaceView getRemoteSurfaceView() {
        return remoteSurfaceView;
    }

    public Map<Long, SurfaceView> getSurfaceViewCache() {
        return surfaceViewCache;
    }

    public UserInfo getLeavedUserInfo() {
        return leavedUserInfo;
    }

    public UserInfo getRemoteUser() {
        return remoteUser;
    }

    public boolean getIsMuted() {
        return isMuted;
    }
}
