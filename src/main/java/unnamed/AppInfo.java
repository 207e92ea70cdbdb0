package unnamed;

/**
 * Facts about this build.
 */
public class AppInfo
{
    /**
     * The version, the same as MIDlet-Version in the descriptor.
     */
    public static final String version = "1.0.0";
}
