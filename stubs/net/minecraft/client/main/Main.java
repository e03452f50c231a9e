// Stand-in for the game's main, with what FML does before it: loads the mod, then plays the commands on standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.file.*;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.platform.InputConstants;

import launch.Launcher;
import net.minecraft.client.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.BlockGetter;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;

public class Main {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    public static void main(String[] args) throws Exception {
        Minecraft mc = Minecraft.getInstance();
        IEventBus bus = BusBuilder.builder().build();
        String modId = Launcher.find(MODS_TOML, "modId").get(0);
        loadMod(modId, bus);
        bus.post(new RegisterKeyMappingsEvent(mc.options));
        bus.post(new FMLClientSetupEvent());
        String lang = "assets/" + modId + "/lang/en_us.json";
        for (KeyMapping key : mc.options.keyMappings) {
            System.out.println("key " + Launcher.find(lang, key.name).get(0) + " = " + key.key.value()
                    + " (" + Launcher.find(lang, key.category).get(0) + ")");
        }

        join(mc);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] word = line.trim().split("\\s+");
            try {
                switch (word[0]) {
                    case "press", "release" -> {
                        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(Integer.parseInt(word[1]));
                        mc.options.keyMappings.stream().filter(mapping -> mapping.key.equals(key))
                                .forEach(mapping -> mapping.setDown(word[0].equals("press")));
                    }
                    case "move" -> mc.mouseHandler.onMove(0L, mc.mouseHandler.xpos() + Double.parseDouble(word[1]),
                            mc.mouseHandler.ypos() + Double.parseDouble(word[2]));
                    case "face" -> {
                        if (mc.player != null) {
                            mc.player.setYRot(Float.parseFloat(word[1]));
                            mc.player.setXRot(Float.parseFloat(word[2]));
                        }
                    }
                    case "perspective" -> mc.options.setCameraType(CameraType.valueOf(word[1]));
                    case "sensitivity" -> mc.options.sensitivity().set(Double.parseDouble(word[1]));
                    case "leave" -> {
                        mc.player = null;
                        mc.level = null;
                    }
                    case "join" -> join(mc);
                    default -> throw new IllegalArgumentException(line);
                }
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("unknown command: " + line);
                continue;
            }

            bus.post(new ClientTickEvent.Pre());
            if (mc.player != null) {
                mc.player.tick();
            }
            bus.post(new ClientTickEvent.Post());
            mc.mouseHandler.handleAccumulatedMovement();
            CameraType view = mc.options.getCameraType();
            if (mc.player == null) {
                System.out.println("view=" + view + " no world");
                continue;
            }
            mc.camera.setup(mc.level, mc.player, view != CameraType.FIRST_PERSON,
                    view == CameraType.THIRD_PERSON_FRONT, 1.0F);
            System.out.println(String.format(Locale.ROOT, "view=%s camera=%.1f,%.1f player=%.1f,%.1f", view,
                    mc.camera.getYRot(), mc.camera.getXRot(), mc.player.getYRot(), mc.player.getXRot()));
        }
    }

    private static void join(Minecraft mc) {
        mc.level = new BlockGetter() {
        };
        mc.player = new LocalPlayer();
    }

    /**
     * What FML does: constructs each {@code @Mod(modId)} class, handing it the bus and a container by parameter
     * type, and registers each {@code @EventBusSubscriber(modid = modId)} class; annotations read from class files.
     */
    private static void loadMod(String modId, IEventBus bus) throws Exception {
        Path root = Path.of(Main.class.getClassLoader().getResource(MODS_TOML).toURI()).getParent().getParent();
        for (Path file : Files.walk(root).filter(file -> file.toString().endsWith(".class")).sorted().toList()) {
            ClassNode node = new ClassNode();
            new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
            for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of()
                    : node.visibleAnnotations) {
                if (!annotation.values.contains(modId)) {
                    continue;
                }
                Class<?> type = Class.forName(node.name.replace('/', '.'), true, Main.class.getClassLoader());
                if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;")) {
                    Constructor<?> constructor = type.getConstructors()[0];
                    Object[] parameters = new Object[constructor.getParameterCount()];
                    for (int i = 0; i < parameters.length; i++) {
                        parameters[i] = constructor.getParameterTypes()[i] == IEventBus.class ? bus : new ModContainer();
                    }
                    constructor.newInstance(parameters);
                } else if (annotation.desc.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                    bus.register(type);
                }
            }
        }
    }
}
