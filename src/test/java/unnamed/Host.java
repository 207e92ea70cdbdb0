/*
 * These helpers run a sync server and the MORANGE MIDlet side by side so tests can drive the
 * MIDlet and read what the server saw. start launches the server, learns its port, edits the
 * descriptor and boots the MIDlet headless. await polls a condition. current and titles read the
 * MIDlet's display and panel list.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

import Main.MORANGE;

/**
 * Starts the stand-in sync server on a free port and the real MIDlet in MicroEmulator's Headless
 * host, with the shipped descriptor's credentials set and "fax" added to its components.
 */
class Host
{
    /**
     * Collects every server output line after the first, appended by a background thread while
     * tests read it; Vector's methods are synchronized.
     */
    static final Vector<String> serverLines = new Vector<String>();

    static MORANGE start(String user, String password) throws Exception
    {
        // Runs SyncServer.java as a single-file source program, with port 0 so the OS picks a free
        // port.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SyncServer.java", "0", "stubs/accounts.txt").start();
        // Kills the server when the test JVM exits, so no server outlives the run.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader lines = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Blocks until the server prints its first line, then keeps only the port number from it.
        String port = lines.readLine().replace("listening on ", "");
        // Keeps reading the server's output so its pipe never fills, and makes the lines visible
        // to tests.
        new Thread(() -> lines.lines().forEach(serverLines::add)).start();
        // Every "5999" becomes the live port, the blank credential values get the given user and
        // password, and every "files" gains ";fax".
        String jad = new String(Files.readAllBytes(Paths.get("MORANGE.jad")), "UTF-8").replace("5999", port)
                .replace("USERNAME: ", "USERNAME: " + user).replace("PASSWORD: ", "PASSWORD: " + password).replace("files", "files;fax");
        File file = File.createTempFile("morange", ".jad");
        Files.write(file.toPath(), jad.getBytes("UTF-8"));
        // Loads the MIDlet with the system class loader, so the MORANGE class this test reads is
        // the one the emulator runs.
        Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", file.getPath(), "Main.MORANGE"});
        return MORANGE.instance;
    }

    static void await(BooleanSupplier condition) throws InterruptedException
    {
        // Polls at most 100 times, 100 ms apart, which is about ten seconds in all.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(100);
        }
        // Checks the condition once more, so a condition that never comes true fails the test.
        assertTrue(condition.getAsBoolean());
    }

    static Displayable current()
    {
        return Display.getDisplay(MORANGE.instance).getCurrent();
    }

    static String titles()
    {
        StringBuffer titles = new StringBuffer();
        for (Object panel : MORANGE.instance.componentHost.panels)
        {
            titles.append(((ComponentPanel) panel).getTitle()).append(' ');
        }
        // Panel titles are joined by single spaces, and trim drops the trailing one; with no
        // panels the result is "".
        return titles.toString().trim();
    }
}
