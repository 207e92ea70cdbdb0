package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The strings table, loaded from the resource /strings.txt of key=value lines.
 */
public class Strings
{
    private static Hashtable table = new Hashtable();

    /**
     * The suffix that qualifies a user name.
     */
    public static String domain = "";

    /**
     * Loads the strings table.
     */
    public static void init()
    {
        try
        {
            InputStream in = Strings.class.getResourceAsStream("/strings.txt");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Read byte by byte because the length is unknown; decoding the whole file at once
            // keeps multi-byte UTF-8 characters intact.
            for (int b = in.read(); b >= 0; b = in.read())
            {
                bytes.write(b);
            }
            in.close();
            load(new String(bytes.toByteArray(), "UTF-8"), table);
        }
        catch (Exception e)
        {
            // If the resource cannot be read, the table keeps what it had, and get returns a
            // missing key as its own text.
            System.out.println("strings: " + e);
        }
        // Set after loading so it takes the loaded value.
        domain = get("domain");
    }

    /**
     * Puts each key=value line of the text into the table.
     */
    public static void load(final String text, final Hashtable into)
    {
        StringTokenizer lines = new StringTokenizer(text, "\r\n");
        while (lines.hasMoreElements())
        {
            String line = lines.nextToken();
            int equals = line.indexOf('=');
            // A line with no '=' or starting with '=' is skipped; the value keeps any later '='.
            // Blank lines never reach here.
            if (equals > 0)
            {
                into.put(line.substring(0, equals), line.substring(equals + 1));
            }
        }
    }

    /**
     * @return the text of the key, or the key itself when the table has none.
     */
    public static String get(final String key)
    {
        String text = (String) table.get(key);
        // Falling back to the key lets keys stand in as untranslated text.
        return text == null ? key : text;
    }
}
