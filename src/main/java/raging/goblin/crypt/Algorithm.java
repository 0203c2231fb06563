/*
 * Hashes a string in crypt style, picking MD5, SHA-256 or SHA-512 from the salt prefix and passing
 * the work to the matching arlut.csd.crypto routine. The SHA variants strip their three-character
 * prefix, then read an optional leading "rounds=N$" through getRoundsString and getRoundsCount
 * before hashing.
 */
package raging.goblin.crypt;

import arlut.csd.crypto.MD5Crypt;
import arlut.csd.crypto.Sha256Crypt;
import arlut.csd.crypto.Sha512Crypt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum Algorithm
{
	/**
	 * Each pattern must match the whole salt: "$1$" plus at least nine characters here, and
	 * sixteen for the SHA variants.
	 */
	CRYPT_MD5("^\\$1\\$.{9}.*")
	{
		public String crypt(String toCrypt, String salt)
		{
			return MD5Crypt.crypt(toCrypt, salt);
		}
	},
	CRYPT_SHA256("^\\$5\\$.{16}.*")
	{
        public String crypt(String toCrypt, String salt) throws CryptException
        {
            // Drops "$5$", so "$5$rounds=5000$abc..." becomes "rounds=5000$abc..." and the rounds
            // prefix sits at the start.
            salt = salt.substring(3);

            String roundsString = getRoundsString(salt);
            int rounds = getRoundsCount(roundsString);

            return Sha256Crypt.Sha256_crypt(toCrypt, salt, rounds);
        }
    },
	CRYPT_SHA512("^\\$6\\$.{16}.*")
	{
		public String crypt(String toCrypt, String salt) throws CryptException
		{
		    salt = salt.substring(3);

		    String roundsString = getRoundsString(salt);
			int rounds = getRoundsCount(roundsString);

			return Sha512Crypt.Sha512_crypt(toCrypt, salt, rounds);
		}
	},
	UNKNOWN("")
	{
		public String crypt(String toCrypt, String salt)
		{
			return null;
		}
	};

	private static final int DEFAULT_ROUNDS = 5000;
	private static final int LOWEST_ROUNDS = 1000;
    private static final int HIGHEST_ROUNDS = 999999999;
    private static final String ROUNDS_START = "^rounds=";
    private static final String ROUNDS_END = "$";
    private static final Pattern roundsPattern = Pattern.compile("^rounds=\\d+\\$");

    private Pattern pattern;

	Algorithm(String saltPattern)
	{
		this.pattern = Pattern.compile(saltPattern);
	}

	/**
	 * Tests MD5, then SHA-256, then SHA-512; the prefixes differ, so at most one can match.
	 */
	public static Algorithm getAlgorithm(String salt)
	{
		if (CRYPT_MD5.pattern.matcher(salt).matches())
		{
			return CRYPT_MD5;
		}
		else if (CRYPT_SHA256.pattern.matcher(salt).matches())
		{
			return CRYPT_SHA256;
		}
        else if (CRYPT_SHA512.pattern.matcher(salt).matches())
		{
            return CRYPT_SHA512;
        }
		else
		{
			return UNKNOWN;
		}
	}

	public abstract String crypt(String toCrypt, String salt) throws CryptException;

    private static int getRoundsCount(String roundsString) throws CryptException
    {
        int rounds;

        // Remove rounds string
        roundsString = roundsString.replace(ROUNDS_START.substring(1), "");

        // Remove end of rounds string
        roundsString = roundsString.replace(ROUNDS_END, "");

        try
        {
            rounds = Integer.parseInt(roundsString);

            // Check that our rounds are within the required bounds.
            // E.g. "rounds=50$" yields 50, raised to 1000.
            rounds = Math.max(rounds, LOWEST_ROUNDS);
            rounds = Math.min(rounds, HIGHEST_ROUNDS);
        }
        catch (NumberFormatException e)
        {
            // Reached when there is no rounds prefix (empty string) or the number overflows an
            // int, e.g. "rounds=99999999999$" gives 5000.
            rounds = DEFAULT_ROUNDS;
        }
        return rounds;
    }

    private static String getRoundsString(String salt)
    {
        Matcher matcher = roundsPattern.matcher(salt);
        // The anchored pattern accepts "rounds=digits$" only at the very start, so such text
        // elsewhere in the salt is ignored.
        if(matcher.find())
        {
            return matcher.group();
        }
        return "";
    }
}
