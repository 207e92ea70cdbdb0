package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import Main.MORANGE;

/**
 * A component's panel in the host: left and right switch panels, Menu opens the menu.
 */
public class ComponentPanel extends Canvas implements CommandListener
{
    public String user = "";
    public boolean active;
    public boolean paused;

    /**
     * Every panel gets the Menu command and handles it itself.
     */
    public ComponentPanel(final String title)
    {
        setTitle(title);
        addCommand(new Command(Strings.get("Menu"), Command.SCREEN, 1));
        setCommandListener(this);
    }

    /**
     * Panels of the same title are the same component's, full or compact.
     */
    public boolean equals(final Object other)
    {
        // Relied on by the host's contains and removeElement, which therefore match by title
        // rather than identity.
        return other instanceof ComponentPanel && getTitle().equals(((ComponentPanel) other).getTitle());
    }

    /**
     * Hashes the title so equal panels hash alike.
     */
    public int hashCode()
    {
        return getTitle().hashCode();
    }

    /**
     * Sets the user that the panel works for.
     */
    public void setUser(final String name)
    {
        user = name;
        repaint();
    }

    /**
     * Starts the panel's work for its user.
     */
    public void activate()
    {
        active = true;
        repaint();
    }

    /**
     * Resumes and redraws the panel.
     */
    public void refresh()
    {
        paused = false;
        repaint();
    }

    /**
     * Pauses the panel.
     */
    public void pause()
    {
        paused = true;
        repaint();
    }

    /**
     * @return the lines drawn below the tabs.
     */
    protected String[] texts()
    {
        // Paused wins over active. The user loses the domain suffix, so "ann@x" with domain "@x"
        // shows "ann"; an empty domain leaves it unchanged.
        return new String[] {getTitle(), StringUtil.stripSuffix(user, Strings.domain), Strings.get(paused ? "Paused" : active ? "Active" : "Inactive")};
    }

    /**
     * Draws the host's tab titles, this panel's framed, then the texts.
     */
    protected void paint(final Graphics g)
    {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);
        Font font = g.getFont();
        Vector panels = MORANGE.instance.componentHost.panels;
        int x = 0;
        int y = 0;
        for (int i = 0; i < panels.size(); i++)
        {
            ComponentPanel panel = (ComponentPanel) panels.elementAt(i);
            // A tab is the title plus 2 pixels either side; the next tab starts 2 pixels after it.
            int width = font.stringWidth(panel.getTitle()) + 4;
            // A tab that would pass the right edge starts a new row one font height down.
            if (x + width > getWidth())
            {
                x = 0;
                y += font.getHeight();
            }
            // Only this panel's own tab gets a frame.
            if (panel == this)
            {
                g.drawRect(x, y, width, font.getHeight());
            }
            g.drawString(panel.getTitle(), x + 2, y, Graphics.TOP | Graphics.LEFT);
            x += width + 2;
        }
        String[] texts = texts();
        for (int i = 0; i < texts.length; i++)
        {
            // The texts start one row below the last tab row, 4 pixels lower; a null text draws as
            // empty.
            y += font.getHeight();
            g.drawString(texts[i] == null ? "" : texts[i], 2, y + 4, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected void keyPressed(final int keyCode)
    {
        int action = getGameAction(keyCode);
        if (action == LEFT || action == RIGHT)
        {
            ComponentHost host = MORANGE.instance.componentHost;
            int count = host.panels.size();
            // Adding count before the modulo makes left from the first panel wrap to the last:
            // with 3 panels, (0 + 3 - 1) % 3 = 2.
            host.setCurrentIndex((host.panels.indexOf(this) + count + (action == LEFT ? -1 : 1)) % count);
            host.refresh(true);
        }
    }

    public void commandAction(final Command command, final Displayable displayable)
    {
        // Menu is the only command added, so any command opens the menu.
        MORANGE.showMenuScreen();
    }
}
