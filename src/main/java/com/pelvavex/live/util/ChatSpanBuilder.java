/*
 * Turns a list of MQTT chat content parts into one styled SpannableStringBuilder for the live
 * chat, replay, Q&A and announcement lists. A caller gets an instance from create, sets the
 * messages and display options through the chained setters, then calls build. build writes an
 * optional header chosen by type and role. It then adds each part in list order as HTML text, a
 * local mipmap emoji or an image placeholder, and ends with the announcement for ANNOUNCE. Image
 * parts are never drawn here: their URL and size go to the ImageSizeListener. The context and text
 * color are static, so every instance shares them.
 */
package com.pelvavex.live.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.quanoto.base.util.ValidateUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLEnumMqttType;
import com.pelvavex.live.bean.ZGLMqttContentDataBean;

import java.util.List;

/**
 * @desc Mqtt聊天消息
 */
public class ChatSpanBuilder {
    /**
     * Static and replaced on every create call, so all builders resolve resources through the most
     * recently given application context.
     */
    private static Context appContext;
    private static final String TAG = ChatSpanBuilder.class.getSimpleName();

    // 1 编辑消息情况[像自己发出或收到过来的消息，需要头部显示什么的情况，点明消息所有主人]
    // 1.1 直播操作发的消息，要把"名字: 内容" 合起来显示
    // 1.2 回放模式发的消息，需要各种显示角色问题
    private String userRole;
    private String teacherName;
    // 2 需要编辑的文本消息[直播消息列表, 回放消息列表, 录播问答]
    private List<ZGLMqttContentDataBean> messages;
    // 2.1 传入指定文本颜色
    private static int textColor;
    // 2.2 消息类型
    private ZGLEnumMqttType type = ZGLEnumMqttType.QA;
    // 2.3 公告
    private String announcement;
    private int announceColor;
    // 2.4 监听图片实际大小
    private ImageSizeListener sizeListener;

    private ChatSpanBuilder() {
    }

    public interface ImageSizeListener {
        void onImageSize(String url, int width, int height);
    }

    public static ChatSpanBuilder create(Context context) {
        appContext = context.getApplicationContext();
        // create resets the shared color to the default each time, so setTextColor must be called
        // after create. Because the field is static, a changed color also applies to builders
        // built later.
        textColor = appContext.getResources().getColor(R.color.color_333333);
        return new ChatSpanBuilder();
    }

    public ChatSpanBuilder setMessages(List<ZGLMqttContentDataBean> messages) {
        this.messages = messages;
        return this;
    }

    public ChatSpanBuilder setAnnouncement(String announcement) {
        this.announcement = announcement;
        return this;
    }

    public ChatSpanBuilder setAnnounceColor(int announceColor) {
        this.announceColor = announceColor;
        return this;
    }

    public ChatSpanBuilder setName(String teacherName) {
        this.teacherName = teacherName;
        return this;
    }

    public ChatSpanBuilder setRole(String role) {
        this.userRole = role;
        return this;
    }

    /**
     * Writes the static field, not an instance field, so the color outlives this builder.
     */
    public ChatSpanBuilder setTextColor(int textColor) {
        ChatSpanBuilder.textColor = textColor;
        return this;
    }

    public ChatSpanBuilder setType(ZGLEnumMqttType type) {
        this.type = type;
        return this;
    }

    public ChatSpanBuilder setSizeListener(ImageSizeListener imageSizeListener) {
        this.sizeListener = imageSizeListener;
        return this;
    }

    /**
     * Returns null when messages is null or empty, so callers must handle null. Otherwise the
     * header goes first, then each part in list order, then the announcement.
     */
    public SpannableStringBuilder build() {
        if (messages != null && messages.size() != 0) {
            ZGLSpanUtils builder = new ZGLSpanUtils(appContext);
            appendHeader(builder);
            for (int i = 0; i < messages.size(); i++) {
                ZGLMqttContentDataBean contentDataBean = messages.get(i);
                switch (contentDataBean.type) {
                    case "text":
                        // The data is parsed as HTML before the color is applied, so markup in the
                        // text becomes spans rather than visible tags.
                        builder.append(Html.fromHtml(contentDataBean.data)).setForegroundColor(textColor);
                        break;
                    case "face":
                        try {
                            // data names a mipmap drawable, with or without ".png". loadBitmap
                            // catches its own lookup and decode errors and returns null, so this
                            // catch only covers what appendImage throws.
                            Bitmap bitmap = loadBitmap(contentDataBean.data);
                            builder.appendImage(bitmap, 2);
                        } catch (Exception e) {
                            builder.append("");
                        }
                        break;
                    case "image":
                        String imageInfo = contentDataBean.data;
                        // For NEWA only a text placeholder is shown. For every other type nothing
                        // is appended, and only the listener learns about the image.
                        if (type == ZGLEnumMqttType.NEWA) {
                            builder.append("[图片]").setForegroundColor(textColor);
                        } else {
                            applyImageSize(imageInfo);
                        }
                        break;
                    default:
                        break;
                }
            }
            if (type == ZGLEnumMqttType.ANNOUNCE) {
                // Needs both a non-empty text and a non-zero color. Color 0 is the field's unset
                // default, so an announcement without setAnnounceColor is dropped.
                if (!TextUtils.isEmpty(announcement) && announceColor != 0) {
                    String show = "  " + announcement;
                    builder.append(show).setForegroundColor(announceColor);
                }
            }
            return builder.create();
        }
        return null;
    }

