/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which no registry here serves:
 * only the members this app calls, written for this project.
 */
package com.github.chrisbanes.photoview;

/** Told when the zoom scale of a {@link PhotoViewAttacher} changes. */
public interface OnScaleChangedListener {

    /**
     * @param scaleFactor new scale divided by old scale
     * @param focusX      focal x in view coordinates
     * @param focusY      focal y in view coordinates
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
