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
        float value = to;
        float percent = interpolatedTime;
        float progress = 0 + (value - 0) * percent;
        progressBar.setProgress((int) progress);
    }
}
