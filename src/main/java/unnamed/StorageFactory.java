package unnamed;

/**
 * Makes the storage.
 */
public class StorageFactory
{
    /**
     * @return the storage in the MIDlet's record store.
     */
    public static Storage create()
    {
        // A new object on every call; all of them share record 2 of the store.
        return new Storage();
    }
}
