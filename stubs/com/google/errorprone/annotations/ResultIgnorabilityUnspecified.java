// Stand-in for com.google.errorprone.annotations.ResultIgnorabilityUnspecified (Error Prone
// annotations), which no published error_prone_annotations release contains.
package com.google.errorprone.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose result may or may not be ignored by its callers.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ResultIgnorabilityUnspecified {
}
