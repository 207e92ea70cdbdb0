/*
 * Lists the components as rows of a multiple-choice list in the vector's order, so row i always
 * stands for element i. Each row starts ticked as its component's selected flag says. On the
 * command, every tick is copied back into its component's flag. The same vector is then handed to
 * the listener.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import Main.MORANGE;

/**
 * Ticks the components to load; OK hands the ticked ones to the listener.
 */
public class ComponentSelector extends List implements CommandListener
{
    private ComponentListener listener;
    private Vector components;

    public ComponentSelector(final ComponentListener listener, final String title, final Vector components, final boolean order, final boolean modal)
    {
        super(title, MULTIPLE);
        this.listener = listener;
        this.components = components;
        // The vector must hold only Component elements, or the cast fails. Appending in vector
        // order is what lets commandAction match row i to elementAt(i).
        for (int i = 0; i < components.size(); i++)
        {
            Component component = (Component) components.elementAt(i);
            append(component.title, component.icon);
            // Preselects each row from its component's flag, so earlier choices show again when
            // the selector reopens.
            setSelectedIndex(i, component.selected);
        }
        addCommand(new Command(Strings.get("OK"), Command.OK, 1));
        setCommandListener(this);
    }

    /**
     * Puts the selector on the display.
     */
    public void show()
    {
        MORANGE.instance.display.setCurrent(this);
    }

    /**
     * OK is the only command added, so any call here commits the ticks.
     */
    public void commandAction(final Command command, final Displayable displayable)
    {
        // Sets every flag, clearing unticked ones as well. The listener then gets the whole vector
        // and must read selected itself.
        for (int i = 0; i < components.size(); i++)
        {
            ((Component) components.elementAt(i)).selected = isSelected(i);
        }
        listener.startLoadingComponents(components);
    }
}
