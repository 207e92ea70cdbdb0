package unnamed;

import Main.MORANGE;

/**
 * The splash and home screen: the status, the user's display name and the connection.
 */
public class RootScreen extends ComponentPanel
{
    private static RootScreen instance;
    public boolean loading;
    private String status;

    private RootScreen()
    {
        super(Strings.get("Home"));
    }

    /**
     * @return the one root screen.
     */
    public static synchronized RootScreen getInstance()
    {
        // Synchronized so two threads cannot each create a root screen.
        if (instance == null)
        {
            instance = new RootScreen();
        }
        return instance;
    }

    /**
     * Shows the text, or no status for null.
     */
    public void setStatus(final String text)
    {
        status = text;
        repaint();
    }

    /**
     * Puts the root screen on the display.
     */
    public void show()
    {
        MORANGE.instance.display.setCurrent(this);
    }

    protected void showNotify()
    {
        // Runs each time the root screen becomes visible, not only the first.
        ConnectionTask.ready = 1;
    }

    protected String[] texts()
    {
        MORANGE midlet = MORANGE.instance;
        // Replaces the panel's lines: the status takes the user's place and draws empty when null;
        // the last line follows the connection state.
        return new String[] {getTitle(), status, midlet.getDisplayName(), Strings.get(midlet.connection.state == 1 ? "Connected" : "Offline")};
    }
}
