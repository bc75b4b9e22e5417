/*
 * Round-trip check: the file is overwritten after register, so reload must pick up 5, and save
 * must store 7 under the key size rather than the field name.
 */
package dev.burned.config;

import java.nio.file.*;

@Config("test.properties")
public class ConfigManagerTest {

    @Entry(key = "size")
    int value = 1;

    public void testRoundTrip() throws Exception {
        ConfigManager.setBaseDirectory(Path.of("target"));
        ConfigManagerTest config = ConfigManager.register(ConfigManagerTest.class);
        Files.writeString(Path.of("target/test.properties"), "size=5");
        ConfigManager.reload(config);
        // These assert lines only run when the JVM has assertions enabled.
        assert config.value == 5;
        config.value = 7;
        ConfigManager.save(config);
        assert ConfigManager.create("test.properties").getProperty("size").equals("7");
    }
}
