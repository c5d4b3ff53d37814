/*
 * Declares three error kinds: network, unknown and local.
 */
package hu.peltafen.tablogreg.model.error;

import androidx.annotation.Keep;

@Keep
public enum ErrorEnum {
    NETWORK_ERROR,
    UNKNOWN_ERROR,
    LOCAL_ERROR
}
