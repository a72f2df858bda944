// Stand-in for Minecraft's ResourceLocation (class_2960): a namespace and a path.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class class_2960 {
	public static final Codec<class_2960> CODEC = Codec.STRING.flatXmap(s -> DataResult.success(parse(s)), id -> DataResult.success(id.toString()));
	public final String namespace;
	public final String path;

	private class_2960(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	public static class_2960 method_60656(String path) {
		return new class_2960("minecraft", path);
	}

	public static class_2960 parse(String id) {
		int colon = id.indexOf(':');
		// No character check here; Minecraft rejects invalid namespaces and paths with an
		// exception.
		return colon < 0 ? method_60656(id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2960 id && id.namespace.equals(this.namespace) && id.path.equals(this.path);
	}

	@Override
	public int hashCode() {
		return this.namespace.hashCode() * 31 + this.path.hashCode();
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}
}
