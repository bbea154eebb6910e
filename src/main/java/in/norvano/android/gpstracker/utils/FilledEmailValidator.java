package in.norvano.android.gpstracker.utils;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidateUsing(value = EmailValidationRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FilledEmailValidator {
    /**
     * @return int The error message resource.
     */
    int messageResId() default -1;

    /**
     * @return String The error message.
     */
    String message() default "Invalid email!";

    /**
     * @return int The sequence of the annotation, in other words, on which
     * order the <code>@Annotation</code> should be processed.
     */
    int sequence() default -1;
}
