/*
 * Empty base class that the @Keep annotation protects from code shrinking.
 */
package hu.peltafen.tablogreg.model.data;

import androidx.annotation.Keep;

@Keep
public class BaseRequest {
}
