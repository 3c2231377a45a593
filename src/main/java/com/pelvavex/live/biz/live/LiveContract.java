/*
 * Defines the view callbacks a live-room screen implements so a presenter can hand it playback
 * data, room info, room statistics, a play URL and stream presence.
 */
package com.pelvavex.live.biz.live;

import com.quanoto.base.base.IBaseView;
import com.pelvavex.live.bean.ZGLPlaybackBean;
import com.pelvavex.live.bean.ZGLRoomInfoBean;
import com.pelvavex.live.bean.ZGLRoomStateBean;

public interface LiveContract
{
    public interface LiveView extends IBaseView
    {
        void showPlayback(ZGLPlaybackBean playback);
        void showRoomInfo(ZGLRoomInfoBean info);
        void showRoomState(ZGLRoomStateBean state);
        void showPlayUrl(String playUrl);
        
        /**
         * The presenter calls exactly one of showStream or showNoStream for each room-stream
         * result.
         */
        void showStream(); //有流
        void showNoStream(); //无流
    }
}
