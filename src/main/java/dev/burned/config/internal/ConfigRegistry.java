/*
 * Binds the Entry-annotated fields of a Config-annotated object to a properties file by
 * reflection. register builds the object with its no-argument constructor and then reloads it.
 * reload copies stored text into fields, while save skips that step, and both then write every
 * field back and save the file.
 */
package dev.burned.config.internal;

import dev.burned.config.*;

import java.lang.invoke.MethodType;
import java.nio.file.Path;

public final class ConfigRegistry {

    private Path baseDirectory;

    public void setBaseDirectory(Path directory) {
        baseDirectory = directory;
    }

    public Path baseDirectory() {
        return baseDirectory;
    }

    public <T> T register(Class<T> configClass) {
        try {
            return reload(configClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> T reload(T instance) {
        return write(instance, true);
    }

    public void save(Object instance) {
        write(instance, false);
    }

    /**
     * When read is true, present keys are loaded into fields first; either way every field is then
     * written out, so keys missing from the file gain the field's current value.
     */
    private <T> T write(T instance, boolean read) {
        var file = ConfigManager.create(instance.getClass().getAnnotation(Config.class).value());
        try {
            for (var field : instance.getClass().getDeclaredFields()) {
                var entry = field.getAnnotation(Entry.class);
                if (entry != null) {
                    field.setAccessible(true);
                    var key = entry.key().isEmpty() ? field.getName() : entry.key();
                    var value = file.getProperty(key);
                    if (read && value != null) {
                        // wrap() turns a primitive such as int into Integer, so its static
                        // valueOf(String) can parse the text, e.g. "5" becomes 5.
                        var type = MethodType.methodType(field.getType()).wrap().returnType();
                        field.set(instance, type == String.class ? value : type.getMethod("valueOf", String.class).invoke(null, value));
                    }
                    file.setProperty(key, String.valueOf(field.get(instance)));
                }
            }
            file.save();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return instance;
    }
}
