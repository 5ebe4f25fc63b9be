package org.dalvenor.bedrockplayermodel.config;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * The mod's stored settings: slim-arm offset and the excluded player names.
 */
public final class BedrockModelConfig {

    /** Enables the slim-arm Y offset. */
    public boolean enableSlimArmsOffset = true;

    /** Extra pixels to push slim arms down on the Y axis (0-5). */
    public float armOffsetValue = 1.2f;

    /** Player names excluded from the correction, compared case-insensitively. */
    public Set<String> excludedPlayers = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Upper bound shared by sanitize() and the settings slider, which maps its 0–1 position onto
     * 0..MAX.
     */
    public static final float MAX_ARM_OFFSET = 5.0f;

    /** @return whether {@code playerName} has Bedrock skin correction disabled. */
    public boolean isExcluded(String playerName) {
        // Null is never excluded. Other names match regardless of case because of the set's
        // comparator.
        return playerName != null && excludedPlayers.contains(playerName);
    }

    /** Adds the player, or removes them if already excluded. @return whether they're now excluded. */
    public boolean toggleExcluded(String playerName) {
        // Removal is case-insensitive, so "Steve" removes a stored "steve".
        if (excludedPlayers.remove(playerName)) {
            return false;
        }
        // A name that was absent is stored trimmed.
        excludedPlayers.add(playerName.trim());
        return true;
    }

    /**
     * Repairs the stored state. A NaN or infinite offset resets to 1.2, and other values are
     * clamped into 0..5, e.g. 7.3 becomes 5.0.
     */
    void sanitize() {
        if (!Float.isFinite(armOffsetValue)) {
            armOffsetValue = 1.2f;
        }
        armOffsetValue = Math.clamp(armOffsetValue, 0.0f, MAX_ARM_OFFSET);

        // Rebuilt so the set always has the case-insensitive comparator. Null or blank names are
        // dropped and the rest are trimmed. Names differing only in case collapse to the first one
        // kept.
        Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (excludedPlayers != null) {
            excludedPlayers.stream()
                    .filter(name -> name != null && !name.isBlank())
                    .map(String::trim)
                    .forEach(names::add);
        }
        excludedPlayers = names;
    }

    /** The offset formatted for display, e.g. "1.2". */
    public String formattedOffset() {
        // Locale.ROOT keeps a dot as the decimal separator on every system locale. One decimal
        // place, e.g. 2.46 shows as "2.5".
        return String.format(Locale.ROOT, "%.1f", armOffsetValue);
    }
}
