// Stand-in for ijkplayer's TextureMediaPlayer (tv.danmaku.ijk.media.player): wraps another player and hands every call to it; listeners see this wrapper.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public class TextureMediaPlayer implements IMediaPlayer {
    private final IMediaPlayer inner;

    public TextureMediaPlayer(IMediaPlayer inner) {
        this.inner = inner;
    }

    /**
     * Always hands the holder on, whereas ijkplayer's TextureMediaPlayer ignores setDisplay once a
     * SurfaceTexture has been set on it; this stub has no SurfaceTexture handling at all.
     */
    @Override public void setDisplay(SurfaceHolder sh) { inner.setDisplay(sh); }
    @Override public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException { inner.setDataSource(context, uri, headers); }
    @Override public void setDataSource(String path) throws IOException { inner.setDataSource(path); }
    @Override public void openStream() { inner.openStream(); }
    @Override public void closeStream() { inner.closeStream(); }
    @Override public void start() { inner.start(); }
    @Override public void stop() { inner.stop(); }
    @Override public void pause() { inner.pause(); }
    @Override public void reset() { inner.reset(); }
    @Override public void release() { inner.release(); }
    @Override public void seekTo(long msec) { inner.seekTo(msec); }
    @Override public void setPlayRate(float rate) { inner.setPlayRate(rate); }
    @Override public void setVolume(float leftVolume, float rightVolume) { inner.setVolume(leftVolume, rightVolume); }
    @Override public void setAudioStreamType(int streamType) { inner.setAudioStreamType(streamType); }
    @Override public long getCurrentPosition() { return inner.getCurrentPosition(); }
    @Override public long getDuration() { return inner.getDuration(); }
    @Override public long getPlayableDuration() { return inner.getPlayableDuration(); }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        inner.setOnPreparedListener(l == null ? null : mp -> l.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        inner.setOnCompletionListener(l == null ? null : mp -> l.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        inner.setOnBufferingUpdateListener(l == null ? null : (mp, percent) -> l.onBufferingUpdate(this, percent));
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        inner.setOnSeekCompleteListener(l == null ? null : mp -> l.onSeekComplete(this));
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        inner.setOnVideoSizeChangedListener(l == null ? null : (mp, w, h, sn, sd) -> l.onVideoSizeChanged(this, w, h, sn, sd));
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        inner.setOnErrorListener(l == null ? null : (mp, what, extra) -> l.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        inner.setOnInfoListener(l == null ? null : (mp, what, extra) -> l.onInfo(this, what, extra));
    }
}
