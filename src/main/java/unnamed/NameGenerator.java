package unnamed;

import java.util.Random;

/**
 * Makes names for unregistered users.
 */
public class NameGenerator
{
    /**
     * @return a new random name of letters and digits.
     */
    public static String generate()
    {
        // Radix 36 writes the number with digits and lowercase letters.
        return Long.toString(Math.abs(new Random().nextLong()), 36);
    }
}
