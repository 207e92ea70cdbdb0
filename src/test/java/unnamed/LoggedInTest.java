/*
 * These tests share one MIDlet and one server, started once for the class with accepted
 * credentials. They check startup panels, stored credentials, panel activation, component
 * selection, dialogs, alerts and pause/resume. Some tests change shared state, such as the panel
 * list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import Main.MORANGE;

/**
 * The MIDlet started with descriptor credentials that the stand-in server accepts.
 */
public class LoggedInTest
{
    static MORANGE midlet;
    /**
     * The title string is saved before any test runs, because the selection test removes a panel
     * from the live list.
     */
    static String startTitles;

    @BeforeClass
    public static void start() throws Exception
    {
        midlet = Host.start("alice", "secret");
        // No test runs until the connection state reads 1.
        Host.await(() -> midlet.connection.state == 1);
        startTitles = Host.titles();
    }

    @Test
    public void startupLoadsPanelsAndLogsIn() throws Exception
    {
        // Fax was added to the descriptor's components, but no Fax title is expected.
        assertEquals("Email News Contacts Chat Calendar Tasks Files Home", startTitles);
        // A successful login stores the default user and a per-user password key of the form
        // PASSWORD_<user>.
        assertEquals("alice", PropertyStore.get("DEFAULT_USER"));
        assertEquals("secret", PropertyStore.get("PASSWORD_alice"));
        // The loop stops before the last panel (Home), so only the other panels must be active and
        // owned by alice.
        for (int i = 0; i < midlet.componentHost.panels.size() - 1; i++)
        {
            ComponentPanel panel = (ComponentPanel) midlet.componentHost.panels.elementAt(i);
            assertTrue(panel.active);
            assertEquals("alice", panel.user);
        }
        Host.await(() -> Host.serverLines.contains("message type 18 id 0: start 3"));
        // Host consumed the "listening on" line, so the first stored line shows that the login was
        // the first frame the server read.
        assertEquals("login alice accepted", Host.serverLines.firstElement());
    }

    @Test
    public void selectionRebuildsHostWithoutUntickedPanels() throws Exception
    {
        Vector list = midlet.buildComponentList(null);
        ((Component) list.elementAt(1)).selected = false;
        midlet.startLoadingComponents(list);
        Host.await(() -> Host.titles().equals("Email Contacts Chat Calendar Tasks Files Home"));
        // The saved selection lists only the ticked components, in order, and still includes fax.
        assertEquals("email;contact;chat;calendar;task;files;fax", PropertyStore.get("SELECTED_COMPONENTS"));
        midlet.pauseComponents();
        // The RSS primary panel stays unpaused after the pause, once it is no longer in the host.
        assertFalse(RssComponents.getPrimaryPanel().paused);
    }

    @Test
    public void errorDialogShowsItsTexts() throws Exception
    {
        MORANGE.showMessageDialog("Title", "Message", "More");
        Host.await(() -> Host.current() instanceof Alert);
        assertEquals("Title", Host.current().getTitle());
        // The alert body is the message and the extra text joined by a newline.
        assertEquals("Message\nMore", ((Alert) Host.current()).getString());
    }

    @Test
    public void alertKeepsTextAtMostEveryTenSeconds()
    {
        assertTrue(midlet.isLoggedIn());
        midlet.alert(10, false, false, false, null);
        // Right after the first text call, the second one leaves slot 2 of the registry still
        // holding "first".
        midlet.alert(10, false, true, true, "first");
        midlet.alert(10, false, true, false, "second");
        assertEquals("first", Registry.read(2));
    }

    @Test
    public void pauseAndResumeKeepTheScreen() throws Exception
    {
        Displayable shown = Host.current();
        midlet.pauseComponents();
        for (int i = 0; i < midlet.componentHost.panels.size() - 1; i++)
        {
            assertTrue(((ComponentPanel) midlet.componentHost.panels.elementAt(i)).paused);
        }
        // Drives the MIDlet's own lifecycle through the emulator, and the sleep gives startApp
        // time to finish before the screen is checked.
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        Thread.sleep(500);
        assertSame(shown, Host.current());
        midlet.startComponents();
        assertFalse(((ComponentPanel) midlet.componentHost.panels.elementAt(0)).paused);
    }
}
