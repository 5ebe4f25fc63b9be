/*
 * Keeps the live settings object and copies it to and from a pretty-printed JSON file named after
 * the mod id. load replaces the held object each time, so a reference taken from get before a load
 * keeps pointing at the old one.
 */
package org.dalvenor.bedrockplayermodel.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.dalvenor.bedrockplayermodel.BedrockPlayerModel;

/** Reads and writes the settings as JSON in the config folder. */
public final class ConfigStore {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path file;
    private BedrockModelConfig config = new BedrockModelConfig();

    public ConfigStore(Path configDir) {
        this.file = configDir.resolve(BedrockPlayerModel.MOD_ID + ".json");
    }

    /** Loads the file, keeping the defaults when it is missing or unreadable, then repairs it. */
    public void load() {
        // Reset first so a failed or empty read leaves defaults, not the previous load's values.
        config = new BedrockModelConfig();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                BedrockModelConfig read = GSON.fromJson(reader, BedrockModelConfig.class);
                // Gson gives null for an empty file; the defaults then stay.
                if (read != null) {
                    config = read;
                }
            } catch (IOException | RuntimeException e) {
                // Malformed JSON arrives as a RuntimeException from Gson and is handled like an IO
                // error.
                BedrockPlayerModel.LOGGER.warn("Could not read {}, using defaults", file, e);
            }
        }
        // Runs on defaults too; per the tests it turns NaN into 1.2, clamps 7.3 to 5.0, and trims
        // and merges names.
        config.sanitize();
    }

    public BedrockModelConfig get() {
        return config;
    }

    public void save() {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            BedrockPlayerModel.LOGGER.error("Could not save {}", file, e);
        }
    }
}
