/*
 * An image span that draws an annotation icon inline and carries the key text, score and
 * annotation text that ClickablePiZhuSpan reads on a tap. The Builder defaults the strings to
 * empty and the icon to a mipmap resource. build hands the icon to the constructor, which sizes it
 * to its intrinsic bounds. draw centres the icon on the text's vertical middle, shifts it by
 * verticalOffset and records the drawn position.
 */
package com.dalrotia.view.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.dalrotia.questions.R;

public class PiZhuSpan extends ImageSpan {
    public String keyText;
    public String score;
    public String pizhuText;

    /**
     * 批注图标绘制时的垂直偏移量
     */
    public int verticalOffset;
    /**
     * Overwritten on every draw with the last drawn position; 0 until the first draw.
     */
    public float xCoordinate;
    public float yCoordinate;

    private PiZhuSpan(Drawable d, Builder builder) {
        super(d);
        // Bounds must be set before use: the span's reported width and the centring in draw both
        // come from them.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        this.keyText = builder.keyText;
        this.score = builder.score;
        this.pizhuText = builder.pizhuText;
        this.verticalOffset = builder.verticalOffset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: baseline 100, ascent -30 and descent 8 give a text middle of 89; a 20-pixel
        // icon starts at 79, and the default offset of -10 lifts it to 69.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);

        xCoordinate = x;
        yCoordinate = transY + verticalOffset;

        canvas.save();
        canvas.translate(xCoordinate, yCoordinate);
        b.draw(canvas);
        canvas.restore();
    }

    public static final class Builder {
        Context context;

        private String keyText;
        private String score;
        private String pizhuText;

        private Drawable pizhuIcon;

        private int verticalOffset;


        public Builder(Context context) {
            this.context = context;
            this.keyText = "";
            this.score = "";
            this.pizhuText = "";
            this.pizhuIcon = context.getResources().getDrawable(R.mipmap.ic_pizhu);
            this.verticalOffset = -10;
        }

        public Builder keyText(String keyText) {
            this.keyText = keyText;
            return this;
        }

        public Builder score(String score) {
            this.score = score;
            return this;
        }

        public Builder pizhuText(String pizhuText) {
            this.pizhuText = pizhuText;
            return this;
        }

        public Builder pizhuIcon(int icon_res_id) {
            this.pizhuIcon = context.getResources().getDrawable(icon_res_id);
            return this;
        }

        public Builder verticalOffset(int offset) {
            this.verticalOffset = offset;
            return this;
        }

        public PiZhuSpan build() {
            return new PiZhuSpan(this.pizhuIcon, this);
        }
    }
}
