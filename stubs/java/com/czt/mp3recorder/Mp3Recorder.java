/* Stand-in for the Mp3Recorder library (com.czt.mp3recorder, not served): only the members this
 * app calls. No MP3 encoder is available here, so it records with android.media.MediaRecorder
 * from the microphone into the given file path as AAC in an MPEG-4 container, whatever the
 * file's extension says (Android's MediaPlayer plays it all the same). There is no pause,
 * resume or reset, so onPause, onResume and onReset are never called. */
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder {

    private static final String TAG = "Mp3Recorder";
    private static final long TICK_MS = 100;
    /** The action reported to onStop when the maximum duration ends a recording. */
    private static final int ACTION_MAX_DURATION = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private String outputFile;
    private int maxDurationSeconds;
    private Callback callback;
    private MediaRecorder recorder;
    private long startTime;

    public Mp3Recorder setOutputFile(String path) {
        outputFile = path;
        return this;
    }

    /** Seconds; 0 for no limit. */
    public Mp3Recorder setMaxDuration(int seconds) {
        maxDurationSeconds = seconds;
        return this;
    }

    public Mp3Recorder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /** Starts recording into the output file; onStart follows, then onRecording every 100 ms. */
    public void start() {
        if (recorder != null || outputFile == null) {
            return;
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(96000);
            mediaRecorder.setOutputFile(outputFile);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot record to " + outputFile, e);
            mediaRecorder.release();
            return;
        }
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        log("recording to " + outputFile);
        if (callback != null) {
            callback.onStart();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    /** Ends the recording and keeps the file; onStop gets the action. Does nothing when idle. */
    public void stop(int action) {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(tick);
        MediaRecorder mediaRecorder = recorder;
        recorder = null;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio came in: the file holds nothing playable.
            Log.e(TAG, "recording too short, dropping " + outputFile, e);
            new File(outputFile).delete();
        }
        mediaRecorder.release();
        log("stopped (" + action + ") after " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        if (callback != null) {
            callback.onStop(action);
        }
    }

    private void onTick() {
        if (recorder == null) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        int amplitude = recorder.getMaxAmplitude();
        double volume = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
        if (callback != null) {
            callback.onRecording(duration, volume);
        }
        if (maxDurationSeconds > 0 && duration >= maxDurationSeconds * 1000L) {
            if (callback != null) {
                callback.onMaxDurationReached();
            }
            // The callback may have stopped the recording already.
            stop(ACTION_MAX_DURATION);
            return;
        }
        handler.postDelayed(tick, TICK_MS);
    }

    private static void log(String message) {
        if (Mp3RecorderUtil.isDebug()) {
            Log.d(TAG, message);
        }
    }

    public interface Callback {

        /** duration in milliseconds, volume in decibels of the loudest sample since the last call. */
        void onRecording(double duration, double volume);

        void onStart();

        void onPause();

        void onResume();

        /** The recording ended and the file is complete. */
        void onStop(int action);

        void onReset();

        /** The maximum duration is reached; the recording stops right after. */
        void onMaxDurationReached();
    }
}
