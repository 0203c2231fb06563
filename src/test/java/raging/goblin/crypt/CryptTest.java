/*
 * Checks Crypt.crypt against fixed hashes for "$1$", "$5$" and "$6$" salts, including how rounds
 * values are clamped, and runs Crypt.main with System.out and System.err captured to compare what
 * it prints. The run helper swaps both streams, calls main, restores them and returns the two
 * captured texts.
 */
package raging.goblin.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CryptTest
{
	/**
	 * Every expected hash below is computed from this password, so changing it invalidates them
	 * all.
	 */
	private static final String PASSWORD = "rasmuslerdorf";

	@Test
	public void md5() throws CryptException
	{
		assertEquals("$1$rasmusle$rISCgZzpwk3UhDidwXvin0", Crypt.crypt(PASSWORD, "$1$rasmusle$"));
	}

	@Test
	public void sha256WithAndWithoutRounds() throws CryptException
	{
		// The expected hash keeps only the first 16 salt characters, "usesomesillystri", so longer
		// salts are cut.
		assertEquals("$5$rounds=5000$usesomesillystri$KqJWpanXZHKq2BOB43TSaYhEWsQ1Lr5QNyPCDH/Tp.6",
				Crypt.crypt(PASSWORD, "$5$rounds=5000$usesomesillystringforsalt$"));
		assertEquals("$5$saltstringsaltst$4jyYkov.BkwoCkHejeh7XNKylAwnSimyDodeGlAX5A1",
				Crypt.crypt(PASSWORD, "$5$saltstringsaltstring"));
	}

	@Test
	public void sha512FromCommandLine() throws CryptException
	{
		String[] out = run(PASSWORD, "$6$rounds=5000$usesomesillystringforsalt$");
		assertEquals("$6$rounds=5000$usesomesillystri$D4IrlXatmP7rx3P3InaxBeoomnAihCKRVQP22JZ6EY47Wc6BkroIuUUBOov1i.S5KPgErtP/EN5mcO.ChWQW21\n", out[0]);
	}

	@Test
	public void roundsBounded() throws CryptException
	{
		// A rounds value of 10 comes back as rounds=1000, so values below that floor are raised to
		// it.
		assertEquals("$6$rounds=1000$saltstringsaltst$pK0n/L1rZhjHKosG6DW8bi8QGQJQnep3GJAg.vF8.IABzbl2PBNQXkEwnJPGhVY5IXbQg/kkRLuCYcnYg2dZc0",
				Crypt.crypt(PASSWORD, "$6$rounds=10$saltstringsaltstring"));
		// Beyond int range falls back to 5000
		assertEquals(Crypt.crypt(PASSWORD, "$5$rounds=5000$saltstringsaltstring"),
				Crypt.crypt(PASSWORD, "$5$rounds=99999999999$saltstringsaltstring"));
	}

	@Test
	public void usage() throws CryptException
	{
		// The usage example's output is what crypt gives
		assertTrue(run(PASSWORD)[0].contains(Crypt.crypt(PASSWORD, "$6$rounds=5000$usesomesillystringforsalt$")));
	}

	@Test
	public void unknownSalt() throws CryptException
	{
		String[] out = run(PASSWORD, "xx");
		// Main reports an unknown salt on stderr and prints nothing on stdout, without throwing,
		// since run does not catch.
		assertEquals("", out[0]);
		assertEquals("Could not determine algorithm through provided salt: xx\n", out[1]);
		// Too short for "$1$", so no algorithm either
		assertThrows(CryptException.class, () -> Crypt.crypt(PASSWORD, "$1$short"));
	}

	/** Runs main; returns stdout and stderr. */
	private static String[] run(String... args) throws CryptException
	{
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
		System.setOut(new PrintStream(o));
		System.setErr(new PrintStream(e));
		try
		{
			Crypt.main(args);
		}
		finally
		{
			// Restoring in finally keeps later tests printing normally even when main throws.
			System.setOut(out);
			System.setErr(err);
		}
		// Both buffers decode with the platform default charset.
		return new String[] { o.toString(), e.toString() };
	}
}
