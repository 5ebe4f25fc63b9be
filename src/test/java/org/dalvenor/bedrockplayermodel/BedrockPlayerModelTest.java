/*
 * Exercises the mod end to end in the game under target/test-game: launch runs the loader once,
 * reset clears the saved file and the shared config before each test, and each test sends text
 * commands through Main.run and asserts on the lines the screen prints. Keys are GLFW codes.
 */
package org.dalvenor.bedrockplayermodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

import org.dalvenor.bedrockplayermodel.compat.Screens;
import org.dalvenor.bedrockplayermodel.config.BedrockModelConfig;
import org.dalvenor.bedrockplayermodel.config.ConfigStore;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the mod through the stand-in game, launched once from fabric.mod.json. */
class BedrockPlayerModelTest {

    private static final Path CONFIG = Path.of("target/test-game/config/bedrockplayermodel.json");
    /**
     * A list row is a text line at x 89 coloured FFFFFF or FFAA55 at full alpha; from text "Alex"
     * 89,72 #FFFFFFFF, group 1 gives Alex. Only word-character names match.
     */
    private static final Pattern ROW = Pattern.compile("text \"(\\w+)\" 89,\\d+ #FF(FFFFFF|FFAA55)");

    @BeforeAll
    static void launch() throws Exception {
        // Runs once, before any Minecraft model class loads, since mixins apply through a
        // class-load transformer.
        FabricLoader.getInstance().launch(Path.of("target/test-game"));
    }

    @BeforeEach
    void reset() throws Exception {
        Files.deleteIfExists(CONFIG);
        Screens.open(null);
        Main.run("join");
        // The config object outlives each test, so its fields are set back in place: offset on at
        // 1.2, nobody excluded.
        BedrockModelConfig config = BedrockPlayerModel.config();
        config.enableSlimArmsOffset = true;
        config.armOffsetValue = 1.2f;
        config.excludedPlayers.clear();
    }

    private static List<String> rows(String screen) {
        return ROW.matcher(screen).results().map(match -> match.group(1)).toList();
    }

    @Test
    void keyOpensExclusionListOnlyWhenNoScreenIsOpen() {
        // Key 66 is B; it opens the list only with no screen open, so on the settings screen
        // nothing changes.
        assertTrue(Main.run("key 66").startsWith("screen ExclusionsScreen"));
        Main.run("modmenu");
        assertTrue(Main.run("key 66").startsWith("screen SettingsScreen"));
    }

    @Test
    void listMergesOnlineAndStoredNamesAndFilters() {
        // Stored names keep their case; with steve online the list shows one steve, sorted among
        // Alex and bob ignoring case.
        BedrockPlayerModel.config().toggleExcluded("bob");
        BedrockPlayerModel.config().toggleExcluded("STEVE");
        Main.run("join steve Alex");
        assertEquals(List.of("Alex", "bob", "steve"), rows(Main.run("key 66")));
        // The filter ignores case: E keeps Alex and steve and drops bob.
        assertEquals(List.of("Alex", "steve"), rows(Main.run("type E")));
        assertTrue(Main.run("type zz").contains("\"No players\""));
    }

    @Test
    void typedNameIsExcludedWithEnterAndAdd() {
        assertTrue(Main.run("key 66").contains("Button \"Add\" 303,32 60x20 inactive"));
        Main.run("type Herobrine");
        // 257 is Enter: it excludes the typed name and empties the box back to its hint.
        assertTrue(Main.run("key 257").contains("EditBox \"(Search or type a name)\""));
        Main.run("type notch");
        // 310,40 lies inside Add, drawn at 303,32 with size 60x20.
        Main.run("click 310 40");
        assertTrue(BedrockPlayerModel.config().isExcluded("herobrine") && BedrockPlayerModel.config().isExcluded("notch"));
        Main.run("click 70 40");
        // Add stays inactive for a name already excluded, matched ignoring case.
        assertTrue(Main.run("type NOTCH").contains("Button \"Add\" 303,32 60x20 inactive"));
    }

    @Test
    void rowButtonTogglesPlayer() {
        Main.run("join Alex");
        Main.run("key 66");
        // 300,70 lands on the first row's button, drawn from 281,64; each click flips its label
        // and the exclusion.
        assertTrue(Main.run("click 300 70").contains("Button \"Excluded\" 281,64"));
        assertTrue(BedrockPlayerModel.config().isExcluded("Alex"));
        assertTrue(Main.run("click 300 70").contains("Button \"Included\" 281,64"));
        assertFalse(BedrockPlayerModel.config().isExcluded("Alex"));
    }

