// Stand-in for Minecraft's FramerateLimitTracker (class_9919): no frame limit here, so input needs no wake-up.
package net.minecraft;

public class class_9919 {
	public void method_61939() {
	}
}
