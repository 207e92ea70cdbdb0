/*
 * Exposes the email component's primary and secondary panels through the ComponentFactory
 * interface by delegating to static accessors.
 */
package morange.component.email;

import unnamed.ComponentFactory;
import unnamed.ComponentPanel;
import unnamed.EmailComponents;

public class EmailInfo implements ComponentFactory {
    public final ComponentPanel getPrimary() {
        return EmailComponents.getPrimary();
    }

    public final ComponentPanel getSecondary() {
        return EmailComponents.getSecondary();
    }

    /**
     * Static; the name is the primary panel's title, looked up again on each call.
     */
    public static String getName() {
        return EmailComponents.getPrimary().getTitle();
    }
}
