// A stand-in for MORANGE's sync server, which can't be had: it accepts a login whose password
// matches its accounts file (user=password lines), refuses any other, answers every other frame
// and prints each frame it reads. Run: java stubs/SyncServer.java <port> <accounts file>
// (port 0 picks a free one; the first line printed names it).
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

public class SyncServer
{
    public static void main(String[] args) throws IOException
    {
        Properties accounts = new Properties();
        try (FileReader reader = new FileReader(args[1]))
        {
            accounts.load(reader);
        }
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("listening on " + server.getLocalPort());
        while (true)
        {
            Socket socket = server.accept();
            new Thread(() -> serve(socket, accounts)).start();
        }
    }

    /** Reads frames (type byte, int id, UTF text) and answers each with 1, a refused login with 0. */
    static void serve(Socket socket, Properties accounts)
    {
        try (socket; DataInputStream in = new DataInputStream(socket.getInputStream());
             DataOutputStream out = new DataOutputStream(socket.getOutputStream()))
        {
            boolean accepted = true;
            while (accepted)
            {
                int type = in.readByte();
                int id = in.readInt();
                String text = in.readUTF();
                if (type == 1)
                {
                    String user = text.substring(0, text.indexOf('\n'));
                    accepted = text.substring(user.length() + 1).equals(accounts.getProperty(user));
                    System.out.println("login " + user + (accepted ? " accepted" : " refused"));
                }
                else
                {
                    System.out.println(type == 2 ? "sync" : "message type " + type + " id " + id + ": " + text);
                }
                out.writeByte(accepted ? 1 : 0);
                out.flush();
            }
        }
        catch (IOException e)
        {
            // the MIDlet closed the connection
        }
        System.out.println("closed");
    }
}
