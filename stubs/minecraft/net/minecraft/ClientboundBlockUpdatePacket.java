// Stand-in for Minecraft's ClientboundBlockUpdatePacket: a changed block state for clients.
package net.minecraft;

public record ClientboundBlockUpdatePacket(class_2338 pos, class_2680 state) implements class_2596<class_2602> {
}
