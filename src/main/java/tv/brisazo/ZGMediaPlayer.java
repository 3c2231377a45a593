/*
 * Plays a stream through either the Android MediaPlayer or ijkplayer behind one IMediaPlayer
 * handle. InitPlayer picks the player from the URL and decoder flag, and openVideo builds and
 * configures it. Player callbacks and caller actions (start, play, pause, seekTo, stop) move a
 * single mCurrentState through onPlayStateChanged, which forwards each change to the
 * PlayerStateListener. A Handler turns delayed connect and buffer messages into timeouts, and in
 * player modes 0 and 3 a 500 ms Timer posts progress updates and completion checks to that
 * Handler. Callers run InitPlayer, then start, then playback controls, and destroyPlayer last;
 * suspendToggle holds errors back until the next play.
 */
package tv.brisazo;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;
import tv.elonen.M3u8Server;

public class ZGMediaPlayer {

  private String TAG = "ZGMediaPlayer";

  // 平台定制
  public final static int ZGMediaPLAYER_CODEC_SW = 0;
  public final static int ZGMediaPLAYER_CODEC_HW = 1;

  // 消息定义
  public static final int ZGMediaPLAYER_MSG_PULL_STREAM = 1;
  public static final int ZGMediaPLAYER_MSG_RECV_BUF = 2;

  // 播放模式
  public static final int ZG_ANDROIDMEDIAPLAYER = 1 ;
  public static final int ZG_IJKDMEDIAPLAYER = 2 ;

  private PlayerStateListener playerStateListener;

  /**
   * These values live in mCurrentState and mTargetState; isInPlaybackState treats ERROR, IDLE,
   * PREPARING and SUSPEND as states in which the underlying player is not asked for position,
   * duration or seeks.
   */
  public final static int STATE_ERROR = -1;           //播放错误
  public final static int STATE_IDLE = 0;             //播放未开始
  public final static int STATE_PREPARING = 1;        //播放准备中
  public final static int STATE_PREPARED = 2;         //播放准备就绪
  public final static int STATE_PLAYING = 3;          //正在播放
  public final static int STATE_PAUSED = 4;           //暂停播放
  public final static int STATE_BUFFERING_PLAYING = 5;//缓冲播放中
  public final static int STATE_BUFFERING_PAUSED = 6; //缓冲暂停
  public final static int STATE_COMPLETED = 7;        //播放结束
  public final static int STATE_SUSPEND = 8;          //播放中切后台

  // 播放器模式定义
  public final static int MODE_NORMAL_SCREEN = 10;   //普通窗口模式
  public final static int MODE_NEW_SCREEN = 11;      //悬浮窗模式

  /**
   * Kept so openVideo can build a fresh player from the same address when restart takes the
   * Android player path.
   */
  private Uri mMainUri;
  private Context mAppContext;
  private Map<String, String> mHeaders;
  /**
   * mCurrentState is what the player is doing now and mTargetState is what the caller last asked
   * for; onPrepared starts playback only when mTargetState is PLAYING.
   */
  private int mCurrentState = STATE_IDLE;
  private int mTargetState = STATE_IDLE;
  /**
   * Null before openVideo and after release; most public methods return early on null, but
   * setPlayRate and both setVolume overloads call it directly and need a player to exist.
   */
  private IMediaPlayer mMediaPlayer = null;

  /**
   * Set only in InitPlayer, for a non-RTMP URL with bHWDecoder true; openVideo then builds an
   * AndroidMediaPlayer, restart rebuilds instead of resetting, and HLS offset learning is skipped.
   */
  private boolean usingAndroidPlayer = false;  // 是否使用android原生mediaplayer解码
  private boolean usingMediaCodec = false; // 默认使用IJKPlayer的软解码
  private boolean usingMediaCodecAutoRotate = true; // 自动旋转
  private boolean usingOpenSLES = false; // 默认不采用OpenSLES渲染音频
  /**
   * When empty, openVideo sets SDL_FCC_RV32 as the ijk overlay-format.
   */
  private String pixelFormat = ""; //设置像素格式
  /**
   * When true, openVideo wraps whichever player it built in a TextureMediaPlayer.
   */
  private boolean enableBackgroundPlay = false;//是否后台播放

