package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import Main.MORANGE;

/**
 * Holds the component panels and puts the current one on the display.
 */
public class ComponentHost extends ConnectionTask
{
    /**
     * Shared with ComponentPanel, which draws a tab for each entry and cycles through them with
     * left and right.
     */
    public Vector panels = new Vector();
    private MORANGE midlet;
    private int current;
    private boolean shown;

    public ComponentHost(final MORANGE midlet)
    {
        this.midlet = midlet;
    }

    /**
     * Adds the panel, unless it is null or there already.
     */
    public void add(final ComponentPanel panel)
    {
        // Panels are equal by title, so a compact panel is not added while a panel of the same
        // component is present.
        if (panel != null && !panels.contains(panel))
        {
            panels.addElement(panel);
        }
    }

    public void remove(final ComponentPanel panel)
    {
        // Removes the first panel of the same title, which may be the full or a compact one.
        panels.removeElement(panel);
    }

    public void clear()
    {
        panels.removeAllElements();
    }

    public void setCurrentIndex(final int index)
    {
        // Not checked here; refresh shows nothing while the index is past the end.
        current = index;
    }

    /**
     * Puts the current panel on the display if show is set.
     */
    public void refresh(final boolean show)
    {
        refresh(show, false);
    }

    /**
     * Puts the current panel on the display if show is set, and redraws all panels if all is set.
     */
    public void refresh(final boolean show, final boolean all)
    {
        // With all false the loop condition fails at once and nothing is redrawn.
        for (int i = 0; all && i < panels.size(); i++)
        {
            ((ComponentPanel) panels.elementAt(i)).repaint();
        }
        if (show && current < panels.size())
        {
            midlet.display.setCurrent((Displayable) panels.elementAt(current));
            // From here on isReady stays true; nothing sets it back.
            shown = true;
        }
    }

    /**
     * @return true once the panels have been put on show.
     */
    public boolean isReady()
    {
        return shown;
    }

    /**
     * Opens the login dialog.
     */
    public void showLogin()
    {
        MORANGE.showUserDialog(midlet.currentUser, midlet.currentPassword);
    }
}
