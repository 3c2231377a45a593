/*
 * Hosts a ZGVideoView and ties its VideoPlayerController to the fragment lifecycle: the controller
 * is created when the view is set up, paused in onPause and released when the view is destroyed.
 * getPlayerHelper returns null until init has run.
 */
package com.pelvavex.live.biz.live.ui;

import android.view.View;

import com.quanoto.base.base.BaseFragment;
import com.pelvavex.live.R;
import com.pelvavex.live.util.VideoPlayerController;

import tv.brisazo.ZGVideoView;

public class ZGLPlayerFragment extends BaseFragment
{
    private VideoPlayerController playerHelper;

    ZGVideoView videoView;

    public VideoPlayerController getPlayerHelper()
    {
        return playerHelper;
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.zgl_fragment_player;
    }

    @Override
    protected void init(View view)
    {
        videoView = (ZGVideoView) view.findViewById(R.id.video_view);

        initPlayer();
    }

    public void initPlayer()
    {
        // Each call builds a new controller bound to the current videoView, replacing the one that
        // getPlayerHelper returned before.
        playerHelper = new VideoPlayerController();
        playerHelper.setVideoView(videoView);

        videoView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
    }

    @Override
    protected boolean setLoadAlways()
    {
        return false;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Only pauses playback; the controller stays alive so it can resume after onResume.
        playerHelper.pausePlayback();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        //停止播放
        playerHelper.release();
    }
}
