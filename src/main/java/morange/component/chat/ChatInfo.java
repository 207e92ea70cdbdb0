/*
 * Exposes the chat component's primary and secondary panels through the ComponentFactory interface
 * by delegating to static accessors.
 */
package morange.component.chat;

import unnamed.ChatComponents;
import unnamed.ComponentFactory;
import unnamed.ComponentPanel;

public class ChatInfo implements ComponentFactory {
    public final ComponentPanel getPrimary() {
        return ChatComponents.getPrimary();
    }

    public final ComponentPanel getSecondary() {
        return ChatComponents.getSecondary();
    }

    /**
     * Static; the name is the primary panel's title, looked up again on each call.
     */
    public static String getName() {
        return ChatComponents.getPrimary().getTitle();
    }
}
