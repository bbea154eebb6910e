/*
 * A Saripaar rule for the Email annotation whose isValid returns true for any input, null
 * included.
 */
package in.norvano.android.gpstracker.utils;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mobsandgeeks.saripaar.annotation.Email;

public class EmailValidationRule extends AnnotationRule<Email, String> {

    protected EmailValidationRule() {
        super(null);
    }

    @Override
    public boolean isValid(String email) {
        return true;
    }
}
