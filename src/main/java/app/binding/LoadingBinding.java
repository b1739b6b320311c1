/*
 * Binds the splash-screen layout to typed fields. inflate() builds the view tree, finds the image
 * and the progress bar by ID, and wraps them with the root. If either child is missing, it throws
 * instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.my.carocushion.R;

public final class LoadingBinding {
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;

    public LoadingBinding(ConstraintLayout constraintLayout, ImageView imageView, ProgressBar progressBar) {
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must attach getRoot()
     * itself. The root is cast to ConstraintLayout, so a layout with another root type fails with
     * ClassCastException.
     */
    public static LoadingBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.activity_splash_screen, null, false);
        // i is updated before each lookup so that the throw below names the first view not found.
        int i = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView);
        if (imageView != null) {
            i = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar);
            if (progressBar != null) {
                return new LoadingBinding((ConstraintLayout) inflate, imageView, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
