// Stand-in for the game's start: launches the loader stand-in, then runs one typed command a line,
// a client tick after each, and prints the open screen as text.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_5498;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;

public final class Main {

    private static final Map<String, class_591<class_1657>> MODELS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().launch(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.print(run(line));
        }
    }

    /** Runs one command and a client tick; returns what the game prints. */
    public static String run(String line) {
        Minecraft client = Minecraft.getInstance();
        String[] words = line.strip().split("\\s+");
        String out = "";
        if (client.screen == null && List.of("type", "click", "scroll").contains(words[0])) {
            return "no screen is open\n";
        }
        try {
            switch (words[0]) {
                case "join" -> join(Arrays.copyOfRange(words, 1, words.length));
                case "key" -> key(client, Integer.parseInt(words[1]));
                case "type" -> line.strip().substring(4).strip().chars().forEach(c -> client.screen.charTyped((char) c));
                case "click" -> client.screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                case "scroll" -> client.screen.mouseScrolled(0, 0, 0, Double.parseDouble(words[1]));
                case "modmenu" -> {
                    for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                        // Opens every mod's config screen in turn, each with the one before as
                        // parent, so the last entrypoint's screen stays open; Mod Menu itself
                        // opens only the mod picked from its list.
                        client.setScreen(api.getModConfigScreenFactory().create(client.screen));
                    }
                }
                case "pose" -> out = pose(words[1], words[2].equals("slim"), words.length > 3 && words[3].equals("first"));
                default -> {
                    return "unknown command: " + line + "\n";
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return "cannot read: " + line + "\n";
        }
        // Fires only the end-of-tick event, once per handled command, whereas the game fires start
        // and end events on every tick of its own loop.
        ClientTickEvents.END_CLIENT_TICK.fire(client);
        return out + screen(client.screen);
    }

    private static void join(String[] names) {
        List<PlayerInfo> players = Arrays.stream(names).map(name -> new PlayerInfo(profile(name))).toList();
        Minecraft.getInstance().connection = players.isEmpty() ? null : new ClientPacketListener(players);
        class_310.method_1551().field_1724 = players.isEmpty() ? null : new class_1657(players.get(0).getProfile());
    }

    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private static void key(Minecraft client, int code) {
        if (client.screen != null) {
            client.screen.keyPressed(new KeyEvent(code, 0, 0));
        } else {
            client.keyMappings.stream().filter(mapping -> mapping.matches(code)).forEach(KeyMapping::click);
        }
    }

    private static String pose(String name, boolean slim, boolean firstPerson) {
        class_310 game = class_310.method_1551();
        class_1657 you = game.field_1724;
        class_1657 player = you != null && you.method_7334().name().equals(name) ? you : new class_1657(profile(name));
        game.field_1690.camera = firstPerson ? class_5498.FIRST_PERSON : class_5498.THIRD_PERSON;
        class_591<class_1657> model = MODELS.computeIfAbsent(name + slim, key -> new class_591<>(new class_630(2.0f), slim));
        model.method_17087(player, 0, 0, 0, 0, 0);
        return String.format("right arm y %.2f, left arm y %.2f%n", model.field_3401.field_3656, model.field_27433.field_3656);
    }

    private static String screen(Screen screen) {
        if (screen == null) {
            return "no screen\n";
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        return "screen " + screen.getClass().getSimpleName() + "\n  " + String.join("\n  ", graphics.lines) + "\n";
    }
}
