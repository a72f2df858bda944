/*
 * Record pairing a BackpackContents value with a maximum weight held as an exact Fraction.
 */
package elrelio.tooltip;

import elrelio.component.BackpackContents;

import net.minecraft.class_5632;

import org.apache.commons.lang3.math.Fraction;

public record BackpackTooltip(BackpackContents contents, Fraction maxWeight) implements class_5632 {
}
