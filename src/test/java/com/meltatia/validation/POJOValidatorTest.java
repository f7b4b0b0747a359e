/*
 * Validates a bean carrying Jakarta constraints with POJOValidator, once through Spring's
 * SpringValidatorAdapter and once directly. Each test checks the text that
 * POJOValidator.formatViolation produces for each violation: the field name, a colon and the
 * constraint message.
 */
package com.meltatia.validation;

import com.turbopsaces.validation.POJOValidator;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotEmpty;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.validation.beanvalidation.SpringValidatorAdapter;

public class POJOValidatorTest {

	@Test
	public void works() {
		POJOValidator validator = new POJOValidator();

		Bean bean = new Bean();
		bean.v1 = String.valueOf( System.currentTimeMillis() );
		// The current time in milliseconds is far above 10, so @Max fails on v2.
		bean.v2 = System.currentTimeMillis();

		// SpringValidatorAdapter wraps POJOValidator behind Spring's validator API, and its
		// validate call returns the Jakarta ConstraintViolation set.
		SpringValidatorAdapter adapter = new SpringValidatorAdapter( validator );
		Set<ConstraintViolation<Object>> violations = adapter.validate( bean );
		// v1 is a non-empty timestamp string, so the @Max violation on v2 is the only one
		// expected.
		Assertions.assertEquals( 1, violations.size() );
		for ( ConstraintViolation<Object> violation : violations ) {
			System.out.println( POJOValidator.formatViolation( violation ) );
			Assertions.assertEquals( "v2: must be less than or equal to 10", POJOValidator.formatViolation( violation ) );
		}
	}

	@Test
	public void reportsEachFaultyField() {
		Bean bean = new Bean();
		bean.v1 = "";
		// 11 passes @Min(1) but fails @Max(10), and the empty string fails @NotEmpty, so exactly
		// two violations are expected.
		bean.v2 = 11;
		// Collecting into a set makes the comparison independent of the order in which violations
		// are returned.
		Set<String> lines = new POJOValidator().validate( bean ).stream().map( POJOValidator::formatViolation ).collect( Collectors.toSet() );
		Assertions.assertEquals( Set.of( "v1: must not be empty", "v2: must be less than or equal to 10" ), lines );
	}

	public static class Bean {
		@NotEmpty
		public String v1;

		/**
		 * Both bounds are inclusive, so v2 is valid only from 1 to 10.
		 */
		@Min(1)
		@Max(10)
		public long v2;
	}
}
