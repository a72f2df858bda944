/*
 * Keeps at most one item stack per player UUID in a static ConcurrentHashMap shared by all
 * callers. put stores or removes an entry, get falls back to field_8037, and clear removes the
 * entry.
 */
package elrelio.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1799;

public final class BackpackSoulboundCache {
    private static final Map<UUID, class_1799> CACHE = new ConcurrentHashMap<>();

    private BackpackSoulboundCache() {
    }

    public static void put(UUID playerUuid, class_1799 backpack) {
        if (backpack.method_7960()) {
            CACHE.remove(playerUuid);
            return;
        }

        // A null UUID throws here, since ConcurrentHashMap rejects null keys.
        CACHE.put(playerUuid, backpack.method_46651(1));
    }

    public static class_1799 get(UUID playerUuid) {
        return CACHE.getOrDefault(playerUuid, class_1799.field_8037);
    }

    public static void clear(UUID playerUuid) {
        CACHE.remove(playerUuid);
    }
}
