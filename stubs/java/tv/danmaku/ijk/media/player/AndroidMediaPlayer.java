// Stand-in for ijkplayer's AndroidMediaPlayer (tv.danmaku.ijk.media.player): the system-player flavour; it reports its states like the others.
package tv.danmaku.ijk.media.player;

/**
 * Unlike ijkplayer's, no system MediaPlayer sits behind this class.
 */
public class AndroidMediaPlayer extends PlainMediaPlayer {
}
