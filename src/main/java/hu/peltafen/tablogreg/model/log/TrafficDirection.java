/*
 * Traffic directions, stored by name in the direction column.
 */
package hu.peltafen.tablogreg.model.log;

import androidx.annotation.Keep;

@Keep
public enum TrafficDirection {
    UPWARD,
    DOWNWARD
}
