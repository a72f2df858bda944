// Stand-in for Minecraft's BeehiveBlockEntity (class_4482): only its Occupant record.
package net.minecraft;

public final class class_4482 {
	public record class_9309(int ticksInHive) {
	}
}
