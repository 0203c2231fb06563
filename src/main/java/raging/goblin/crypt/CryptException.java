/*
 * Checked exception that Crypt.crypt throws when a salt matches no known algorithm.
 */
package raging.goblin.crypt;

public class CryptException extends Exception
{
    public CryptException(String message)
    {
        super(message);
    }

    public CryptException(String message, Exception cause)
    {
        super(message, cause);
    }
}
