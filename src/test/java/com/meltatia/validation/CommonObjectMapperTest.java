/*
 * Builds a nested object graph with random values and serializes it with Jackson, then checks what
 * Checksum.chk returns for that JSON. The test expects the same checksum for compact and
 * pretty-printed JSON of the same data, and a different checksum once one field changes. A second
 * test expects chk to throw IOException for truncated JSON.
 */
package com.meltatia.validation;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.turbopsaces.validation.Checksum;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.SecureRandom;

import org.apache.commons.lang3.RandomStringUtils;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class CommonObjectMapperTest {

	@Test
	public void works() throws IOException {
		SecureRandom rnd = new SecureRandom();
		ObjectMapper mapper = new ObjectMapper();

		Child1 child1 = new Child1();
		child1.a1 = BigDecimal.valueOf( Math.random() );
		child1.b2 = Math.random();
		Child2 c21 = new Child2();
		c21.d3 = (float) Math.random();
		// The cast keeps only the low 16 bits, so t5 can be any short value, negatives included.
		c21.t5 = (short) rnd.nextInt();
		Child2 c22 = new Child2();
		c22.d3 = (float) Math.random();
		c22.t5 = (short) rnd.nextInt();
		child1.nested = new Child2[] { c21, c22 };

		Root root = new Root();
		root.i1 = rnd.nextInt();
		root.l2 = rnd.nextLong();
		root.s3Arr = new String[] { "b2", "c2", "d3" };
		root.b4 = rnd.nextBoolean();
		// The simple name has 22 characters, so s5 is 22 random letters.
		root.s5 = RandomStringUtils.randomAlphabetic( getClass().getSimpleName().length() );
		root.child1 = child1;

		String checksum = Checksum.chk( mapper, mapper.writeValueAsString( root ) );
		System.out.println( checksum );
		// Only whitespace separates the pretty-printed string from the compact one, so this
		// assertion requires chk to ignore layout and depend on content.
		Assertions.assertEquals( checksum, Checksum.chk( mapper, mapper.writerWithDefaultPrettyPrinter().writeValueAsString( root ) ) );
		root.b4 = !root.b4;
		// Negating b4 changes a single boolean in the JSON, and the checksum must change with it.
		Assertions.assertNotEquals( checksum, Checksum.chk( mapper, mapper.writeValueAsString( root ) ) );
	}

	@Test
	public void malformedJsonThrows() {
		// The object is never closed, so the text cannot be parsed, and chk must report that as an
		// IOException instead of returning a value.
		Assertions.assertThrows( IOException.class, () -> Checksum.chk( new ObjectMapper(), "{\"i1\": 1" ) );
	}

	/**
	 * Public fields let Jackson serialize these classes without getters.
	 */
	public static class Root {
		public int i1;
		public long l2;
		public String[] s3Arr;
		public boolean b4;
		public Child1 child1;
		public String s5;
	}

	public static class Child1 {
		public BigDecimal a1;
		public double b2;
		public Child2[] nested;
	}

	public static class Child2 {
		public float d3;
		public short t5;
	}
}
