// Stand-in for Minecraft's Font (class_327): 6 pixels a character, 9 a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
	public int width(String text) {
		return text.length() * 6;
	}

	public int method_30880(class_5481 text) {
		return this.width(text.text());
	}

	public List<class_5481> method_1728(class_2561 text, int maxWidth) {
		List<class_5481> lines = new ArrayList<>();
		String line = "";
		for (String word : text.getString().split(" ")) {
			String candidate = line.isEmpty() ? word : line + " " + word;
			// A single word wider than maxWidth stays whole here; Minecraft's splitter breaks it.
			if (!line.isEmpty() && this.width(candidate) > maxWidth) {
				String done = line;
				lines.add(() -> done);
				line = word;
			} else {
				line = candidate;
			}
		}
		String last = line;
		lines.add(() -> last);
		return lines;
	}
}
