/*
 * Implements two Hilt builder interfaces on one object. service() and view() each store their
 * argument and return the builder, and build() returns a new ViewComponentImpl for either
 * interface.
 */
package app.builders;

import android.app.Service;
import android.view.View;

import app.di.ViewComponentImpl;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Builder of the service component (handed out by the singleton component) and of the
 * view-with-fragment component (handed out by the fragment component). Both components are the
 * empty ViewComponentImpl.
 */
public final class TaggedBuilder implements ServiceComponentBuilder, ViewWithFragmentComponentBuilder {
    public Service service;
    public View view;

    @Override // dagger.hilt.android.internal.builders.ServiceComponentBuilder
    public final ServiceComponentBuilder service(Service service) {
        // getClass() throws NullPointerException on null, so a null service fails at the setter.
        service.getClass();
        this.service = service;
        return this;
    }

    @Override // dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
    public final ViewWithFragmentComponentBuilder view(View view) {
        // Same null check as service(): a null view throws here.
        view.getClass();
        this.view = view;
        return this;
    }

    @Override // ServiceComponentBuilder and ViewWithFragmentComponentBuilder
    public final ViewComponentImpl build() {
        // build() checks no setter, so it returns a component whether or not service() or view()
        // ran first.
        return new ViewComponentImpl();
    }
}
