/*
 * Routes a log line by level: 1 goes to Log.d, 2 to Log.w, and every other value, including 3 and
 * 0, goes to Log.e.
 */
package tv.brisazo;

import android.util.Log;

/**
 * 播放器日志：level 1 调试 2 警告 3 错误
 */
public class ZGUtil {

    public static void Log(int level, String tag, String msg) {
        switch (level) {
            case 1:
                Log.d(tag, msg);
                break;
            case 2:
                Log.w(tag, msg);
                break;
            default:
                Log.e(tag, msg);
                break;
        }
    }
}
