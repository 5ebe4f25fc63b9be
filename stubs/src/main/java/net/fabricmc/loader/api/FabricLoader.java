// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path, applies its mixins with
// sponge-mixin, loads its en_us.json and calls its client entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.network.chat.Component;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();
    private static final Gson GSON = new Gson();

    private final List<JsonObject> mods = new ArrayList<>();
    private Path gameDir = Path.of("run");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /**
     * Each entry must be a plain class name with a public no-argument constructor; unlike Fabric
     * Loader, objects naming an adapter and method or field references are not accepted, and
     * failures throw IllegalStateException rather than EntrypointException.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            for (JsonElement name : all != null && all.has(key) ? all.getAsJsonArray(key) : List.<JsonElement>of()) {
                try {
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }

    /** Does the loader's part of a start; must run before any net.minecraft model class is loaded. */
    public void launch(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        ClassLoader loader = FabricLoader.class.getClassLoader();
        MixinBootstrap.init();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url.openStream(), JsonObject.class);
            mods.add(mod);
            // Mixin entries must be plain strings and the array must be present, while Fabric also
            // accepts objects naming a config and environment and treats a missing array as none.
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            InputStream lang = loader.getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                Component.LANGUAGE.putAll(read(lang, Map.class));
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((ClasspathMixinService) MixinService.getService()).transformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                // Only classes under net/minecraft/ reach the mixin transformer; Fabric's loader
                // offers every class it loads.
                return name != null && name.startsWith("net/minecraft/")
                        ? transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), bytes)
                        : null;
            }
        });
        getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    private static <T> T read(InputStream in, Class<T> type) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        }
    }
}