  /**
   * Fetched lazily by the first openVideo, which also requests music audio focus at that point;
   * destroyPlayer abandons focus and clears it, and the volume getters return 0 while it is null.
   */
  private AudioManager mAudioManager;


  /** 播放缓冲超时 */
  private long mBufferTimeOut = 10;

  private int mPlayerMode = 1;


  /**
   * Forwards the frame size together with the sample aspect ratio numerator and denominator.
   */
  IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
      if (playerStateListener != null)
        playerStateListener.onVideoSizeChange(width, height, sarNum, sarDen);
    }
  };

  /**
   * With start-on-prepared set to 0 for ijk, nothing plays until this callback. It reports
   * onPrepared and PREPARED, replays a seek that seekTo stored while the player was not yet ready,
   * and calls play only if start or restart asked for playback.
   */
  IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
    @Override
    public void onPrepared(IMediaPlayer mp) {

      if (playerStateListener != null)
        playerStateListener.onPrepared();
      onPlayStateChanged(STATE_PREPARED);

      // Zero means no pending seek, so a seek to position 0 requested before preparation is not
      // replayed here.
      long seekToPosition = mSeekWhenPrepared;
      if (seekToPosition != 0) {
        // PREPARED now counts as a playback state, so seekTo seeks at once, clears
        // mSeekWhenPrepared and pauses the underlying player; onSeekComplete or the play call
        // below restarts it.
        seekTo(seekToPosition);
      }
      if (mTargetState == STATE_PLAYING) {
        play();
      }
    }
  };

  private final static int X_MSG_WHAT_CONNECT_TIMEOUT = 1;
  private final static int X_MSG_WHAT_BUFFER_TIMEOUT  = 2;
  /**
   * Created without a Looper argument, so messages run on the Looper of the thread that constructs
   * this object; the progress task also posts its work here.
   */
  Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case X_MSG_WHAT_CONNECT_TIMEOUT:
          ZGUtil.Log(3, TAG, "connect timeout");
          break;
        case X_MSG_WHAT_BUFFER_TIMEOUT:
          ZGUtil.Log(3, TAG, "recv buffer timeout");
          break;
        default:
          break;
      }

      // any delivered message is treated as a timeout
      if (mHandler != null) {
        // The null check matters because destroyPlayer clears mHandler while delayed messages may
        // still be queued. Removing both codes after the timeout stops the other timer from
        // raising a second timeout for the same failure.
        playerTimeout();
        mHandler.removeMessages(X_MSG_WHAT_BUFFER_TIMEOUT);
        mHandler.removeMessages(X_MSG_WHAT_CONNECT_TIMEOUT);
      }
    }
  };

  /**
   * When no listener is set this returns before the switch, so no buffering state changes and no
   * timeout timers are armed.
   */
  private IMediaPlayer.OnInfoListener mInfoListener =
          new IMediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {

              if (null == playerStateListener) {
                return true;
              }

              switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                  // The delay is in seconds times 1000: with the default of 10 the buffer timeout
                  // fires after 10,000 ms unless BUFFERING_END removes it first.
                  mHandler.sendEmptyMessageDelayed(X_MSG_WHAT_BUFFER_TIMEOUT, mBufferTimeOut * 1000);
                  ZGUtil.Log(1, TAG, "Buffer Empty");
                  // Buffering that begins while paused is kept as BUFFERING_PAUSED, so
                  // BUFFERING_END returns to PAUSED instead of resuming playback.
                  if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                    onPlayStateChanged(STATE_BUFFERING_PAUSED);
                  } else {
                    onPlayStateChanged(STATE_BUFFERING_PLAYING);
                  }
                  // android player rebuffering again right after a buffer end is reported as an error
                  mBufStartTime = System.currentTimeMillis();
                  if (usingAndroidPlayer && mBufEndTime > 0 && (mBufStartTime - mBufEndTime) < 500) {
                    playerStateListener.onError(1, 0);
                  }
                  break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                  ZGUtil.Log(1, TAG, "Buffer End");
                  // The buffer timeout is cancelled in every state; only the two buffering states
                  // move on, so a BUFFERING_END seen in any other state changes nothing else.
                  mHandler.removeMessages(X_MSG_WHAT_BUFFER_TIMEOUT);
                  if (mCurrentState == STATE_BUFFERING_PLAYING) {
                    mMediaPlayer.start();
                    onPlayStateChanged(STATE_PLAYING);
                  }
                  if (mCurrentState == STATE_BUFFERING_PAUSED) {
                    onPlayStateChanged(STATE_PAUSED);
                  }
                  break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                  playerStateListener.onNetBandWidth(extra);
                  break;
                // RENDERING_START falls through into the 10002 case, so both codes cancel the
                // connect timeout, report onRenderStart and set PLAYING.
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                  // stop connect timer
                case 10002:
                  ZGUtil.Log(3, TAG, "recv buffer render");
                  mHandler.removeMessages(X_MSG_WHAT_CONNECT_TIMEOUT);
                  playerStateListener.onRenderStart();
                  onPlayStateChanged(STATE_PLAYING);
                  break;
                // With extra 0 this reports onError(-1004, 0), or, while suspended, sets
                // mSuspendError so checkErrorOnSuspend reports the same code on the next play; any
                // other extra arms the connect timeout, which the rendering case cancels.
                case 803:
                  if (extra == 0) {
                    if (false == mSuspend) {
                      playerStateListener.onError(-1004, 0);
                    } else {
                      mSuspendError = true;
                    }
                    // Blocks the thread delivering this info callback for 100 ms.
                    SystemClock.sleep(100);
                    ZGUtil.Log(3, TAG, "connect to service failed");
                  } else {
                    mHandler.sendEmptyMessageDelayed(X_MSG_WHAT_CONNECT_TIMEOUT, mBufferTimeOut * 1000);
                  }
                  break;
                case 704:
                  playerStateListener.onKeyFrame();
                  break;
                default:
                  break;
              }
              // Returns true in every case, telling the player the info was handled.
              return true;
            }
          };

  private long mBufStartTime;
  private long mBufEndTime;
  /**
   * Difference between the player's reported position and the last seek target, learned once per
   * seek for HLS on ijk and subtracted from every position this class reports.
   */
  long mTimeOffset = 0;
  /**
   * Time of the last error or timeout passed to the listener; the error listener drops further
   * errors within 1000 ms of it.
   */
  private long mErrorTime = 0;


  /**
   * Error code -38 returns without any state change. Other errors always set ERROR, but reach the
   * listener only outside SUSPEND and at least 1000 ms after the last report: errors at 0 ms and
   * 600 ms give one onError, and while mSuspend is set the report becomes mSuspendError instead.
   */
  private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
    @Override
    public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {

      ZGUtil.Log(1, TAG, "Error: " + framework_err + "," + impl_err);

      if (framework_err == -38) {
        return true;
      }

      long cur = System.currentTimeMillis();
      if (null != playerStateListener && mCurrentState != ZGMediaPlayer.STATE_SUSPEND && (cur - mErrorTime) > 1000) {
        mErrorTime = cur;
        if (false == mSuspend) {
          playerStateListener.onError(framework_err, impl_err);
        } else {
          mSuspendError = true;
        }
      }
      onPlayStateChanged(STATE_ERROR);

      return true;
    }
  };

  /**
   * mSeek is true from seekTo until onSeekComplete and pauses progress updates; mSeekSync false
   * means the HLS offset for the latest seek target mSeekTime is not yet learned.
   */
  boolean mSeek = false;
  private Timer mTimerUpdate;
  private ProgressTimerTask mProgressTimerTask;
  long mTaskCurrentTime;
  long mSeekTime;
  boolean mSeekSync;

  /**
   * Set through suspendToggle; while true, errors and timeouts only set mSuspendError, and play
   * later reports them as a single onError(-1004, 0) whatever the original code was.
   */
  boolean mSuspend = false;
  boolean mSuspendError = false;
  /**
   * Only ever set to true, by InitPlayer when the URL contains ".m3u8"; it turns on seek offset
   * learning in the progress task.
   */
  private boolean mbHLS;

  /**
   * Whether openStream has run on the current player; start opens it only once, while stop,
   * release and openVideo clear it so the next start opens again.
   */
  private boolean mbOpenStream;
  public void InitPlayer(Activity activity,
                         String mainUrl,
                         boolean bHWDecoder) {

    mAppContext =  activity.getApplicationContext();
    String strUrl = mainUrl;
    String strLowUrl = mainUrl.toLowerCase();
    //动态判断HLS
    if (strLowUrl.contains(".m3u8")) {
      mbHLS = true;
    }
    if (strLowUrl.contains("rtmp://")) {
      mPlayerMode = 1;
      loadIJKPlayer();
    } else  {
      if (bHWDecoder) {
        usingAndroidPlayer = true;
      } else  {
        loadIJKPlayer();
      }
      mPlayerMode = 0;
      if (false == strLowUrl.contains("://")) {
        // no scheme: serve the stream through the local M3u8 server
        mPlayerMode = 3;
        int port = 8081;
        M3u8Server.execute();
        strUrl = String.format("http://127.0.0.1:%d/%s", port, mainUrl);
      }
    }
    setVideoPath(strUrl);
  }

  /**
   * Does not touch mTargetState. COMPLETED reports PREPARING and PREPARED, then becomes PLAYING;
   * PAUSED or PREPARED becomes PLAYING; BUFFERING_PAUSED becomes BUFFERING_PLAYING; IDLE,
   * PREPARING, ERROR and BUFFERING_PLAYING stay as they are. The player is started in all these
   * cases, the resulting state is reported once, and held suspend errors are flushed.
   */
  public void play() {
    if (mMediaPlayer == null || mCurrentState == STATE_PLAYING) {
      return;
    }

    if (mCurrentState == STATE_COMPLETED) {
      onPlayStateChanged(STATE_PREPARING);
      onPlayStateChanged(STATE_PREPARED);
      mCurrentState = STATE_PLAYING;
    } else if (mCurrentState != STATE_PAUSED && mCurrentState != STATE_PREPARED) {
      if (mCurrentState == STATE_BUFFERING_PAUSED) {
        mCurrentState = STATE_BUFFERING_PLAYING;
        ZGUtil.Log(1, TAG, "STATE_BUFFERING_PLAYING");
      }
    } else {
      // STATE_PAUSED || STATE_PREPARED
      mCurrentState = STATE_PLAYING;
      ZGUtil.Log(1, TAG, "STATE_PLAYING");
    }
    mMediaPlayer.start();
    ZGUtil.Log(1, TAG, "MediaPlayer play");
    if (null != playerStateListener) {
      playerStateListener.onPlayStateChanged(mCurrentState);
    }
    checkErrorOnSuspend();
  }

  /**
   * The underlying pause runs only in a playback state. PLAYING maps to PAUSED and
   * BUFFERING_PLAYING to BUFFERING_PAUSED, and the target becomes PAUSED so a later onPrepared
   * does not start playback.
   */
  public void pause() {
    if (mMediaPlayer == null) {
      return;
    }

    if (isInPlaybackState()) {
      mMediaPlayer.pause();
    }
    if (mCurrentState == STATE_PLAYING) {
      onPlayStateChanged(STATE_PAUSED);
    }
    if (mCurrentState == STATE_BUFFERING_PLAYING) {
      onPlayStateChanged(STATE_BUFFERING_PAUSED);
    }
    mTargetState = STATE_PAUSED;
  }

  /**
   * Needs a player to exist; there is no null check here.
   */
  public void setPlayRate(float fRate) {

    mMediaPlayer.setPlayRate(fRate);
  }

  /**
   * stop runs first, while the handler and listener still exist, so IDLE is reported. The timer is
   * cancelled and mHandler cleared before release, so queued ticks and timeout messages find a
   * null handler, and the local server is shut down only in mode 3.
   */
  public void destroyPlayer() {
    stop();
    cancelProgressTimer();
    mTimerUpdate = null;
    mProgressTimerTask = null;
    mHandler = null;
    if (mPlayerMode == 3) {
      M3u8Server.finish();
    }
    if (null != mAudioManager) {
      mAudioManager.abandonAudioFocus(null);
      mAudioManager = null;
    }
    release();
    mErrorListener = null;
    mInfoListener = null;
    mPreparedListener = null;
    mBufferingUpdateListener = null;
    mSizeChangedListener = null;
    playerStateListener = null;
  }

  /**
   * On the Android player, openVideo releases and rebuilds the player and resets mTargetState to
   * IDLE, so PLAYING must be set after it; while PREPARING, nothing is reopened. The ijk player is
   * reset in place. Both paths then mark the stream open, report PREPARING and call start.
   */
  public void restart() {
    if (mMediaPlayer == null) {
      return;
    }

    if (usingAndroidPlayer) {
      if (mCurrentState != STATE_PREPARING) {
        openVideo();
        mTargetState = STATE_PLAYING;
        mMediaPlayer.openStream();
      }
    } else  {
      mTargetState = STATE_PLAYING;
      mMediaPlayer.reset();
    }
    mbOpenStream = true;
    onPlayStateChanged(STATE_PREPARING);
    mMediaPlayer.start();
    ZGUtil.Log(1, TAG, "resetPlayer");
  }

  /**
   * The first call after InitPlayer opens the stream and reports PREPARING; later calls only start
   * the player. Setting the target to PLAYING is what lets onPrepared call play.
   */
  public void start() {
    if (mMediaPlayer == null || mCurrentState == STATE_PLAYING) {
      return;
    }
    mTargetState = STATE_PLAYING;
    if (!mbOpenStream) {
      onPlayStateChanged(STATE_PREPARING);
      mMediaPlayer.openStream();
      ZGUtil.Log(1, TAG, "openStream");
      mbOpenStream = true;
    }
    mMediaPlayer.start();
  }

  /**
   * IDLE is reported between stop and closeStream. The player object is kept, and the cleared
   * mbOpenStream makes the next start open the stream again.
   */
  public void stop() {
    if (mMediaPlayer == null) {
      return;
    }

    mMediaPlayer.stop();
    onPlayStateChanged(STATE_IDLE);
    mMediaPlayer.closeStream();
    mbOpenStream = false;

    ZGUtil.Log(1, TAG, "stop");
  }

  /**
   * Frees the player and resets both states without a listener callback, unlike stop; the timer is
   * cancelled, but its fields are cleared only by destroyPlayer.
   */
  public void release() {
    if (mMediaPlayer != null) {
      cancelProgressTimer();
      mMediaPlayer.release();
      mbOpenStream = false;
      mCurrentState = STATE_IDLE;
      mTargetState = STATE_IDLE;
      mMediaPlayer = null;
    }
  }

  public void setPlayerStateListener(PlayerStateListener playerStateListener) {
    this.playerStateListener = playerStateListener;
  }


  /**
   * ijk options are applied only when openVideo builds a player, and InitPlayer already calls
   * openVideo, so this must come before InitPlayer to affect the first player.
   */
  public void setMediaCodec(boolean bMediaCodec) {
    usingMediaCodec = bMediaCodec;
  }

  public int getMaxVolume() {
    if (null != mAudioManager) {
      return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
    return 0;
  }

  public int getVolume() {
    if (null != mAudioManager) {
      return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
    return 0;
  }

  /**
   * Applies one value to both the left and right channels.
   */
  public void setVolume(float volume) {

    setVolume(volume, volume);
  }

  public void setVolume(float leftVolume, float rightVolume) {

    mMediaPlayer.setVolume(leftVolume, rightVolume);
  }

  private boolean mMute = false;

  /**
   * Acts only when the requested state differs and the audio manager exists. Unmuting passes the
   * current music stream volume index, for example 7, to the player for both channels.
   */
  public void mute(boolean mute) {

    if (mMute != mute && null != mAudioManager) {
      if (mute) {
        setVolume(0);
      } else {
        setVolume(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
      }
      mMute = mute;
    }
  }

  /**
   * Subtracts the learned HLS offset: a raw 65,000 with an offset of 5,000 gives 60,000. It
   * returns 0 outside a playback state.
   */
  public long getCurrentPosition() {

    if (isInPlaybackState()) {
      return mMediaPlayer.getCurrentPosition() - mTimeOffset;
    }
    return 0;
  }

  /**
   * Returns 0 outside a playback state, the same as a genuinely empty buffer.
   */
  public long getPlayableDuration() {
    if (isInPlaybackState()) {
      return mMediaPlayer.getPlayableDuration();
    }
    return 0;
  }

  /**
   * Returns 0 outside a playback state, so an unknown duration and a zero duration look the same.
   */
  public long getDuration() {
    if (isInPlaybackState()) {
      return mMediaPlayer.getDuration();
    }
    return 0;
  }

  private long mSeekWhenPrepared;  // recording the seek position while preparing

  /**
   * In a playback state it seeks at once and pauses the underlying player without changing
   * mCurrentState; onSeekComplete resumes it only if isPlaying. Otherwise the position waits for
   * onPrepared. The seek flags reset so the progress task relearns the HLS offset, and the target
   * is reported straight away as the current time.
   */
  public void seekTo(long msec) {
    if (mMediaPlayer == null) {
      return;
    }

    if (isInPlaybackState()) {
      mMediaPlayer.seekTo(msec);
      mSeekWhenPrepared = 0;
      mMediaPlayer.pause();
    } else {
      mSeekWhenPrepared = msec;
    }
    mSeek = true;
    mSeekSync = false;
    mSeekTime = msec;
    if (playerStateListener != null)
      playerStateListener.onTimeUpdate(msec, mMediaPlayer.getPlayableDuration(), mMediaPlayer.getDuration());
  }

  IMediaPlayer getMediaPlayer() {
    return mMediaPlayer;
  }

  /**
   * Detaches the output surface but keeps the player.
   */
  void removeRenderView() {
    if (mMediaPlayer != null) {
      mMediaPlayer.setDisplay(null);
    }
  }

  private final String mVersion = "0.2.3";

  public void setVideoPath(String path) {
    setVideoURI(Uri.parse(path));
  }

  private void setVideoURI(Uri uri) {
    setVideoURI(uri, null);
  }

  /**
   * Clears any pending seek before openVideo replaces the player, so a seek meant for the old
   * source is not applied to the new one.
   */
  private void setVideoURI(Uri uri, Map<String, String> headers) {
    mMainUri = uri;
    mHeaders = headers;
    mSeekWhenPrepared = 0;
    openVideo();
  }

  /**
   * Returns without doing anything when no address has been set. Otherwise it releases any current
   * player and clears state, error and open flags, so each call builds a new player, sets its
   * options and listeners and gives it the data source; the stream itself opens later in start or
   * restart.
   */
  private void openVideo() {

    if (mMainUri == null ) {
      return;
    }

    release();
    mCurrentState = STATE_IDLE;
    mTargetState  = STATE_IDLE;
    mSuspendError = false;
    mbOpenStream = false;

    if (mAudioManager == null) {
      mAudioManager = (AudioManager)this.mAppContext.getSystemService(Context.AUDIO_SERVICE);
      mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    try {
      if (mMediaPlayer == null) {
        if (usingAndroidPlayer) {
          mMediaPlayer = new AndroidMediaPlayer();
        } else {
          IjkMediaPlayer ijkMediaPlayer = null;
          if (mMainUri != null) {
            ijkMediaPlayer = new IjkMediaPlayer();
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);

            if (usingMediaCodec) {
              ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
              if (usingMediaCodecAutoRotate) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
              } else {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
              }
            } else {
              ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
            }

            if (usingOpenSLES) {
              ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
            } else {
              ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
            }

            if (TextUtils.isEmpty(pixelFormat)) {
              ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            } else {
              ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", pixelFormat);
            }

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

            //ijkplayer option
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 5*1000000);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 8);

            // Small probing limits (probesize 10*1024 = 10,240 bytes) shorten stream detection
            // before playback starts.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1000);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10*1024);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
            int immBuf = 0;
            long maxDually = 0;
            // Mode 1 gets max_cached_duration 2000 with infbuf on, mode 2 gets 1000 with infbuf
            // on, and modes 0 and 3 leave both at 0.
            switch (mPlayerMode) {
              case 1:
                maxDually = 2000;
                immBuf = 1;
                break;
              case 2:
                maxDually = 1000;
                immBuf = 1;
                break;
              default:
                break;
            }
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "player_mode", mPlayerMode);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", maxDually);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", immBuf);
          }
          mMediaPlayer = ijkMediaPlayer;
        }
        // The wrapper is applied after the ijk options, so it wraps the already configured player.
        if (enableBackgroundPlay) {
          mMediaPlayer = new TextureMediaPlayer(mMediaPlayer);
        }
      }

      // Listeners are attached on every call because openVideo always creates a new player
      // instance.
      mMediaPlayer.setOnPreparedListener(mPreparedListener);
      mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
      mMediaPlayer.setOnErrorListener(mErrorListener);
      mMediaPlayer.setOnInfoListener(mInfoListener);
      mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
      mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
        }

      });
      mMediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(IMediaPlayer mp) {
          mSeek = false;
          getCurrentPosition();
          // Restarts the player only for PLAYING or BUFFERING_PLAYING, undoing the pause that
          // seekTo applied; a paused session stays paused after the seek.
          if (isPlaying()) {
            mMediaPlayer.start();
          }
        }

      });
      // Above API level 14 the player gets the context and headers; otherwise only the address as
      // a string.
      if (Build.VERSION.SDK_INT > 14) {
        mMediaPlayer.setDataSource(mAppContext, mMainUri, mHeaders);
      } else {
        mMediaPlayer.setDataSource(mMainUri.toString());
      }

      // Mode 1 (RTMP) gets no progress timer, so it gets no onTimeUpdate ticks and no automatic
      // completion.
      if (mPlayerMode == 0 || mPlayerMode == 3) {
        startProgressTimer();
      }

      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      // Sets the player volume to the music stream's maximum index.
      setVolume(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

    } catch (IOException ex) {
      ZGUtil.Log(2, TAG, "Unable to open content: " + mMainUri);
      onPlayStateChanged(STATE_ERROR);
      if (!mSuspend && playerStateListener != null)
        playerStateListener.onError(1, 0);
    } catch (IllegalArgumentException ex) {
      ZGUtil.Log(2, TAG, "Unable to open content: " + mMainUri);
      onPlayStateChanged(STATE_ERROR);
      if (!mSuspend && playerStateListener != null)
        playerStateListener.onError(1, 0);
    }
  }

  /**
   * Given in seconds and read each time a timer is armed, so a change affects the next
   * BUFFERING_START or connect timeout.
   */
  public void setBufferTimeOut(long bufferTimeOut) {
    mBufferTimeOut = bufferTimeOut;
  }

  /**
   * Ignored when already in ERROR, so further timeouts are not reported until the state changes.
   * Reporting onTimeout also sets mErrorTime, which makes the error listener drop errors for the
   * next 1000 ms.
   */
  private void playerTimeout() {
    if (mCurrentState != STATE_ERROR) {
      stop();

      if (!mSuspend && playerStateListener != null) {
        playerStateListener.onTimeout();
        mErrorTime = System.currentTimeMillis();
      } else {
        mSuspendError = true;
      }

      onPlayStateChanged(STATE_ERROR);
    }
  }

  //flag if error occurred during suspend time
  public void suspendToggle(boolean bSuspend) {
    // Changing the flag reports nothing by itself; held errors come out only through play.
    mSuspend = bSuspend;
  }
  /**
   * Any number of held errors becomes one onError(-1004, 0). The flag stays set while no listener
   * exists, so the report waits for a listener and a later play.
   */
  private void checkErrorOnSuspend() {
    if (mSuspendError) {
      if (null != playerStateListener) {
        playerStateListener.onError(-1004, 0);
        mSuspendError = false;
      }
    }
  }

  /**
   * Cancels any previous timer first, so a rebuilt player never has two tasks ticking; the first
   * run is immediate and later runs come every 500 ms on the Timer thread.
   */
  private void startProgressTimer() {
    if (mPlayerMode == 0 || mPlayerMode == 3) {
      cancelProgressTimer();
      mTimerUpdate = new Timer();
      mProgressTimerTask = new ProgressTimerTask();
      mTimerUpdate.schedule(mProgressTimerTask, 0, 500);
    }
  }

  /**
   * Cancelling the Timer drops its scheduled tasks; the task is cancelled too, so nothing more is
   * posted.
   */
  private void cancelProgressTimer() {
    if (mTimerUpdate != null) {
      mTimerUpdate.cancel();
    }
    if (mProgressTimerTask != null) {
      mProgressTimerTask.cancel();

    }
  }

  /**
   * Each tick moves its work onto mHandler and updates only while PLAYING and not seeking. After
   * seekTo(60,000) on HLS with ijk, a first raw position of 65,000 sets an offset of 5,000, so
   * 60,000 is reported. Completion fires once the adjusted position plus 100 reaches the duration,
   * for example 119,950 against 120,000; after that the state is COMPLETED and the tick stops
   * updating.
   */
  private class ProgressTimerTask extends TimerTask {

    @Override
    public void run() {

      if (mHandler != null) {
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            if (mMediaPlayer != null && playerStateListener != null && mCurrentState == STATE_PLAYING && !mSeek) {
              long lPos = mMediaPlayer.getCurrentPosition();
              long lDur = mMediaPlayer.getDuration();

              if (false == usingAndroidPlayer) {

                if (mbHLS && false == mSeekSync && lPos != mSeekTime) {
                  mTimeOffset = lPos - mSeekTime;
                  mSeekSync = true;
                }
              }
              lPos -= mTimeOffset;

              playerStateListener.onTimeUpdate(lPos, mMediaPlayer.getPlayableDuration(), lDur);

              if (lDur > 0 && (lPos + 100) >= lDur && mCurrentState != STATE_COMPLETED) {
                onPlayStateChanged(STATE_COMPLETED);
                playerStateListener.onComplete();
              }
            }
          }
        });
      }
    }
  }

  public int getCurrentState() {

    return mCurrentState;
  }

  public boolean isIdle() {
    return mCurrentState == STATE_IDLE;
  }

  public boolean isPreparing() {
    return mCurrentState == STATE_PREPARING;
  }

  public boolean isPrepared() {
    return mCurrentState == STATE_PREPARED;
  }

  public boolean isBufferingPlaying() {
    return mCurrentState == STATE_BUFFERING_PLAYING;
  }

  public boolean isBufferingPaused() {
    return mCurrentState == STATE_BUFFERING_PAUSED;
  }

  public boolean isPaused() {
    return mCurrentState == STATE_PAUSED;
  }

  public boolean isError() {
    return mCurrentState == STATE_ERROR;
  }

  public boolean isCompleted() {
    return mCurrentState == STATE_COMPLETED;
  }

  /**
   * Counts buffering during playback as playing; onSeekComplete relies on this to decide whether
   * to resume.
   */
  public boolean isPlaying() {
    return mCurrentState == STATE_PLAYING || mCurrentState == STATE_BUFFERING_PLAYING;
  }

  /**
   * PREPARED, PLAYING, PAUSED, both buffering states and COMPLETED all count as playback states,
   * provided a player exists.
   */
  public boolean isInPlaybackState() {
    return (mMediaPlayer != null &&
            mCurrentState != STATE_ERROR &&
            mCurrentState != STATE_IDLE &&
            mCurrentState != STATE_PREPARING &&
            mCurrentState != STATE_SUSPEND);
  }

  /**
   * The main way state changes reach the listener; play and release set mCurrentState directly at
   * some steps.
   */
  private void onPlayStateChanged(int state) {
    mCurrentState = state;
    if (null != playerStateListener) {
      playerStateListener.onPlayStateChanged(state);
    }
  }

  /**
   * onError receives player codes, 1 for open failures and -1004 for connect or held errors;
   * onPlayStateChanged receives the STATE_ values above.
   */
  public interface PlayerStateListener {

    void onPrepared();

    void onComplete();

    void onError(int what, int extra);

    void onVideoSizeChange(int width, int height, int sarNum, int sarDen);

    void onRenderStart();

    void onTimeUpdate(long cur, long buf, long dur);

    void onTimeout();

    void onNetBandWidth(long bandWidth);

    void onKeyFrame();

    void onPlayStateChanged(int playState);
  }

  /**
   * Keeps only the latest percentage, which getBufferPercentage returns.
   */
  private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
          new IMediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
              mBufferPercentage = percent;
            }
          };

  private int mBufferPercentage;

  public int getBufferPercentage() {

    return mBufferPercentage;
  }

  /**
   * Any Throwable here is only logged, so InitPlayer goes on to openVideo and builds an
   * IjkMediaPlayer whether or not loading succeeded.
   */
  private void loadIJKPlayer() {
    try {
      IjkMediaPlayer.loadLibrariesOnce(null);
      IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    } catch (Throwable e) {
      ZGUtil.Log(3, TAG, "loadLibraries error");
    }
  }
}
