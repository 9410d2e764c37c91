/*
 * Small working replacement for the HoloGraph chart library's PieGraph, which no registry serves:
 * only the members that MonitorFragment calls. Each slice is drawn as an arc in its colour, sized
 * by its share of the sum of the values; animateToGoalValues moves each value to its goal.
 */
package com.echo.holographlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class PieGraph extends View {

	private final ArrayList<PieSlice> slices = new ArrayList<PieSlice>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int duration = 300;
	private Interpolator interpolator;
	private ValueAnimator animator;

	public PieGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void removeSlices() {
		slices.clear();
		invalidate();
	}

	public void addSlice(PieSlice slice) {
		slices.add(slice);
		invalidate();
	}

	public ArrayList<PieSlice> getSlices() {
		return slices;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void animateToGoalValues() {
		if (animator != null) {
			animator.cancel();
		}
		final float[] start = new float[slices.size()];
		for (int i = 0; i < start.length; i++) {
			start[i] = slices.get(i).getValue();
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(duration);
		if (interpolator != null) {
			animator.setInterpolator(interpolator);
		}
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float f = (Float) animation.getAnimatedValue();
				for (int i = 0; i < start.length && i < slices.size(); i++) {
					PieSlice slice = slices.get(i);
					slice.setValue(start[i] + (slice.getGoalValue() - start[i]) * f);
				}
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float total = 0;
		for (PieSlice slice : slices) {
			total += Math.max(0, slice.getValue());
		}
		if (total <= 0) {
			return;
		}
		float size = Math.min(getWidth(), getHeight());
		bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
		float angle = -90;
		for (PieSlice slice : slices) {
			float sweep = 360 * Math.max(0, slice.getValue()) / total;
			paint.setColor(slice.getColor());
			canvas.drawArc(bounds, angle, sweep, true, paint);
			angle += sweep;
		}
	}
}
