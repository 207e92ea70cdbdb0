/*
 * Exposes the RSS component's primary and secondary panels through the ComponentFactory interface
 * by delegating to static accessors.
 */
package morange.component.rss;

import unnamed.ComponentFactory;
import unnamed.ComponentPanel;
import unnamed.RssComponents;

public class RssInfo implements ComponentFactory {
    public final ComponentPanel getPrimary() {
        return RssComponents.getPrimaryPanel();
    }

    public final ComponentPanel getSecondary() {
        return RssComponents.getSecondary();
    }

    /**
     * Static; it uses the same getPrimaryPanel accessor as getPrimary, so the name is that panel's
     * title.
     */
    public static String getName() {
        return RssComponents.getPrimaryPanel().getTitle();
    }
}
