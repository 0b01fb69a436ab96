/* Stand-in for GSYVideoPlayer (not served): only the members this app calls. */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Reports the user's pause and resume taps; objects[0] is the title, objects[1] the player.
 */
public interface VideoAllCallBack {

    void onClickStop(String url, Object... objects);

    void onClickStopFullscreen(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickResumeFullscreen(String url, Object... objects);
}
