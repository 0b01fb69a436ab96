/*
 * Wraps one MediaPlayer so a clip from a local file or an http(s) URL can be toggled. The three
 * toggle methods share currentPath and the playing flag. A new path always stops the current clip,
 * resets the player and prepares the new source asynchronously. The same path stops or pauses
 * while playing, and otherwise restarts or resumes. playing records the last request, not the
 * player's real state, and is cleared when preparing with a listener fails.
 */
package com.raltevex.school.student.common.util;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MusicPlayer {

    private MediaPlayer mediaPlayer;
    private boolean playing;

    public MusicPlayer(){
        mediaPlayer = new MediaPlayer();
    }


    /**
     * The path of the last source sent to prepareAsync; it starts empty, so any non-empty first
     * path is treated as new.
     */
    private String currentPath ="";


    public boolean togglePlay(String path){
        if(mediaPlayer==null){
            mediaPlayer=new MediaPlayer();
        }
        if (!currentPath.equals(path)) {
            playing = true;
            startPlayback(path);
        } else {
            // Same path but not playing: the clip is reset and prepared again, since a stopped
            // MediaPlayer must be prepared again before it can start.
            if (!mediaPlayer.isPlaying()) {
                playing = true;
                startPlayback(path);
            } else {
                // Stop rather than pause, so the next toggle on this path plays from the
                // beginning.
                mediaPlayer.stop();
                playing = false;
            }
        }
        return playing;
    }


    /**
     * 写个有监听的
     */
    public boolean togglePlayWithListener(String path, MediaPlayer.OnPreparedListener listener) {
        if(mediaPlayer==null){
            mediaPlayer=new MediaPlayer();
        }
        if (!currentPath.equals(path)) {
            playing = true;
            startPlaybackWithListener(path,listener);
        } else {
            if (!mediaPlayer.isPlaying()) {
                playing = true;
                startPlaybackWithListener(path,listener);
            } else {
                mediaPlayer.stop();
                playing = false;
            }
        }
        return playing;
    }

    private void startPlayback(String path){
        // The source is prepared asynchronously: playback starts once it is ready.
        startPlaybackWithListener(path, MediaPlayer::start);
    }

    private void startPlaybackWithListener(String path,MediaPlayer.OnPreparedListener listener){
        stopIfPlaying();
        // reset() returns the player to the idle state so setDataSource is accepted even after an
        // earlier source.
        mediaPlayer.reset();
        prepareSourceWithListener(path,listener);
    }


    public boolean togglePlayOrPause(String path, MediaPlayer.OnPreparedListener listener){
        if(mediaPlayer==null){
            mediaPlayer= new MediaPlayer();
        }
        if (!currentPath.equals(path)) {
            playing = true;
            startPlaybackWithListener(path, listener);
        } else {
            if (!mediaPlayer.isPlaying()) {
                playing = true;
                // Resumes by calling the listener directly on the already prepared player, so the
                // listener has to start playback for the clip to continue.
                listener.onPrepared(mediaPlayer);
            } else {
                // Pause keeps the position, unlike the stop used by the other toggles.
                mediaPlayer.pause();
                playing = false;
            }
        }
        return playing;
    }

    public void stopIfPlaying() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
    }

    /**
     * Prepares without setting an OnPreparedListener and, unlike prepareSourceWithListener, leaves
     * playing unchanged when the source cannot be opened.
     */
    public void prepareSource(String path){
        try {
            if (isNetworkUrl(path)){
                mediaPlayer.setDataSource(path);
            }else {
                File file = new File(path);
                // Local files are passed by descriptor, which may be closed once setDataSource has
                // returned.
                try (FileInputStream fis = new FileInputStream(file)) {
                    mediaPlayer.setDataSource(fis.getFD());
                }
            }
            mediaPlayer.prepareAsync();
            currentPath=path;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void prepareSourceWithListener(String path,MediaPlayer.OnPreparedListener listener){

        try {
            if (isNetworkUrl(path)){
                mediaPlayer.setDataSource(path);
            }else {
                File file = new File(path);
                try (FileInputStream fis = new FileInputStream(file)) {
                    mediaPlayer.setDataSource(fis.getFD());
                }
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(listener);
            currentPath=path;
        } catch (IOException e) {
            e.printStackTrace();
            playing = false;
        }
    }


    /**
     * Reports the flag set by the last toggle, not the MediaPlayer's own state; nothing here
     * clears it when a clip ends on its own.
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     *
     * @param listener 补充设置完成后的监听，用于界面改动
     */
    public void setCompletionListener(MediaPlayer.OnCompletionListener listener){
        mediaPlayer.setOnCompletionListener(listener);
    }

    public boolean isNetworkUrl(String path) {
        if ((TextUtils.isEmpty(path))) {
            return false;
        } else if (path.contains("http://") || path.contains("https://")) {
            return true;
        } else {
            return false;
        }
    }
}
