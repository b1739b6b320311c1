package app.binding;

import android.view.View;

import app.di.ActivityRetainedComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builder of the activity-retained component, handed out by the singleton component. R8 gave the
 * same name to the shimmer row bindings of the skeleton adapters (kind 13: a row layout around
 * its shimmer, kind 14: a shimmer that is its own root); that shape is the second constructor,
 * with the root in root/shimmerLayout and the shimmer in child/shimmer.
 */
public final class StatRowBinding implements ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonComponent;
    public SavedStateHandleHolder savedStateHandleHolder;
    public final int kind;
    public final View root;
    public final View shimmerLayout;
    public final View child;
    public final View shimmer;

    public StatRowBinding(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        this.kind = 0;
        this.root = null;
        this.shimmerLayout = null;
        this.child = null;
        this.shimmer = null;
    }

    public StatRowBinding(int kind, View root, View child) {
        this.singletonComponent = null;
        this.kind = kind;
        this.root = root;
        this.shimmerLayout = root;
        this.child = child;
        this.shimmer = child;
    }

    @Override // dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        savedStateHandleHolder.getClass();
        this.savedStateHandleHolder = savedStateHandleHolder;
        return this;
    }

    @Override // dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
    public final ActivityRetainedComponent build() {
        Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityRetainedComponentImpl(this.singletonComponent);
    }
}
