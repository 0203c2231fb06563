// Stand-in for arlut.csd.crypto.Sha256Crypt, a library no registry serves; hands the work on to commons-codec.
package arlut.csd.crypto;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.Sha2Crypt;

public class Sha256Crypt
{
	/** Salt without "$5$", maybe still starting with "rounds=N$"; hashes with the given rounds. */
	public static String Sha256_crypt(String password, String salt, int rounds)
	{
		return Sha2Crypt.sha256Crypt(password.getBytes(StandardCharsets.UTF_8), withRounds("$5$", salt, rounds));
	}

	/** Rebuilds the full salt, with the given rounds in place of those written; without any, the default 5000 holds. */
	static String withRounds(String prefix, String salt, int rounds)
	{
		String rest = salt.replaceFirst("^rounds=\\d+\\$", "");
		return prefix + (rest.equals(salt) ? "" : "rounds=" + rounds + "$") + rest;
	}
}
