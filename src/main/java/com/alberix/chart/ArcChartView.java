/*
 * Draws arcs inside one bounding rectangle and then a circle over them. The caller supplies the
 * geometry and paints through setArcs and setCircle before the view is drawn. Arcs are painted in
 * list order, so later ones cover earlier ones, and the circle is painted last, on top of them
 * all.
 */
package com.alberix.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;

public final class ArcChartView extends View {
    ArrayList          angles     = null;
    ArrayList<Float>   startAngles     = null;
    ArrayList<Float>   sweepAngles     = null;
    ArrayList          values     = null;
    ArrayList          labels     = null;
    ArrayList          tags       = null;
    ArrayList          titles     = null;
    ArrayList<Paint>   paints     = null;
    Paint              paint      = null;
    RectF              bounds     = null;
    Activity           activity   = null;
    boolean            useCenter;
    float              cx, cy, r;
    int                left, top, right, bottom;

    /**
     * The context must be an Activity, or this cast throws ClassCastException.
     */
    public ArcChartView(Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    public final void setCircle(float x, float y, float r, Paint paint) {
        this.cx = x;
        this.cy = y;
        this.r = r;
        this.paint = paint;
    }

    public final void setEdges(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    
    /**
     * Call this before the first draw, because onDraw reads these lists without null checks. The
     * lists are kept by reference and indexed together. startAngles sets the arc count, so a
     * shorter sweepAngles or paints list makes onDraw throw. With useCenter false, no arc is
     * closed through the oval's center.
     */
    public final void setArcs(RectF bounds, ArrayList<Float> startAngles,ArrayList<Float> sweepAngles,  ArrayList<Paint> paints) {        
        this.bounds = bounds;
        this.startAngles = startAngles;
        this.sweepAngles=sweepAngles;
        this.useCenter=false;    
        this.paints = paints;
        
    }
    
    
    @Override
    protected final void onDraw(Canvas canvas) {
                             
     
        for (int i = 0; i < startAngles.size(); i++) {
            canvas.drawArc(bounds, startAngles.get(i), sweepAngles.get(i), useCenter, paints.get(i));
        }
        
        // center circle on arc chart
        canvas.drawCircle(this.cx, this.cy, this.r, this.paint);
        
    }
}
