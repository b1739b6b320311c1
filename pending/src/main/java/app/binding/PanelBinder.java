package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import panel.Body;
import panel.Header;
import panel.Panel;
import panel.PanelBody;
import panel.PanelHeader;
import section.BodySection;
import section.HeaderSection;
import style.PanelStyle;
import style.Panels;

// Holds either a view group with its header and body views, or a panel style with its wrapped header and body.
public final class PanelBinder implements Panel {
    public Object container;
    public Object header;
    public Object body;

    public PanelBinder() {
    }

    /**
     * View form: the header must be a TextView, but getHeader casts to PanelHeader, so calling it
     * on an instance built this way throws ClassCastException.
     */
    public PanelBinder(ViewGroup group, TextView view, View view1) {
        this.container = group;
        this.header = view;
        this.body = view1;
    }

    /**
     * Style form: the style's header and body sections are cast to HeaderSection and BodySection,
     * so a style holding other section types fails here with ClassCastException.
     */
    public PanelBinder(PanelStyle panelStyle) {
        this.container = panelStyle;
        this.header = Panels.header((HeaderSection) panelStyle.headerSection);
        BodySection bodySection = (BodySection) panelStyle.bodySection;
        this.body = new PanelBody(bodySection);
    }

    @Override
    public Header getHeader() {
        // Works only after the PanelStyle constructor or when the field was set to a PanelHeader.
        // It returns null for the no-argument constructor.
        return (PanelHeader) this.header;
    }

    @Override
    public Body getBody() {
        return (PanelBody) this.body;
    }
}
