/*
 * Hilt's view-component builder: view() stores the view a component is asked for, and build()
 * checks that it was set before it returns a new ViewComponentImpl. The calls must come in that
 * order, or build() throws for the missing view.
 */
package app.builders;

import android.view.View;

import app.di.ViewComponentImpl;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the view component, handed out by the activity component.
 */
public final class TaggedViewBuilder implements ViewComponentBuilder {
    public View view;

    @Override // dagger.hilt.android.internal.builders.ViewComponentBuilder
    public final ViewComponentBuilder view(View view) {
        // getClass() throws NullPointerException on a null view, so a null is refused before it is
        // stored.
        view.getClass();
        this.view = view;
        return this;
    }

    @Override // dagger.hilt.android.internal.builders.ViewComponentBuilder
    public final ViewComponent build() {
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new ViewComponentImpl();
    }
}
