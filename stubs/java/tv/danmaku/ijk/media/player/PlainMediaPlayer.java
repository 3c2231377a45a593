// Stand-in for ijkplayer's player core (tv.danmaku.ijk.media.player): nothing is decoded here; the player only walks through its states and reports them to its listeners.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

abstract class PlainMediaPlayer implements IMediaPlayer {
    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4, PAUSED = 5, STOPPED = 6, END = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private String dataSource;
    private boolean renderReported;
    private long position;
    private long startedAt;
    private float rate = 1f;

    private OnPreparedListener onPreparedListener;
    /**
     * Stored but never called here, like the error and video-size listeners below: this player
     * never finishes, fails or learns a video size, whereas ijkplayer reports completion, errors
     * and size changes to them.
     */
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    /**
     * The holder is ignored and nothing is drawn, unlike ijkplayer, which renders the video onto
     * the given surface.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        setDataSource(uri == null ? null : uri.toString());
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("empty data source");
        }
        if (state != IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        dataSource = path;
        state = INITIALIZED;
    }

    @Override
    public void openStream() {
        if (state != INITIALIZED && state != STOPPED) {
            return;
        }
        state = PREPARING;
        handler.post(() -> {
            if (state != PREPARING) {
                return;
            }
            state = PREPARED;
            position = 0;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(this, 100);
            }
        });
    }

    @Override
    public void closeStream() {
        handler.removeCallbacksAndMessages(null);
        if (state != END) {
            state = dataSource == null ? IDLE : STOPPED;
        }
    }

    @Override
    public void start() {
        if (state != PREPARED && state != PAUSED && state != STARTED) {
            return;
        }
        if (state != STARTED) {
            startedAt = SystemClock.uptimeMillis();
        }
        state = STARTED;
        if (!renderReported) {
            renderReported = true;
            handler.post(() -> {
                if (state == STARTED && onInfoListener != null) {
                    onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            position = getCurrentPosition();
            state = PAUSED;
        }
    }

    @Override
    public void stop() {
        if (state == STARTED || state == PAUSED || state == PREPARED || state == PREPARING) {
            position = 0;
            state = STOPPED;
            renderReported = false;
        }
    }

    /**
     * Android's MediaPlayer and ijkplayer go back to the idle state on reset and need a new data
     * source; this stub instead starts preparing again at once, so a prepared callback follows.
     */
    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        renderReported = false;
        // The data source is kept, so the stream opens again right away.
        state = dataSource == null ? IDLE : INITIALIZED;
        openStream();
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = END;
        dataSource = null;
    }

    @Override
    public void seekTo(long msec) {
        if (state != PREPARED && state != STARTED && state != PAUSED) {
            return;
        }
        position = Math.max(0, msec);
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    @Override
    public void setPlayRate(float rate) {
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.rate = rate;
    }

    /**
     * Volume and stream type are ignored here; the real players apply both.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public long getCurrentPosition() {
        if (state == STARTED) {
            return position + (long) ((SystemClock.uptimeMillis() - startedAt) * rate);
        }
        return position;
    }

    /** Unknown: no media is read. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getPlayableDuration() {
        return 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
