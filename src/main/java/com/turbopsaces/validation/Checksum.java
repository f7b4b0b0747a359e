/*
 * Computes a CRC32 of JSON content by parsing the text and re-serializing it unindented, so layout
 * whitespace does not change the result.
 */
package com.turbopsaces.validation;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.zip.CRC32;

/**
 * CRC32 checksum of a JSON document's content, whatever its whitespace.
 */
public class Checksum {

	public static String chk( ObjectMapper mapper, String json ) throws IOException {
		CRC32 crc = new CRC32();
		// Parsing to a tree and writing it back compactly drops whitespace between tokens before
		// the bytes are checksummed.
		crc.update( mapper.writer().without( SerializationFeature.INDENT_OUTPUT ).writeValueAsBytes( mapper.readTree( json ) ) );
		// Hex has no leading zeros, so a CRC of 0x0000abcd gives "abcd".
		return Long.toHexString( crc.getValue() );
	}
}
