/*
 * Exposes the files component's primary and secondary panels through the ComponentFactory
 * interface by delegating to static accessors.
 */
package morange.component.files;

import unnamed.ComponentFactory;
import unnamed.ComponentPanel;
import unnamed.FilesComponents;

public class FilesInfo implements ComponentFactory {
    public final ComponentPanel getPrimary() {
        return FilesComponents.getPrimary();
    }

    public final ComponentPanel getSecondary() {
        return FilesComponents.getSecondary();
    }

    /**
     * Static; the name is the primary panel's title, looked up again on each call.
     */
    public static String getName() {
        return FilesComponents.getPrimary().getTitle();
    }
}
