package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * The MIDlet's record store: record 1 holds the settings, record 2 the stored text.
 */
public class Registry
{
    /**
     * The open record store, or null.
     */
    public static RecordStore store;

    /**
     * Opens the record store, adding its two records when it is new.
     */
    public static void init()
    {
        try
        {
            // Created on first open.
            store = RecordStore.openRecordStore("MORANGE", true);
            // Empty records are added until record ids 1 and 2 exist, since read and write address
            // them by id.
            while (store.getNumRecords() < 2)
            {
                store.addRecord(new byte[0], 0, 0);
            }
        }
        catch (Exception e)
        {
            // After a failure store may stay null; read then returns "" and write only logs.
            System.out.println("registry: " + e);
        }
    }

    /**
     * @return the text of the record, or "".
     */
    public static String read(final int record)
    {
        try
        {
            byte[] data = store.getRecord(record);
            // getRecord gives null for a record with no data, which reads as "".
            return data == null ? "" : new String(data, "UTF-8");
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Replaces the text of the record.
     */
    public static synchronized void write(final int record, final String text)
    {
        try
        {
            byte[] data = text.getBytes("UTF-8");
            store.setRecord(record, data, 0, data.length);
        }
        catch (Exception e)
        {
            System.out.println("registry: " + e);
        }
    }
}
