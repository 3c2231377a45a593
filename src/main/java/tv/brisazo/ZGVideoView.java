/*
 * FrameLayout holding a SurfaceView with a black cover view above it. The player's display is
 * attached whenever both a ZGMediaPlayer and a live surface exist, so setMediaPlayer and
 * surfaceCreated may come in either order. Losing the surface tells the player to remove its
 * render view. For full screen, the whole view moves into the container given to setMediaScreen,
 * and later returns to its saved parent, index and layout params. init must run first.
 */
package tv.brisazo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频画面：一个SurfaceView，画面交给ZGMediaPlayer当前的播放器；
 * 全屏时整个view移到另一个容器（setMediaScreen + enterNewScreen），退出时移回原位
 */
public class ZGVideoView extends FrameLayout implements SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    /**
     * The cover is added after the surface, so it draws on top; setting it to GONE reveals the
     * video.
     */
    private View backImage;
    private ZGMediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private ViewGroup newScreen;
    /**
     * Where the view lived before enterNewScreen. It stays null until the first move, which makes
     * enterNormalScreen a no-op until then.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int aspectRatio;

    public ZGVideoView(Context context) {
        super(context);
    }

    public ZGVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 建立画面 */
    public void init() {
        // Repeat calls return early, so the views and the surface callback are added only once.
        if (surfaceView != null) {
            return;
        }
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backImage = new View(getContext());
        backImage.setBackgroundColor(Color.BLACK);
        backImage.setVisibility(GONE);
        addView(backImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMediaPlayer(ZGMediaPlayer player) {
        this.mediaPlayer = player;
        attachDisplay();
    }

    /** 0 按视频比例适配 */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        attachDisplay();
        requestLayout();
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    /** 暂停、停止时保留最后一帧：盖板隐藏，画面保持 */
    public void getLastFrame() {
        if (backImage != null) {
            backImage.setVisibility(GONE);
        }
    }

    /** 恢复播放前先盖住旧画面 */
    public void showBackImage(boolean show) {
        if (backImage != null) {
            backImage.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** 首帧渲染后显示画面 */
    public void showMediaPlayer() {
        if (surfaceView != null) {
            surfaceView.setVisibility(VISIBLE);
        }
        showBackImage(false);
    }

    /** 全屏时要进入的容器 */
    public void setMediaScreen(ViewGroup container) {
        this.newScreen = container;
    }

    /** 移到全屏容器 */
    public void enterNewScreen() {
        // Does nothing without a target container or when the view is already inside it, so the
        // saved position is never overwritten by the full-screen one.
        if (newScreen == null || getParent() == newScreen) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        // A view with no parent is added directly, and nothing is saved.
        if (parent != null) {
            normalParent = parent;
            normalIndex = parent.indexOfChild(this);
            normalParams = getLayoutParams();
            parent.removeView(this);
        }
        newScreen.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 移回原来的位置 */
    public void enterNormalScreen() {
        if (normalParent == null || getParent() == normalParent) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        // Clamps the saved index in case the parent lost children meanwhile; for example, saved
        // index 3 with 2 children left inserts at 2, the end.
        normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
    }

    private void attachDisplay() {
        // Needs both the wrapper and a surface. If the wrapper has no current IMediaPlayer,
        // nothing is attached.
        if (mediaPlayer == null || surfaceHolder == null) {
            return;
        }
        IMediaPlayer player = mediaPlayer.getMediaPlayer();
        if (player != null) {
            player.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        attachDisplay();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the holder is refreshed; size or format changes do not re-attach the display.
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.removeRenderView();
        }
    }
}
