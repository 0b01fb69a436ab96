/* Stand-in for GSYVideoPlayer (not served): only the members this app calls. One shared
 * android.media.MediaPlayer (the real library's ijkplayer is not available) for the player view
 * that is its listener. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.IOException;

public class GSYVideoManager {

    private static final String TAG = "GSYVideoManager";
    private static GSYVideoManager videoManager;

    private MediaPlayer mediaPlayer;
    private GSYMediaPlayerListener listener;
    private SurfaceHolder display;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** The player view that owns the media player now, or null. */
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    /** The media player of the current video; null before prepare and after release. */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Opens url in a fresh media player; the listener hears onPrepared or onError. */
    public void prepare(Context context, String url) {
        releaseMediaPlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        player.setScreenOnWhilePlaying(true);
        player.setOnPreparedListener(mp -> {
            if (mp == mediaPlayer && listener != null) {
                listener.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer && listener != null) {
                listener.onAutoCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer && listener != null) {
                listener.onError(what, extra);
            }
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (mp == mediaPlayer && listener != null) {
                listener.onInfo(what, extra);
            }
            return false;
        });
        try {
            player.setDataSource(context, Uri.parse(url));
            if (display != null) {
                player.setDisplay(display);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + url, e);
            if (listener != null) {
                listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /** The surface the video is drawn on; null when it is gone. */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
    }
}
