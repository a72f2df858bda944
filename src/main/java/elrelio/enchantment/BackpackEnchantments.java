/*
 * Resolves the levels of four mod enchantment keys on a stack and turns them into yes/no checks
 * or, for expansion, a capacity bonus fraction. Every stack query funnels into the three-argument
 * getLevel. When registries are given, it tries a registry lookup first, then the stack's two
 * enchantment lists in turn. The list-scanning getLevel matches entries by holder key or by key
 * identifier. Overloads without a registries argument pass null, so they rely on the lists alone.
 */
package elrelio.enchantment;

import elrelio.ElreLio;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.apache.commons.lang3.math.Fraction;
import org.jspecify.annotations.Nullable;

/**
 * Registry keys and convenience queries for backpack enchantments.
 * <p>
 * Enchantment levels come either from the stack's enchantment lists or via
 * registry queries when a registry access is available.
 */
public final class BackpackEnchantments {
    /**
     * Each key pairs the registry field_41265 with an id from ElreLio.id, and that id is what
     * getLevel compares.
     */
    public static final class_5321<class_1887> OVERFLOW = class_5321.method_29179(class_7924.field_41265, ElreLio.id("overflow"));

    /**
     * Expansion adds additional capacity based on level.
     */
    public static final class_5321<class_1887> EXPANSION = class_5321.method_29179(class_7924.field_41265, ElreLio.id("expansion"));

    public static final class_5321<class_1887> SOULBOUND = class_5321.method_29179(class_7924.field_41265, ElreLio.id("soulbound"));

    public static final class_5321<class_1887> REINFORCED = class_5321.method_29179(class_7924.field_41265, ElreLio.id("reinforced"));

    private BackpackEnchantments() {
    }

    /**
     * Passing null skips the registry lookup, so only the stack's enchantment lists are consulted.
     */
    public static boolean hasOverflow(class_1799 stack) {
        return hasOverflow(stack, null);
    }

    public static boolean hasOverflow(class_1799 stack, @Nullable class_5455 registries) {
        return getLevel(stack, OVERFLOW, registries) > 0;
    }

    public static boolean hasSoulbound(class_1799 stack) {
        return hasSoulbound(stack, null);
    }

    public static boolean hasSoulbound(class_1799 stack, @Nullable class_5455 registries) {
        return getLevel(stack, SOULBOUND, registries) > 0;
    }

    public static boolean hasReinforced(class_1799 stack) {
        return hasReinforced(stack, null);
    }

    public static boolean hasReinforced(class_1799 stack, @Nullable class_5455 registries) {
        return getLevel(stack, REINFORCED, registries) > 0;
    }

    public static int getExpansionLevel(class_1799 stack) {
        return getLevel(stack, EXPANSION, null);
    }

    public static int getExpansionLevel(class_9304 enchantments) {
        return getLevel(enchantments, EXPANSION);
    }

    /**
     * Level 1 gives 1/2, level 2 gives 1 and level 3 gives 2. Level 0, or any level above 3, falls
     * to the default and gives zero.
     */
    public static Fraction getExpansionBonus(class_1799 stack) {
        return switch (getExpansionLevel(stack)) {
            case 1 -> Fraction.getFraction(1, 2);
            case 2 -> Fraction.ONE;
            case 3 -> Fraction.getFraction(2, 1);
            default -> Fraction.ZERO;
        };
    }

    /**
     * Same table as the stack version, but it reads one list directly with no fallback, so the two
     * tables must be kept in step.
     */
    public static Fraction getExpansionBonus(class_9304 enchantments) {
        return switch (getExpansionLevel(enchantments)) {
            case 1 -> Fraction.getFraction(1, 2);
            case 2 -> Fraction.ONE;
            case 3 -> Fraction.getFraction(2, 1);
            default -> Fraction.ZERO;
        };
    }

    /**
     * Returns the first positive level found in this order: the registry lookup, then list
     * field_49633, then list field_49643.
     */
    private static int getLevel(class_1799 stack, class_5321<class_1887> enchantmentKey, @Nullable class_5455 registries) {
        if (registries != null) {
            // Prefer the registry lookup when registries are available, then fall back to the stack's components
            int fromHelper = registries.method_30530(class_7924.field_41265)
                    .method_46746(enchantmentKey)
                    .map(enchantment -> class_1890.method_8225(enchantment, stack))
                    .orElse(0);
            // A zero from the registry path, whether from a missing entry or no enchantment, does
            // not end the search; it falls through to the lists.
            if (fromHelper > 0) {
                return fromHelper;
            }
        }

        int level = getLevel(stack.method_58695(class_9334.field_49633, class_9304.field_49385), enchantmentKey);
        if (level > 0) {
            return level;
        }

        // This is the last fallback, so its result is returned as is, even when it is 0.
        return getLevel(stack.method_58695(class_9334.field_49643, class_9304.field_49385), enchantmentKey);
    }

    private static int getLevel(class_9304 enchantments, class_5321<class_1887> enchantmentKey) {
        for (class_6880<class_1887> enchantment : enchantments.method_57534()) {
            // An entry whose own key carries the same identifier also counts as a match, even when
            // method_40225 reports no match.
            boolean sameKey = enchantment.method_40230()
                    .map(registryKey -> registryKey.method_29177().equals(enchantmentKey.method_29177()))
                    .orElse(false);
            if (enchantment.method_40225(enchantmentKey) || sameKey) {
                // The scan stops at the first matching entry and returns that entry's level.
                return enchantments.method_57536(enchantment);
            }
        }

        // An empty list or no matching entry yields 0, which the has checks read as the
        // enchantment being absent.
        return 0;
    }
}
