/*
 * Collects the fragment for one fragment component; build then creates a FragmentComponentImpl
 * from the three parent components given at construction, so fragment must be called before build.
 */
package app.binding;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the fragment component, handed out by the activity component.
 */
public final class AdapterRecord implements FragmentComponentBuilder {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;
    /**
     * Null until fragment() is called; build checks that it has been set.
     */
    public Fragment fragment;

    public AdapterRecord(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override // dagger.hilt.android.internal.builders.FragmentComponentBuilder
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        // getClass() on a null argument throws NullPointerException, so a null fragment is
        // rejected here rather than at build.
        fragment.getClass();
        this.fragment = fragment;
        // Returns this so the call can be chained into build().
        return this;
    }

    @Override // dagger.hilt.android.internal.builders.FragmentComponentBuilder
    public final FragmentComponent build() {
        // Throws IllegalStateException if fragment was never set, naming the Fragment class as the
        // missing requirement.
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new FragmentComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent);
    }
}
