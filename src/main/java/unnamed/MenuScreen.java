/*
 * Shows four entries in an implicit list and dispatches on the chosen row's index. Choosing a row
 * opens the component selector or the user dialog, shows the info dialog, or exits. Any other
 * command, here Back, returns to the host's current panel.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import Main.MORANGE;

/**
 * The menu: select components, user, info and exit; Back returns to the host.
 */
public class MenuScreen extends List implements CommandListener
{
    /**
     * These are Strings keys, and their order fixes the choice numbers in commandAction, so both
     * must change together.
     */
    private static final String[] ITEMS = {"Select components", "User", "Info", "Exit"};

    public MenuScreen()
    {
        super(Strings.get("Menu"), IMPLICIT);
        for (int i = 0; i < ITEMS.length; i++)
        {
            append(Strings.get(ITEMS[i]), null);
        }
        addCommand(new Command(Strings.get("Back"), Command.BACK, 1));
        setCommandListener(this);
    }

    /**
     * Puts the menu on the display.
     */
    public void show()
    {
        MORANGE.instance.display.setCurrent(this);
    }

    public void commandAction(final Command command, final Displayable displayable)
    {
        MORANGE midlet = MORANGE.instance;
        // In an IMPLICIT list, picking an item fires SELECT_COMMAND; Back maps to -1 and falls to
        // the last branch.
        int choice = command == SELECT_COMMAND ? getSelectedIndex() : -1;
        if (choice == 0)
        {
            // Opens the selector over a newly built component list.
            midlet.showComponentSelector(midlet.buildComponentList(null), false);
        }
        else if (choice == 1)
        {
            MORANGE.showUserDialog(midlet.currentUser, midlet.currentPassword);
        }
        else if (choice == 2)
        {
            MORANGE.showInfoDialog();
        }
        else if (choice == 3)
        {
            midlet.destroyApp(true);
        }
        else
        {
            // Puts the host's current panel back. If the current index is not below the panel
            // count, nothing is shown and the menu stays up.
            midlet.componentHost.refresh(true);
        }
    }
}
