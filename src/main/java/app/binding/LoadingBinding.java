package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a loading screen's root layout, image and progress bar, all fixed at construction.
 */
public final class LoadingBinding {
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;

    public LoadingBinding(ConstraintLayout constraintLayout, ImageView imageView, ProgressBar progressBar) {
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }
}
