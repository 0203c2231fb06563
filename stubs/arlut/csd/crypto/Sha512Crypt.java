// Stand-in for arlut.csd.crypto.Sha512Crypt, a library no registry serves; hands the work on to commons-codec.
package arlut.csd.crypto;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.Sha2Crypt;

public class Sha512Crypt
{
	/** Salt without "$6$", maybe still starting with "rounds=N$"; hashes with the given rounds. */
	public static String Sha512_crypt(String password, String salt, int rounds)
	{
		return Sha2Crypt.sha512Crypt(password.getBytes(StandardCharsets.UTF_8), Sha256Crypt.withRounds("$6$", salt, rounds));
	}
}
