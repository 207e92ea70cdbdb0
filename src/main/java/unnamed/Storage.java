package unnamed;

/**
 * Text kept in the record store.
 */
public class Storage
{
    /**
     * Keeps the text, replacing what was kept before.
     */
    public void save(final String data)
    {
        // Record 2; record 1 holds the settings and is left untouched.
        Registry.write(2, data);
    }

    /**
     * @return true while the record store is open.
     */
    public boolean isReady()
    {
        return Registry.store != null;
    }
}