    @Test
    void wheelScrollsOneRowANotchWithinBothEnds() {
        Main.run("join a b c d e f g");
        Main.run("key 66");
        // A wheel event of -3 moves just one row, a to b; two more -1 events stop at c, so seven
        // names allow an offset of at most two.
        assertEquals("b", rows(Main.run("scroll -3")).get(0));
        Main.run("scroll -1");
        assertEquals("c", rows(Main.run("scroll -1")).get(0));
        assertEquals("b", rows(Main.run("scroll 1")).get(0));
        Main.run("scroll 1");
        assertEquals("a", rows(Main.run("scroll 1")).get(0));
    }

    @Test
    void doneAndEscapeSaveAndReturnToParent() throws Exception {
        Main.run("key 66");
        Main.run("type Alex");
        Main.run("key 335");
        // 256 is Escape: it saves and returns to the parent, here no screen, since the key opened
        // the list.
        assertEquals("no screen\n", Main.run("key 256"));
        assertTrue(Files.readString(CONFIG).contains("\"Alex\""));
        Files.delete(CONFIG);
        Main.run("key 66");
        // Done at 150,220 saves too, writing the deleted file again.
        assertEquals("no screen\n", Main.run("click 150 220"));
        assertTrue(Files.exists(CONFIG));
    }

    @Test
    void settingsScreenChangesAndSavesSettings() throws Exception {
        Main.run("key 66");
        assertTrue(Main.run("modmenu").contains("OffsetSlider \"Arm Offset: 1.2\""));
        Main.run("click 100 85");
        assertTrue(Main.run("click 153 110").contains("OffsetSlider \"Arm Offset: 1.3\""));
        assertFalse(BedrockPlayerModel.config().enableSlimArmsOffset);
        // Floats are compared exactly, so the slider must yield 1.3f itself.
        assertEquals(1.3f, BedrockPlayerModel.config().armOffsetValue);
        // Settings and list open each other; Done on each returns to the one that opened it, and
        // the file then holds 1.3.
        assertTrue(Main.run("click 100 130").startsWith("screen ExclusionsScreen"));
        assertTrue(Main.run("click 150 220").startsWith("screen SettingsScreen"));
        assertTrue(Main.run("click 150 220").startsWith("screen ExclusionsScreen"));
        assertTrue(Files.readString(CONFIG).contains("\"armOffsetValue\": 1.3"));
    }

    @Test
    void configFileIsRepairedOnLoadAndSavedBack(@TempDir Path dir) throws Exception {
        ConfigStore store = new ConfigStore(dir);
        store.load();
        assertEquals(1.2f, store.get().armOffsetValue);
        // The names survive below, so this parses despite NaN; load then repairs NaN to the
        // default 1.2.
        Files.writeString(dir.resolve("bedrockplayermodel.json"), "{\"armOffsetValue\": NaN, "
                + "\"excludedPlayers\": [\" Bob \", \"  \", \"bob\", \"Al\"]}");
        store.load();
        assertEquals(1.2f, store.get().armOffsetValue);
        // ' Bob ' is trimmed, the blank dropped and bob merged into it keeping the first spelling;
        // the result is sorted.
        assertEquals(List.of("Al", "Bob"), List.copyOf(store.get().excludedPlayers));
        assertTrue(store.get().isExcluded("BOB"));
        store.get().armOffsetValue = 7.3f;
        store.save();
        store.load();
        // save writes 7.3 as is; the load clamps it to 5.0.
        assertEquals(5.0f, store.get().armOffsetValue);
        assertEquals(List.of("Al", "Bob"), List.copyOf(store.get().excludedPlayers));
        // Truncated JSON fails to parse, so every field, names included, falls back to defaults.
        Files.writeString(dir.resolve("bedrockplayermodel.json"), "{\"armOffsetValue\": [");
        store.load();
        assertEquals(1.2f, store.get().armOffsetValue);
        assertTrue(store.get().excludedPlayers.isEmpty());
    }

    @Test
    void slimArmsMoveDownByOffsetOnce() {
        Main.run("join Me Alex");
        // A slim Alex has both arms moved from 2.00 to 3.20, the 1.2 offset; posing again still
        // gives 3.20, not 4.40.
        assertTrue(Main.run("pose Alex slim").startsWith("right arm y 3.20, left arm y 3.20"));
        assertTrue(Main.run("pose Alex slim").startsWith("right arm y 3.20, left arm y 3.20"));
        assertTrue(Main.run("pose Alex wide").startsWith("right arm y 2.00"));
        // Me gets the offset too, but not with the first argument.
        assertTrue(Main.run("pose Me slim").startsWith("right arm y 3.20"));
        assertTrue(Main.run("pose Me slim first").startsWith("right arm y 2.00"));
        BedrockPlayerModel.config().toggleExcluded("alex");
        // Excluding alex in lower case stops the shift for Alex.
        assertTrue(Main.run("pose Alex slim").startsWith("right arm y 2.00"));
        BedrockPlayerModel.config().enableSlimArmsOffset = false;
        assertTrue(Main.run("pose Me slim").startsWith("right arm y 2.00"));
    }
}
