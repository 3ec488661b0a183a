/*
 * Wraps a small five-star RatingBar that steps in half stars, so every point of a 0 to 10 rating,
 * the range getRating gives, shows exactly.
 */
package com.zennora.analyzer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RatingBar;

/**
 * A channel's rating as five stars.
 */
public class AssessmentStarsFrameLayout extends FrameLayout {
    private final RatingBar ratingBar;

    public AssessmentStarsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratingBar = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(0.5f);
        addView(ratingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A rating of 0 to 10, each point half a star.
     */
    public void setStar(int rating) {
        // 7 becomes 3.5 stars and 10 the full five.
        ratingBar.setRating(rating / 2f);
    }
}
