/* Stand-in for GSYVideoPlayer (not served): only the members this app calls. */
package com.shuyu.gsyvideoplayer.listener;

/**
 * What GSYVideoManager tells the player view that owns the media player.
 */
public interface GSYMediaPlayerListener {

    void onPrepared();

    /** The video played to its end. */
    void onAutoCompletion();

    /** The media player was taken away (released, or given to another video). */
    void onCompletion();

    void onError(int what, int extra);

    void onInfo(int what, int extra);
}
