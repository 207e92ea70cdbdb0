/*
 * Exposes the calendar component's primary and secondary panels through the ComponentFactory
 * interface by delegating to static accessors.
 */
package morange.component.calendar;

import unnamed.CalendarComponents;
import unnamed.ComponentFactory;
import unnamed.ComponentPanel;

public class CalendarInfo implements ComponentFactory {
    public final ComponentPanel getPrimary() {
        return CalendarComponents.getPrimary();
    }

    public final ComponentPanel getSecondary() {
        return CalendarComponents.getSecondary();
    }

    /**
     * Static, so no instance is needed; the title is read from the primary panel on every call.
     */
    public static String getName() {
        return CalendarComponents.getPrimary().getTitle();
    }
}
