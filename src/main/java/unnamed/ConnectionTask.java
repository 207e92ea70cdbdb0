package unnamed;

import Main.MORANGE;

/**
 * The keep-alive: once set syncing, syncs the logged-in connection every keep-alive period.
 */
public class ConnectionTask extends Thread
{
    /**
     * Set to 1 once the root screen is on the display.
     */
    public static int ready;
    private boolean syncing;

    /**
     * Sets the started task syncing.
     */
    public void start(final Object target)
    {
        // Only sets the flag; the thread runs from Thread.start but syncs nothing until this is
        // called.
        syncing = true;
    }

    public void run()
    {
        while (true)
        {
            try
            {
                Thread.sleep(MORANGE.instance.keepAliveTime);
            }
            catch (InterruptedException e)
            {
                // sync now
            }
            // Read anew each round, so a replaced connection or a new login is picked up.
            Connection connection = MORANGE.instance.connection;
            if (syncing && connection.state == 1)
            {
                connection.startSync();
            }
        }
    }
}
