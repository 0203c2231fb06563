// Stand-in for arlut.csd.crypto.MD5Crypt, a library no registry serves; hands the work on to commons-codec.
package arlut.csd.crypto;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.Md5Crypt;

public class MD5Crypt
{
	/** Salt with its "$1$" prefix. */
	public static String crypt(String password, String salt)
	{
		return Md5Crypt.md5Crypt(password.getBytes(StandardCharsets.UTF_8), salt);
	}
}
