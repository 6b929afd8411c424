/*
 * Stand-in for the NeoForge loader and the Minecraft client: constructs a @Mod class, loads its
 * configs, registers its key mappings, then plays a world file and prints what a player would see.
 */
package standin;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Usage: Launcher MOD_CLASS WORLD_FILE; the configs are read from config/ under the working directory. */
public final class Launcher {
    static {
        // The game logs through log4j-core, which this stand-in leaves out: the bus logs to the console instead.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private static int tick;
    private static ClientLevel shownLevel;
    private static int shownParticles;
    private static Component shownMessage;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: Launcher MOD_CLASS WORLD_FILE");
            System.exit(2);
        }
        start(args[0], Path.of("config"));
        play(Files.readAllLines(Path.of(args[1])));
    }

    /**
     * Does the loader's part: constructs the @Mod class with what its constructor asks for, loads
     * the configs it registered from configDir and posts RegisterKeyMappingsEvent on its bus; then
     * opens an empty level.
     */
    public static ModContainer start(String modClassName, Path configDir) throws ReflectiveOperationException {
        Class<?> modClass = Class.forName(modClassName);
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClassName + " has no @Mod annotation");
        }
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(mod.value());
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] arguments = Arrays.stream(constructor.getParameterTypes()).map(type -> {
            if (type == IEventBus.class) {
                return modBus;
            } else if (type == ModContainer.class) {
                return container;
            } else if (type == Dist.class) {
                // This always hands over Dist.CLIENT, whereas NeoForge hands the constructor the
                // side that is actually running, which may be the dedicated server.
                return Dist.CLIENT;
            }
            throw new IllegalArgumentException("The loader has no " + type.getName() + " to hand to " + modClassName);
        }).toArray();
        constructor.newInstance(arguments);
        container.loadConfigs(configDir);
        modBus.post(new RegisterKeyMappingsEvent());
        for (KeyMapping mapping : KeyMapping.REGISTERED) {
            System.out.printf(Locale.ROOT, "key %s: %c (key code %d), category %s%n", mapping.getName(),
                    mapping.getKeyCode(), mapping.getKeyCode(), mapping.getCategory().id());
        }
        Blocks.bootstrap();
        Minecraft.getInstance().level = new ClientLevel();
        return container;
    }

    /** Does the game's part, a world-file command a line; '#' starts a comment. */
    public static void play(List<String> lines) {
        Minecraft minecraft = Minecraft.getInstance();
        for (String line : lines) {
            String[] words = line.replaceFirst("#.*", "").trim().split("\\s+");
            switch (words[0]) {
                case "" -> {
                }
                case "player" -> minecraft.player = new LocalPlayer(position(words));
                case "block" -> minecraft.level.setBlock(position(words),
                        blockState(words[4], Arrays.copyOfRange(words, 5, words.length)));
                // A press always clicks key code H, whatever key the mod bound; in the game, a
                // click reaches a mapping through the key the player actually pressed.
                case "press" -> KeyMapping.click(InputConstants.KEY_H);
                case "ticks" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        tick(minecraft);
                    }
                }
                default -> throw new IllegalArgumentException("Unknown command: " + line);
            }
        }
    }

    /**
     * The state of a known block id with each NAME=VALUE set; an unknown id is registered as a new
     * block with an integer property 0..MAX for each NAME=VALUE/MAX.
     */
    public static BlockState blockState(String id, String... assignments) {
        String[][] assigned = Arrays.stream(assignments).map(assignment -> assignment.split("[=/]")).toArray(String[][]::new);
        Identifier identifier = Identifier.parse(id);
        Block block = BuiltInRegistries.BLOCK.get(identifier);
        if (block == null) {
            Property<?>[] properties = new Property<?>[assigned.length];
            for (int i = 0; i < assigned.length; i++) {
                if (assigned[i].length != 3) {
                    throw new IllegalArgumentException("A new block " + id + " takes NAME=VALUE/MAX");
                }
                properties[i] = IntegerProperty.create(assigned[i][0], 0, Integer.parseInt(assigned[i][2]));
            }
            block = BuiltInRegistries.BLOCK.register(identifier, new Block(Set.of(), properties));
        }
        BlockState state = block.defaultBlockState();
        for (String[] parts : assigned) {
            IntegerProperty property = (IntegerProperty) state.getProperties().stream()
                    .filter(candidate -> candidate.getName().equals(parts[0]))
                    .findFirst()
                    .orElseThrow(() -> new IllegalArgumentException(id + " has no property " + parts[0]));
            state = state.setValue(property, Integer.parseInt(parts[1]));
        }
        return state;
    }

    private static BlockPos position(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /**
     * Each tick posts only ClientTickEvent.Post, whereas the game posts ClientTickEvent.Pre before
     * the tick's work and Post after it.
     */
    private static void tick(Minecraft minecraft) {
        tick++;
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        Component message = minecraft.gui.getOverlayMessage();
        if (message != shownMessage) {
            shownMessage = message;
            System.out.printf(Locale.ROOT, "tick %d: actionbar \"%s\"%n", tick, message.getString());
        }
        if (minecraft.level != shownLevel) {
            shownLevel = minecraft.level;
            shownParticles = 0;
        }
        List<ClientLevel.AddedParticle> particles = shownLevel == null ? List.of() : shownLevel.getParticles();
        for (; shownParticles < particles.size(); shownParticles++) {
            ClientLevel.AddedParticle particle = particles.get(shownParticles);
            System.out.printf(Locale.ROOT, "tick %d: particle %s at %.2f %.2f %.2f%n",
                    tick, particle.type(), particle.x(), particle.y(), particle.z());
        }
    }
}
