/*
 * Loads every resource path and translation key that the backpack items, blocks, enchantments and
 * sounds name, and fails if a file is missing or if a translation resolves to its own key. Item
 * definitions are followed as a chain: the item JSON's conditional model, the model file of each
 * branch, then that model's layer0 texture PNG. Blocks go from the blockstate's empty-key variant
 * to its model file. Sounds go from the first entry in sounds.json to its .ogg file. Each file
 * read goes through json, which calls resource first, so a missing file fails with its path
 * instead of a null stream.
 */
package elrelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import elrelio.enchantment.BackpackEnchantments;

import java.io.InputStreamReader;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

import org.junit.jupiter.api.Test;

/** Every resource path and translation key the mod's code names resolves in its resources. */
class ResourcesTest {
	/**
	 * Root of the mod's assets on the classpath. The leading slash makes getResource look from the
	 * classpath root rather than from this class's package.
	 */
	private static final String ASSETS = "/assets/" + ElreLio.MOD_ID + "/";

	@Test
	void everyNamedResourceAndTranslationResolves() {
		for (var item : List.of(ElreLio.BACKPACK, ElreLio.BIG_BACKPACK, ElreLio.NETHERITE_BACKPACK)) {
			String name = new class_1799(item).method_63015().getString();
			// A translation that is missing renders as the key itself, so a name equal to the
			// description id means the item has no entry in the language file.
			assertNotEquals(item.getDescriptionId(), name);
			JsonObject definition = json(ASSETS + "items/" + item.key.location().path + ".json").getAsJsonObject("model");
			// Only the bundle's selected-item property is accepted, and the loop below then
			// requires both the on_true and the on_false branch to be present.
			assertEquals("minecraft:bundle/has_selected_item", definition.get("property").getAsString());
			for (String branch : List.of("on_true", "on_false")) {
				String model = definition.getAsJsonObject(branch).get("model").getAsString();
				// Only the path of each parsed id is used, so the model and texture files are
				// looked up under this mod's assets whatever namespace the JSON gives.
				String texture = json(ASSETS + "models/" + class_2960.parse(model).path + ".json").getAsJsonObject("textures").get("layer0").getAsString();
				resource(ASSETS + "textures/" + class_2960.parse(texture).path + ".png");
			}
		}
		for (var block : List.of(ElreLio.BACKPACK_BLOCK, ElreLio.BIG_BACKPACK_BLOCK, ElreLio.NETHERITE_BACKPACK_BLOCK)) {
			assertNotEquals(block.getDescriptionId(), class_2561.method_43471(block.getDescriptionId()).getString());
			// The blockstate must have a variant under the empty-string key. A blockstate split by
			// properties has no such key, so getAsJsonObject returns null and the test fails.
			String model = json(ASSETS + "blockstates/" + block.key.location().path + ".json").getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString();
			resource(ASSETS + "models/" + class_2960.parse(model).path + ".json");
		}
		for (class_5321<?> enchantment : List.of(BackpackEnchantments.OVERFLOW, BackpackEnchantments.EXPANSION, BackpackEnchantments.SOULBOUND, BackpackEnchantments.REINFORCED)) {
			// Enchantment names are checked through the key derived from the enchantment id,
			// enchantment.<mod id>.<id path>.
			String key = "enchantment." + ElreLio.MOD_ID + "." + enchantment.method_29177().path;
			assertNotEquals(key, class_2561.method_43471(key).getString());
		}
		String emptyKey = "item.beagles-packs.backpack.empty.description";
		assertNotEquals(emptyKey, class_2561.method_43471(emptyKey).getString());
		JsonObject sounds = json(ASSETS + "sounds.json");
		for (var sound : List.of(ElreLio.BACKPACK_OPEN_SOUND, ElreLio.BACKPACK_CLOSE_SOUND, ElreLio.BACKPACK_RUSTLE_SOUND)) {
			// Sound files are searched under this mod's assets only, so each sound event must be
			// in the mod's namespace.
			assertEquals(ElreLio.MOD_ID, sound.location().namespace);
			// Only the first file listed for each event is checked.
			String file = sounds.getAsJsonObject(sound.location().path).getAsJsonArray("sounds").get(0).getAsString();
			resource(ASSETS + "sounds/" + class_2960.parse(file).path + ".ogg");
		}
		resource(ASSETS + "textures/backpack_gui.png");
	}

	private static void resource(String path) {
		// The path doubles as the failure message, so a failing run names the missing file.
		assertNotNull(ResourcesTest.class.getResource(path), path);
	}

	private static JsonObject json(String path) {
		resource(path);
		// The top level must be a JSON object, or getAsJsonObject throws.
		return JsonParser.parseReader(new InputStreamReader(ResourcesTest.class.getResourceAsStream(path))).getAsJsonObject();
	}
}
