package unnamed;

import java.util.Hashtable;

/**
 * The settings, saved by Preferences whenever they change outside an update bracket.
 */
public class PropertyStore
{
    static Hashtable table = new Hashtable();
    static Preferences preferences;
    private static int updates;

    /**
     * @return the setting, or "" when there is none.
     */
    public static String get(final String key)
    {
        String value = (String) table.get(key);
        return value == null ? "" : value;
    }

    /**
     * @return the setting, or the value when there is none.
     */
    public static String getOrDefault(final String key, final String value)
    {
        // A stored empty value is returned as is, not replaced by the default.
        return table.containsKey(key) ? get(key) : value;
    }

    /**
     * Sets and saves the setting.
     */
    public static synchronized void put(final String key, final String value)
    {
        table.put(key, value);
        // Every put rewrites the whole record; wrap a batch in beginUpdate and endUpdate to save
        // once.
        save();
    }

    /**
     * Holds back saving until the matching endUpdate.
     */
    public static synchronized void beginUpdate()
    {
        updates++;
    }

    /**
     * Closes an update bracket, saving when it is the last.
     */
    public static synchronized void endUpdate()
    {
        // Must match a beginUpdate; while the count is not 0, nothing is saved.
        updates--;
        save();
    }

    private static void save()
    {
        // Nothing is saved before a Preferences exists.
        if (updates == 0 && preferences != null)
        {
            preferences.save();
        }
    }
}
