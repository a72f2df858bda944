// Stand-in for Minecraft's FramerateLimitTracker (class_9919): counts input events.
package net.minecraft;

public class class_9919 {
	public int inputs;

	public void method_61939() {
		this.inputs++;
	}
}
