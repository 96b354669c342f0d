package net.fabricmc.loader.launch;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for Fabric Loader's class loading, installed with -Djava.system.class.loader: defines
 * each application class itself, through the real Mixin and the configs fabric.mod.json names.
 */
public class MixinClassLoader extends ClassLoader {
    private IMixinTransformer transformer;
    private boolean starting;

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    public static JsonObject modJson() {
        try (Reader in = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), "UTF-8")) {
            return new Gson().fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                URL url = getParent().getResource(name.replace('.', '/') + ".class");
                if (url == null || url.getProtocol().equals("jrt")
                        || name.matches("(org\\.spongepowered|org\\.objectweb\\.asm|com\\.google|net\\.fabricmc\\.loader\\.launch)\\..*")) {
                    return super.loadClass(name, resolve);
                }
                byte[] bytes;
                try (InputStream in = url.openStream()) {
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (transformer == null && !starting) { // not in the constructor: that kills the JVM
                    starting = true;
                    MixinBootstrap.init();
                    modJson().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
                    transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
                }
                if (transformer != null) {
                    // Only the Mixin transform is applied; Fabric Loader's class loading also
                    // applies access wideners and strips members annotated for the other
                    // environment.
                    bytes = transformer.transformClassBytes(name, name, bytes);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }
}
