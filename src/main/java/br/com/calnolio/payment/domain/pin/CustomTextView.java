/*
 * Draws a text view with a white background and a black rectangular frame, inset horizontally by a
 * margin on both sides. Only the two-argument constructor sets that margin; the XML-style
 * constructors leave it at 0, so the frame hugs the view's full width.
 */
package br.com.calnolio.payment.domain.pin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
    private Paint paint = new Paint();
    /**
     * Horizontal inset in pixels for the left and right frame edges; onDraw reads it on every
     * draw.
     */
    private int margin = 0;

    private void init() {
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(10);
		// Left padding of margin+10 keeps the text off the left frame line, which sits at x=margin
		// with a 10 px stroke.
		setPadding(margin+10, 0, 0, 0);
		setBackgroundColor(Color.WHITE);
    }

	public CustomTextView(Context context, int margin) {
        super(context);
        this.margin = margin;
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Right edge sits margin pixels in from the view's width: for width 400 and margin 20, the
        // frame runs from x=20 to x=380.
        int finalWidth = getWidth()-this.margin;
        int finalHeight = getHeight();
        canvas.drawLine(this.margin, 0, finalWidth, 0, paint);
        canvas.drawLine(finalWidth, 0, finalWidth, finalHeight, paint);
        canvas.drawLine(this.margin, finalHeight, finalWidth, finalHeight, paint);
        canvas.drawLine(this.margin, 0, this.margin, finalHeight, paint);
    }
}
