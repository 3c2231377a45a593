/*
 * Connects the video player activity's view fields to the views in its layout, and later
 * disconnects them. The one-argument constructor uses the activity window's decor view as the root
 * and hands off to the two-argument constructor. That constructor finds each view by resource id,
 * checks its class, and stores it in the matching activity field. unbind may run only once per
 * binding: it first clears the stored target, so a second call throws, and then nulls every bound
 * field so the activity no longer holds its views.
 */
package com.dalrotia.view.activity.youke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrotia.questions.R;
import com.dalrotia.view.widget.youke.AdvancedMediaController;
import com.dalrotia.view.widget.youke.MenuCourseListView;
import com.dalrotia.view.widget.youke.MenuNoteListView;
import com.dalrotia.view.widget.youke.VideoCompletionLayout;
import com.dalrotia.view.widget.youke.VideoLightLayout;
import com.dalrotia.view.widget.youke.VideoPlayTipLayout;
import com.dalrotia.view.widget.youke.VideoPlayTitle;
import com.dalrotia.view.widget.youke.VideoVolumeLayout;

public class VideoPlayYouKeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private VideoPlayYouKeActivity target;

  @UiThread
  public VideoPlayYouKeActivity_ViewBinding(VideoPlayYouKeActivity target) {
    // The decor view is the top of the window's view tree, so any id in the activity's content can
    // be found under it. The content view must already be set, or the required lookups below will
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayYouKeActivity_ViewBinding(VideoPlayYouKeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error. A failure part way through leaves the fields assigned
    // before it still set.
    target.videoController = Utils.findRequiredViewAsType(source, R.id.media_controller_bar, "field 'videoController'", AdvancedMediaController.class);
    target.videoPlayTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'videoPlayTitle'", VideoPlayTitle.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
    target.viewHolder = Utils.findRequiredViewAsType(source, R.id.rl_view_holder, "field 'viewHolder'", RelativeLayout.class);
    target.ivLockScreen = Utils.findRequiredViewAsType(source, R.id.iv_lock_screen, "field 'ivLockScreen'", ImageView.class);
    target.videoVolumeLayout = Utils.findRequiredViewAsType(source, R.id.video_volume_layout, "field 'videoVolumeLayout'", VideoVolumeLayout.class);
    target.videoLightLayout = Utils.findRequiredViewAsType(source, R.id.video_light_layout, "field 'videoLightLayout'", VideoLightLayout.class);
    // This field takes the layout as a plain ConstraintLayout, so only the base ConstraintLayout
    // methods are available through it.
    target.videoProgressLayout = Utils.findRequiredViewAsType(source, R.id.video_progress_layout, "field 'videoProgressLayout'", ConstraintLayout.class);
    target.tvVideoProgress = Utils.findRequiredViewAsType(source, R.id.tv_video_progress, "field 'tvVideoProgress'", TextView.class);
    target.pbVideoProgress = Utils.findRequiredViewAsType(source, R.id.pb_video_progress, "field 'pbVideoProgress'", ProgressBar.class);
    target.videoCompletionLayout = Utils.findRequiredViewAsType(source, R.id.video_completion_layout, "field 'videoCompletionLayout'", VideoCompletionLayout.class);
    target.videoPlayTipLayout = Utils.findRequiredViewAsType(source, R.id.video_tip_layout, "field 'videoPlayTipLayout'", VideoPlayTipLayout.class);
    target.tvLastTimePlay = Utils.findRequiredViewAsType(source, R.id.tv_last_time_play, "field 'tvLastTimePlay'", TextView.class);
    target.lastTimePlayLayout = Utils.findRequiredViewAsType(source, R.id.last_time_play_layout, "field 'lastTimePlayLayout'", RelativeLayout.class);
    target.tvJumpLastTimePlay = Utils.findRequiredViewAsType(source, R.id.tv_jump_last_time_play, "field 'tvJumpLastTimePlay'", TextView.class);
    target.menuCourseListView = Utils.findRequiredViewAsType(source, R.id.menu_course_list_view, "field 'menuCourseListView'", MenuCourseListView.class);
    target.menuNoteListView = Utils.findRequiredViewAsType(source, R.id.menu_note_list_view, "field 'menuNoteListView'", MenuNoteListView.class);
  }

  /**
   * The CallSuper annotation requires any subclass that overrides unbind to call this version as
   * well.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoPlayYouKeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second call fails at the check
    // above instead of running again.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they are not kept alive
    // through these fields once the screen is torn down.
    target.videoController = null;
    target.videoPlayTitle = null;
    target.rlNormal = null;
    target.viewHolder = null;
    target.ivLockScreen = null;
    target.videoVolumeLayout = null;
    target.videoLightLayout = null;
    target.videoProgressLayout = null;
    target.tvVideoProgress = null;
    target.pbVideoProgress = null;
    target.videoCompletionLayout = null;
    target.videoPlayTipLayout = null;
    target.tvLastTimePlay = null;
    target.lastTimePlayLayout = null;
    target.tvJumpLastTimePlay = null;
    target.menuCourseListView = null;
    target.menuNoteListView = null;
  }
}
