/*
 * Requests or gives up transient music-stream audio focus and reports whether the system granted
 * the request.
 */
package com.raltevex.school.student.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

/**
 * 音频焦点
 *
 */
public class AudioFocusUtils {
    /**
     * 设置音频焦点(API8以上支持焦点)
     * （用于播放音频时避免与其他音频同时播放，比如微信音乐，不会出现一起响的情况）
     */
    @TargetApi(8)
    public static boolean setAudioFocus(Context mContext,boolean isGain) {
        AudioManager audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        // Both branches pass a null focus listener, so abandoning releases the request made the
        // same way; true means the call returned AUDIOFOCUS_REQUEST_GRANTED.
        return isGain ? ( audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ) : ( audioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED );
    }
}
