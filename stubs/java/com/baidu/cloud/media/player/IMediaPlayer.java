// Stand-in for Baidu cloud player's IMediaPlayer (com.baidu.cloud.media.player): the player callbacks its video view reports.
package com.baidu.cloud.media.player;

public interface IMediaPlayer {
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }
}
