// Stand-in for Minecraft's SubmitNodeCollector (class_11659): records the items submitted for drawing, with their pose.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public interface class_11659 {
	void submitItem(class_1799 stack, class_811 displayContext, Matrix4f pose, int light, int overlay, int outlineColor);

	class Recorder implements class_11659 {
		public record Submit(class_1799 stack, class_811 displayContext, Matrix4f pose, int light, int overlay, int outlineColor) {
		}

		public final List<Submit> submits = new ArrayList<>();

		@Override
		public void submitItem(class_1799 stack, class_811 displayContext, Matrix4f pose, int light, int overlay, int outlineColor) {
			this.submits.add(new Submit(stack, displayContext, pose, light, overlay, outlineColor));
		}
	}
}
