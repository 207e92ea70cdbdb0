/*
 * The MIDlet starts with blank credentials, and the tests begin only once the login dialog is on
 * screen. Methods run in name order. That order puts the refused login before the unregistered
 * login, which activates panels the refusal test expects to stay inactive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import Main.MORANGE;

/**
 * The MIDlet started with no credentials anywhere: it waits at the login dialog.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginDialogTest
{
    static MORANGE midlet;

    @BeforeClass
    public static void start() throws Exception
    {
        midlet = Host.start("", "");
        Host.await(() -> Host.current() instanceof UserDialog);
    }

    @Test
    public void loginRefusedLocallyAndByServerChangesNothing() throws Exception
    {
        // Bob's stored password is "right", so "wrong" fails the local check. The server log still
        // records a refused login for bob.
        PropertyStore.put("PASSWORD_bob", "right");
        midlet.login("bob", "wrong");
        // A refused login leaves the current user empty, the first panel inactive and the
        // connection state at 0.
        assertEquals("", midlet.currentUser);
        assertFalse(((ComponentPanel) midlet.componentHost.panels.elementAt(0)).active);
        assertEquals(0, midlet.connection.state);
        Host.await(() -> Host.current() instanceof Alert);
        assertTrue(Host.serverLines.contains("login bob refused"));
    }

    @Test
    public void loginUnregisteredActivatesPanels()
    {
        midlet.loginUnregistered();
        // An unregistered session gets a user id starting with "!".
        assertTrue(midlet.currentUser.startsWith("!"));
        assertEquals("Unregistered User", midlet.getDisplayName());
        assertTrue(((ComponentPanel) midlet.componentHost.panels.elementAt(0)).active);
    }
}
