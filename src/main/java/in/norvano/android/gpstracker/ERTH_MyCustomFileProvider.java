/*
 * Declares a FileProvider subclass with no added behaviour of its own.
 */
package in.norvano.android.gpstracker;

import androidx.core.content.FileProvider;

public class ERTH_MyCustomFileProvider extends FileProvider {
}
