/*
 * Command-line entry and static helper that hash a string with a salt, choosing the algorithm from
 * the salt through Algorithm.
 */
package raging.goblin.crypt;

public class Crypt
{
	public static void main(String args[]) throws CryptException
	{
		// Expects the text, then the salt; a failure prints only its message to standard error.
		if (args.length == 2)
		{
            try
            {
                System.out.println(crypt(args[0], args[1]));
            }
            catch (CryptException e)
            {
                System.err.println(e.getMessage());
            }
		}
		else
		{
			printUsage();
		}
	}

	public static String crypt(String toCrypt, String salt) throws CryptException
	{
		Algorithm algorithm = Algorithm.getAlgorithm(salt);
		// A salt with any other prefix, or one that is too short, fails here rather than reaching
		// UNKNOWN's null result.
		if (algorithm == Algorithm.UNKNOWN) throw new CryptException("Could not determine algorithm through provided salt: " + salt);
		return algorithm.crypt(toCrypt, salt);
	}

	private static void printUsage()
	{
		System.out.println("Crypt - Provides password encryption simular to PHP crypt function.");
		System.out.println("Usage: java -jar Crypt.jar <String to encrypt> <salt>");
		System.out.println("Eg: java -jar Crypt.jar rasmuslerdorf $6$rounds=5000$usesomesillystringforsalt$");
		System.out.println("Will generate the output: $6$rounds=5000$usesomesillystri$D4IrlXatmP7rx3P3InaxBeoomnAihCKRVQP22JZ6EY47Wc6BkroIuUUBOov1i.S5KPgErtP/EN5mcO.ChWQW21");
	}
}
