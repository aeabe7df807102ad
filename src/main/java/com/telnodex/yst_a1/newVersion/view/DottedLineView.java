/*
 * Draws a dashed line along the view's left edge (x = 0) when vertical, or its top edge (y = 0)
 * when horizontal. Each dash is perLineLength long and followed by a gap of gapLength. The length
 * covered comes from the sizes saved in onMeasure, and onDraw rebuilds the segment list on every
 * pass.
 */
package com.telnodex.yst_a1.newVersion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.telnodex.yst_a1.R;

import java.util.ArrayList;

public class DottedLineView extends View {

    private Context context;

    /**
     * These are matched against the XML "style" attribute, which defaults to vertical.
     */
    private final static int LINE_VERTICAL = 0x64;
    private final static int LINE_HORIZONTAL = 0x65;


    private Paint paint;

    private ArrayList<Float> ptsList;
    private int width;
    private int height;

    private float perLineLength;
    private float gapLength;
    private float mStrokeWidth;
    private int style;

    /**
     * A view built this way keeps style 0, which matches neither constant, so it draws nothing
     * until setStyle is called.
     */
    public DottedLineView(Context context) {
        super(context);
        this.context = context;
        // The same lengths as the XML attributes' defaults.
        gapLength = getResources().getDimension(R.dimen.dp_2);
        perLineLength = getResources().getDimension(R.dimen.dp_2);
        mStrokeWidth = getResources().getDimension(R.dimen.dp_1);
        init();
    }


    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DottedLineView);
        style = typedArray.getInt(R.styleable.DottedLineView_style, LINE_VERTICAL);
        gapLength = typedArray.getDimension(R.styleable.DottedLineView_gapLength, getResources().getDimension(R.dimen.dp_2));
        perLineLength = typedArray.getDimension(R.styleable.DottedLineView_perLineLength, getResources().getDimension(R.dimen.dp_2));
        mStrokeWidth = typedArray.getDimension(R.styleable.DottedLineView_strokeWidth, getResources().getDimension(R.dimen.dp_1));
        typedArray.recycle();
        init();
    }


    /**
     * Runs after the lengths are read, because the paint takes mStrokeWidth.
     */
    private void init() {
        if (ptsList == null) {
            ptsList = new ArrayList<>();
        }
        paint = new Paint();
        paint.setColor(ColorUtils.getColor(R.color.color_48B5FF));
        paint.setStrokeWidth(mStrokeWidth);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The list is reused between draws, so old points are cleared first.
        ptsList.clear();
        if (style == LINE_VERTICAL) {
            // Each dash adds x0, y0, x1, y1, as drawLines expects. With height 9, dash 2 and gap 2
            // the dashes span 0–2, 4–6 and 8–10, so the last dash can run past the edge.
            for (float i = 0; i < height; ) {
                ptsList.add(0f);
                ptsList.add(i);
                float tmp = i + perLineLength;
                ptsList.add(0f);
                ptsList.add(tmp);
                i = tmp + gapLength;
            }
        } else if (style == LINE_HORIZONTAL) {
            for (float i = 0; i < width; ) {
                ptsList.add(i);
                ptsList.add(0f);
                float tmp = i + perLineLength;
                ptsList.add(tmp);
                ptsList.add(0f);
                i = tmp + gapLength;
            }
        }

        // drawLines takes a primitive float array, so the boxed values are copied out.
        float[] ptsArr = new float[ptsList.size()];
        for (int i = 0; i < ptsList.size(); i++) {
            ptsArr[i] = ptsList.get(i);
        }

        canvas.drawLines(ptsArr, paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are the sizes offered by the parent spec, not the measured dimensions, and onDraw
        // uses them as the line length.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }


    public int getStyle() {
        return style;
    }

    /**
     * This does not redraw the view; the new style appears on the next draw.
     */
    public void setStyle(int style) {
        this.style = style;
    }
}
