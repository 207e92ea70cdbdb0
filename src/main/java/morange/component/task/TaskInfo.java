/*
 * Exposes the task component's primary and secondary panels through the ComponentFactory interface
 * by delegating to static accessors.
 */
package morange.component.task;

import unnamed.ComponentFactory;
import unnamed.ComponentPanel;
import unnamed.TaskComponents;

public class TaskInfo implements ComponentFactory {
    public final ComponentPanel getPrimary() {
        return TaskComponents.getPrimary();
    }

    public final ComponentPanel getSecondary() {
        return TaskComponents.getSecondary();
    }

    /**
     * Static; the name is the primary panel's title, looked up again on each call.
     */
    public static String getName() {
        return TaskComponents.getPrimary().getTitle();
    }
}
