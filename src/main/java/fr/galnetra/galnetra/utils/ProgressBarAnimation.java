/*
 * Animates a ProgressBar from zero up to a target value, ignoring whatever progress the bar showed
 * before.
 */
package fr.galnetra.galnetra.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {
    private ProgressBar progressBar;
    private Float to;

    public ProgressBarAnimation(ProgressBar progressBar, Float to) {
        super();
        this.progressBar = progressBar;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // interpolatedTime runs from 0 to 1, so with to = 75 a halfway frame gives 37.5, which the
        // cast truncates to 37.
        float progress = to * interpolatedTime;
        progressBar.setProgress((int) progress);
    }
}
