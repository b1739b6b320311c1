/*
 * A plain holder for a skeleton's kind, root and content views. It checks nothing and, unlike
 * StatRowBinding, does not implement ViewBinding.
 */
package app.work;

import android.view.View;

/**
 * A summary skeleton whose shimmer is its own root (retailer_list_summary_skeleton, kind 13):
 * the root view and the shimmering content.
 */
public final class SummarySkeletonBinding {
    public final int kind;
    public final View root;
    public final View content;

    public SummarySkeletonBinding(int kind, View root, View content) {
        this.kind = kind;
        this.root = root;
        this.content = content;
    }
}