    /**
     * @param imageText 获取图片信息，图片下载路径,宽,高
     */
    private void applyImageSize(String imageText) {
        // Expects "url,width,height". An empty string reports nothing to the listener.
        if (!TextUtils.isEmpty(imageText)) {
            String[] imageSize = imageText.split(",");
            String url = null;
            // Fallback size used when the width or height is missing or not a number.
            int width = 150;
            int height = 100;
            if (imageSize.length > 0) {
                url = imageSize[0];
                try {
                    // Width is stored only after height also parses, so both fall back together.
                    // "a.png,300,200" reports 300x200, while "a.png,300" fails at index 2 and
                    // reports 150x100. A non-empty string always splits into at least one piece,
                    // so url is always set.
                    int parsedWidth = Integer.parseInt(imageSize[1]);
                    height = Integer.parseInt(imageSize[2]);
                    width = parsedWidth;
                } catch (Exception e) {
                }
            }
            // Without a listener the parsed values are discarded.
            if (sizeListener != null) {
                sizeListener.onImageSize(url, width, height);
            }
        }
    }


    /**
     * Returns null instead of throwing when the name lookup or the decode fails.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(appContext.getResources(), getResourceId(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Removes ".png", so "smile.png" and "smile" both look up the mipmap "smile" in this app's
     * package. getIdentifier yields 0 when no such resource exists, and empty input returns 0
     * directly.
     */
    public int getResourceId(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(".png")) {
                url = url.replace(".png", "");
            }
            return appContext.getResources().getIdentifier(url, "mipmap", appContext.getPackageName());
        } else {
            return 0;
        }

    }

    private void appendHeader(ZGLSpanUtils builder) {
        // The role header needs a live or replay type and a non-empty name. NEWA gets its own
        // header, and every other case gets none.
        if ((type == ZGLEnumMqttType.CHAT_LIVE || type == ZGLEnumMqttType.CHAT_BACK) && !TextUtils.isEmpty(teacherName)) {
            // 头部判断直播类型消息，昵称看是否需要加icon
            if (!ValidateUtils.isEmpty(userRole)) {
                // Each known role adds its icon and a 10-unit gap before the name. An unknown role
                // gets the name only.
                if ("teacher".equals(userRole)) {
                    builder.appendImage(loadBitmap("zgl_ic_user_teacher"), 2).appendSpace(10);
                } else if ("assistant".equals(userRole)) {
                    builder.appendImage(loadBitmap("zgl_ic_user_assist"), 2).appendSpace(10);
                } else if ("host".equals(userRole)) {
                    builder.appendImage(loadBitmap("zgl_ic_user_host"), 2).appendSpace(10);
                }
            }
            if (type == ZGLEnumMqttType.CHAT_LIVE) {
                // Live chat puts "name: " on the same line as the content that follows.
                builder.append(teacherName + ": ");
            } else if (type == ZGLEnumMqttType.CHAT_BACK) {
                // Replay reuses the announcement field as the text after the name, then breaks the
                // line so the content starts below the header.
                builder.append(teacherName + " " + announcement).appendLine();
            }

            // 设置所有人昵称统一颜色
            builder.setForegroundColor(LiveUiConfig.ColorScheme.chatNicknameColor);
        } else if (type == ZGLEnumMqttType.NEWA) {
            // Falls back to "老师" when no name was set, and uses the shared text color rather than
            // the nickname color.
            String nickname = TextUtils.isEmpty(teacherName) ? "老师" : teacherName;
            builder.append(nickname + "回复了你:");
            builder.setForegroundColor(textColor);
        }

    }

}
