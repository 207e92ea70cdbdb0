/*
 * Exposes the contact component's primary and secondary panels through the ComponentFactory
 * interface by delegating to static accessors.
 */
package morange.component.contact;

import unnamed.ComponentFactory;
import unnamed.ComponentPanel;
import unnamed.ContactComponents;

public class ContactInfo implements ComponentFactory {
    public final ComponentPanel getPrimary() {
        return ContactComponents.getPrimaryPanel();
    }

    public final ComponentPanel getSecondary() {
        return ContactComponents.getSecondary();
    }

    /**
     * Static; it uses the same getPrimaryPanel accessor as getPrimary, so the name is that panel's
     * title.
     */
    public static String getName() {
        return ContactComponents.getPrimaryPanel().getTitle();
    }
}
