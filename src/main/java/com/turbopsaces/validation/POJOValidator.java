/*
 * Runs Jakarta Bean Validation on plain objects by forwarding every Validator call to a default
 * validator held by the instance, and turns a violation into a one-line message.
 */
package com.turbopsaces.validation;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.validation.executable.ExecutableValidator;
import jakarta.validation.metadata.BeanDescriptor;

import java.util.Set;

/**
 * Checks the constraint annotations of plain objects with Hibernate Validator's default validator.
 */
public class POJOValidator implements Validator {

	/**
	 * Each POJOValidator builds its own factory and validator when it is constructed, and all
	 * methods below share this one.
	 */
	private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

	/**
	 * One line for a violation: the property path, a colon, a space and the message.
	 */
	public static String formatViolation( ConstraintViolation<?> violation ) {
		// A null on a property named "name" with the default message would give "name: must not be
		// null".
		return violation.getPropertyPath() + ": " + violation.getMessage();
	}

	@Override
	public <T> Set<ConstraintViolation<T>> validate( T object, Class<?>... groups ) {
		// With no groups passed, the standard Default group is checked, and an empty set means no
		// violations.
		return validator.validate( object, groups );
	}

	@Override
	public <T> Set<ConstraintViolation<T>> validateProperty( T object, String propertyName, Class<?>... groups ) {
		return validator.validateProperty( object, propertyName, groups );
	}

	@Override
	public <T> Set<ConstraintViolation<T>> validateValue( Class<T> beanType, String propertyName, Object value, Class<?>... groups ) {
		// Checks a candidate value against a property's constraints without needing an instance of
		// the bean.
		return validator.validateValue( beanType, propertyName, value, groups );
	}

	@Override
	public BeanDescriptor getConstraintsForClass( Class<?> clazz ) {
		return validator.getConstraintsForClass( clazz );
	}

	@Override
	public <T> T unwrap( Class<T> type ) {
		return validator.unwrap( type );
	}

	@Override
	public ExecutableValidator forExecutables() {
		return validator.forExecutables();
	}
}
