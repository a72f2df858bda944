// Stand-in for Minecraft's TagKey (class_6862): a tag id whose members come from data/<ns>/tags/<kind>/<path>.json on the classpath.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public record class_6862<T>(String kind, class_2960 id) {
	public Set<class_2960> members() {
		Set<class_2960> members = new HashSet<>();
		try (var in = class_6862.class.getResourceAsStream("/data/" + this.id.namespace + "/tags/" + this.kind + "/" + this.id.path + ".json")) {
			if (in != null) {
				JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values").forEach(value -> members.add(class_2960.parse(value.getAsString())));
			}
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		return members;
	}
}
