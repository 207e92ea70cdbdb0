package unnamed;

import java.util.Enumeration;

/**
 * Loads the saved settings into PropertyStore and saves them back when they change.
 */
public class Preferences
{
    public Preferences()
    {
        // Record 1 holds key=value lines, the same format that save writes back.
        Strings.load(Registry.read(1), PropertyStore.table);
        // Until this is set, PropertyStore changes are kept only in memory.
        PropertyStore.preferences = this;
    }

    /**
     * Saves every setting as a key=value line.
     */
    public void save()
    {
        // Each save rewrites every setting, not only the changed one.
        StringBuffer buffer = new StringBuffer();
        for (Enumeration keys = PropertyStore.table.keys(); keys.hasMoreElements();)
        {
            Object key = keys.nextElement();
            buffer.append(key).append('=').append(PropertyStore.table.get(key)).append('\n');
        }
        Registry.write(1, buffer.toString());
    }
}
