package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import Main.MORANGE;

/**
 * The socket to the sync server named by the descriptor's SyncServer property. Each frame is a
 * type byte, an int id and a UTF text; the server answers each with 1, or 0 to refuse a login.
 */
public class Connection
{
    public static final int LOGIN = 1;
    public static final int SYNC = 2;
    /**
     * 1 while logged in to the server, else 0.
     */
    public int state;
    private MORANGE midlet;
    private StreamConnection socket;
    private DataInputStream in;
    private DataOutputStream out;

    public Connection(final MORANGE midlet)
    {
        this.midlet = midlet;
    }

    /**
     * Logs in to the server; accepted, starts the components, else shows an error.
     */
    public void connect(final String user, final String password)
    {
        // Drops any earlier socket and login before opening a new one.
        reset();
        // Kept unless opening or writing throws, so a reply other than 1 is reported as a refusal.
        String error = "Login refused";
        try
        {
            socket = (StreamConnection) Connector.open(midlet.getAppProperty("SyncServer"));
            in = socket.openDataInputStream();
            out = socket.openDataOutputStream();
            // The login frame has id 0 and the text user, newline, password; any reply but 1,
            // including end of stream, leaves state 0.
            state = write(LOGIN, 0, user + "\n" + password) ? 1 : 0;
        }
        catch (Exception e)
        {
            error = "Server unreachable";
        }
        if (state == 1)
        {
            midlet.startComponents();
        }
        else
        {
            // Also closes a socket that opened but was refused, so the next connect starts clean.
            reset();
            MORANGE.showMessageDialog(Strings.get("Connection"), Strings.get(error), user);
        }
        // The root screen shows Connected or Offline from state, so it is redrawn on both
        // outcomes.
        RootScreen.getInstance().repaint();
    }

    /**
     * Syncs with the server while logged in.
     */
    public void startSync()
    {
        // A sync frame has id 0 and empty text.
        send(null, SYNC, 0, "", null);
    }

    /**
     * Sends the message as a frame of its type and id while logged in; a failure resets the
     * connection.
     */
    public void send(final Object target, final int type, final int id, final Object message, final Object callback)
    {
        try
        {
            // While logged out the message is dropped without any error.
            if (state == 1)
            {
                // The text is String.valueOf of the message, so a null message goes as "null"; the
                // reply byte is read but not used.
                write(type, id, String.valueOf(message));
            }
        }
        catch (IOException e)
        {
            reset();
        }
    }

    /**
     * Synchronized so the keep-alive thread and the UI never interleave frames or read each
     * other's reply. Blocks until the server answers one byte.
     */
    private synchronized boolean write(final int type, final int id, final String text) throws IOException
    {
        out.writeByte(type);
        out.writeInt(id);
        out.writeUTF(text);
        out.flush();
        return in.read() == 1;
    }

    /**
     * Closes the socket.
     */
    public synchronized void close()
    {
        try
        {
            // Also reached before the first connect, when the streams are still null.
            out.close();
            in.close();
            socket.close();
        }
        catch (Exception e)
        {
            // already closed
        }
    }

    /**
     * Closes the socket and forgets the login.
     */
    public synchronized void reset()
    {
        close();
        socket = null;
        // With state 0, send and the keep-alive do nothing until the next login.
        state = 0;
    }
}
